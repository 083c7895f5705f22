package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cynolia.authenticator.authent.R;

import databinding.DataBindingBase;

/**
 * The splash screen's binding base: its loading animation, the progress text and bar, and the
 * view shown once loading is nearly done, found in the root by id.
 */
public abstract class BaseInflatedBinding extends DataBindingBase {
    public final LottieAnimationView lottie;
    public final TextView tvClose;
    public final View animClose;
    public final ProgressBar pgLoader;

    public BaseInflatedBinding(int i, View view, Object obj) {
        super(i, view, obj);
        this.lottie = view.findViewById(R.id.lottie);
        this.tvClose = view.findViewById(R.id.tvClose);
        this.animClose = view.findViewById(R.id.animClose);
        this.pgLoader = view.findViewById(R.id.pgLoader);
    }
}
