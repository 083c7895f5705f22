/*
 * Builds a new e0_2 on every call to e(), from a Context and a VersionInfoParcel fetched afresh
 * from the two provider fields.
 */
package app.ads.init;

import android.content.Context;

import androidx.lifecycle.e0_2;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.jD;
import com.google.android.gms.internal.ads.nD;
import com.google.android.gms.internal.ads.oe;
import com.google.android.gms.internal.ads.ve;

public final class AdsInitializerProvider implements jD {
    public final nD contextProvider;
    public final nD versionProvider;

    public AdsInitializerProvider(oe contextProvider, ve versionProvider) {
        this.contextProvider = contextProvider;
        this.versionProvider = versionProvider;
    }

    @Override
    public final Object e() {
        // The casts assume the first provider yields a Context and the second a VersionInfoParcel;
        // any other type throws ClassCastException here.
        Context ctx = (Context) contextProvider.e();
        VersionInfoParcel version = (VersionInfoParcel) versionProvider.e();
        return new e0_2(ctx, version);
    }
}
