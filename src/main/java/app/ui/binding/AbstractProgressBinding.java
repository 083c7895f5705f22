package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ImageView;
import android.widget.TextView;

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
    }

    public abstract void setLoading(Boolean loading);

    public abstract void setProgress(int progress);
}
