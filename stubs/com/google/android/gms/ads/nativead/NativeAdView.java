// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (Google Mobile Ads, not served): the
// root view of a native ad layout.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a native ad is shown in. */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the ad here; it makes its impression once this view has been laid out. */
    public void setNativeAd(NativeAd nativeAd) {
        post(nativeAd::recordImpression);
    }
}
