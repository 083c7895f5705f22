package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolia.authenticator.authent.R;
import com.cynolia.authenticator.authent.ui.screen.fragment.more.WifiScanningState;
import databinding.DataBindingBase;

/**
 * Views of the Wi-Fi scan screen: the ad frame, the scan progress, the state image and its texts.
 * Subclasses store the loading flag and the progress through the abstract setters.
 */
public abstract class AbstractProgressBinding extends DataBindingBase {

    public final FrameLayout adsFrame;
    public final ProgressBar progressBar;
    public final ImageView scanningStateImg;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView resultText;
    public final TextView detailText;
    /** The status line, shown and filled while a scan runs. */
    public final TextView root;
    public final TextView noteText;
    public final TextView footerText;
    public final View divider;

    public Boolean loading;
    public int progress;

    /** The screen's buttons: close (top right), back, and scan again. */
    public final TextView tvTopRight;
    public final TextView tvBack;
    public final TextView tvRescan;
    /** Whether the scan starts by itself; the layout sets none, so it reads null. */
    public Boolean autoScan;

    /** The flag the screen's close action reads: {@link #autoScan}. */
    public Boolean getFlag() {
        return autoScan;
    }
    public boolean unsafe;
    public boolean unsafeDialog;
    public boolean completed;

    public AbstractProgressBinding(Object obj, View view, FrameLayout frameLayout, ProgressBar progressBar, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, View view2) {
        super(0, view, obj);
        this.adsFrame = frameLayout;
        this.progressBar = progressBar;
        this.scanningStateImg = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.resultText = textView3;
        this.detailText = textView4;
        this.root = textView5;
        this.noteText = textView6;
        this.footerText = textView7;
        this.divider = view2;
        this.tvTopRight = view.findViewById(R.id.tvTopRight);
        this.tvBack = view.findViewById(R.id.tvBack);
        this.tvRescan = view.findViewById(R.id.tvRescan);
    }

    /** A scan is running: the scanning texts show (the loading variable). */
    public void setScanning(Boolean scanning) {
        setLoading(scanning);
    }

    /** The scan found the network safe. */
    public void setCompleted(boolean completed) {
        this.completed = completed;
        showVerdict();
    }

    /** The scan found the network not safe. */
    public void setUnsafe(boolean unsafe) {
        this.unsafe = unsafe;
        showVerdict();
    }

    /** The warning under an unsafe result. */
    public void setUnsafeDialog(boolean unsafeDialog) {
        this.unsafeDialog = unsafeDialog;
        noteText.setVisibility(unsafeDialog ? View.VISIBLE : View.GONE);
        noteText.setText(unsafeDialog ? WifiScanningState.UNSAFE.getSubTitle() : WifiScanningState.SAFE.getSubTitle());
    }

    /** The verdict line: the safe or the unsafe title, or nothing while neither is set. */
    private void showVerdict() {
        WifiScanningState state = completed ? WifiScanningState.SAFE : unsafe ? WifiScanningState.UNSAFE : null;
        detailText.setVisibility(state != null ? View.VISIBLE : View.GONE);
        if (state != null) {
            detailText.setText(state.getTitle());
        }
    }

    public abstract void setLoading(Boolean loading);

    public abstract void setProgress(int progress);
}
