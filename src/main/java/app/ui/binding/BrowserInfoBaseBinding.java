/*
 * Holds the views of the browser info layout for its binding subclass: nine views passed in by the
 * caller, two flags the subclass reads when it rebinds, and six action buttons the constructor
 * looks up in the root itself. The select-all accessors hand back existing fields, so the check is
 * the same view as icon and the action label is tvSelectAll. Subclasses supply setSecure.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cynolia.authenticator.authent.R;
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
     * Read by BrowserInfoBinding: pendingFlag drives the icon's visibility and the footer text,
     * secureFlag the list background.
     */
    public Boolean pendingFlag;
    public Boolean secureFlag;
    /** The Wi-Fi log's buttons, found by their ids. */
    public final TextView tvSelectAll;
    public final TextView tvDone;
    public final TextView buttonEdit;
    public final TextView buttonWifiScan;
    public final TextView tvRescan;
    public final TextView tvDelete;

    public BrowserInfoBaseBinding(Object component, View view, TextView title,
                                  TextView subtitle, ImageView icon,
                                  MotionLayout motionLayout,
                                  RecyclerView recyclerView, TextView summary,
                                  TextView detail, TextView label, TextView footer) {
        // No observable slots; BrowserInfoBinding's onFieldChange never reports a change.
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
        // These six are found by id rather than passed in, so each is null when the root has no
        // view with that id.
        this.tvSelectAll = view.findViewById(R.id.tvSelectAll);
        this.tvDone = view.findViewById(R.id.tvDone);
        this.buttonEdit = view.findViewById(R.id.buttonEdit);
        this.buttonWifiScan = view.findViewById(R.id.buttonWifiScan);
        this.tvRescan = view.findViewById(R.id.tvRescan);
        this.tvDelete = view.findViewById(R.id.tvDelete);
    }

    /** The select-all check: the icon, shown while rows are being selected. */
    public ImageView getCheckSelectAll() {
        return icon;
    }

    /** The select-all label, which a tap on the check taps (ActionCallback 8). */
    public TextView getActionView() {
        return tvSelectAll;
    }


    public abstract void setSecure(Boolean secure);

}
