/*
 * Holds the views of the browser toolbar layout and the view model that BrowserToolbarBinding
 * reads when it rebinds; each view field is final and set once in the constructor, while viewModel
 * changes through setVariable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.BrowserViewModel;

import databinding.DataBindingBase;

/**
 * Base binding for the browser toolbar layout.
 */
public abstract class BrowserToolbarBaseBinding extends DataBindingBase {

    /**
     * Not final: replaced by BrowserToolbarBinding.setVariable(32), which also marks the bit that
     * refreshes every toolbar view.
     */
    public BrowserViewModel viewModel;
    public final FrameLayout container;
    public final ImageButton backButton;
    public final ImageButton forwardButton;
    public final ImageView iconView;
    public final ImageView faviconView;
    public final MotionLayout motionLayout;
    public final LinearProgressIndicator progressBar;
    public final TextView titleView;
    public final View divider;


    public BrowserToolbarBaseBinding(Object component, View view, FrameLayout container,
                                     ImageButton backButton, ImageButton forwardButton,
                                     ImageView iconView,
                                     ImageView faviconView, MotionLayout motionLayout,
                                     LinearProgressIndicator progressBar,
                                     TextView titleView, View divider) {
        // Five observable slots, matching registrations 0 to 4 that BrowserToolbarBinding makes
        // for its title, back, progress, forward and loading sources.
        super(5, view, component);
        this.container = container;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.iconView = iconView;
        this.faviconView = faviconView;
        this.motionLayout = motionLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.divider = divider;
    }
}
