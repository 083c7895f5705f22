package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.cynolia.authenticator.authent.ui.screen.fragment.more.MoreFeatViewModel;
import databinding.DataBindingBase;

/**
 * Holds these views, a nullable loading flag and a MoreFeatViewModel. The 1 passed to the base
 * reserves one observed field slot.
 */
public abstract class MotionScreenBinding extends DataBindingBase {
    public final TextView actionText;
    public final View bottomDivider;
    public final FrameLayout frameLayout;
    public final TextView footerText;
    public final TextView hintText;
    public Boolean loading;
    public final MotionLayout motionLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View topDivider;
    public MoreFeatViewModel viewModel;

    /**
     * TextViews map in order to title, subtitle, hint, footer and action text. The last View is
     * the bottom divider.
     */
    public MotionScreenBinding(Object obj, View view, FrameLayout frameLayout2, View view2, MotionLayout motionLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view3) {
        super(1, view, obj);
        this.frameLayout = frameLayout2;
        this.topDivider = view2;
        this.motionLayout = motionLayout2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.hintText = textView3;
        this.footerText = textView4;
        this.actionText = textView5;
        this.bottomDivider = view3;
    }

    public abstract void setLoading(Boolean bool);

    /** The scan button: the action text, which the binding labels Scan / Scanning. */
    public TextView getButtonScan() {
        return actionText;
    }

    /** The connected network's name: the hint text, which no binding expression sets. */
    public TextView getWifiNameText() {
        return hintText;
    }

    /** Whether the connected network counts as secured (PSK). */
    public Boolean secured;

    public void setSecured(Boolean secured) {
        this.secured = secured;
    }

    /** The link to the Wi-Fi log: the footer text. */
    public TextView getTvViewLog() {
        return footerText;
    }
}
