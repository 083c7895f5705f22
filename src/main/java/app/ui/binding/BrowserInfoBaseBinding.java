package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DataBindingBase;

/**
 * Base binding for the browser info layout.
 */
public abstract class BrowserInfoBaseBinding extends DataBindingBase {

    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final MotionLayout motionLayout;
    public final RecyclerView recyclerView;
    public final TextView summary;
    public final TextView detail;
    public final TextView label;
    public final TextView footer;
    /**
     * In the subclass, pendingFlag drives the footer text and icon, and secureFlag drives the list
     * background color.
     */
    public Boolean pendingFlag;
    public Boolean secureFlag;

    public BrowserInfoBaseBinding(Object component, View view, TextView title,
                                  TextView subtitle, ImageView icon,
                                  MotionLayout motionLayout,
                                  RecyclerView recyclerView, TextView summary,
                                  TextView detail, TextView label, TextView footer) {
        // No observed fields; values arrive only through setters.
        super(0, view, component);
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.motionLayout = motionLayout;
        this.recyclerView = recyclerView;
        this.summary = summary;
        this.detail = detail;
        this.label = label;
        this.footer = footer;
    }


    /**
     * The subclass stores this value in pendingFlag, not secureFlag.
     */
    public abstract void setSecure(Boolean secure);

}
