// Stand-in for com.google.android.gms.ads.AdValue (Google Mobile Ads, not served): the value an ad
// earned, as its paid event reports it.
package com.google.android.gms.ads;

/** What an ad earned: a currency and an amount in micros of it. */
public final class AdValue {
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(String currencyCode, long valueMicros) {
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    @Override
    public String toString() {
        return "AdValue(" + currencyCode + ", " + valueMicros + ")";
    }
}
