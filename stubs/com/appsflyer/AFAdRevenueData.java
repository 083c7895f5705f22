// Stand-in for com.appsflyer.AFAdRevenueData (AppsFlyer SDK 6.15+; af-android-sdk 6.13.0 lacks it).
package com.appsflyer;

/** One ad impression's revenue, as AppsFlyerLib.logAdRevenue takes it. */
public final class AFAdRevenueData {
    private final String monetizationNetwork;
    private final MediationNetwork mediationNetwork;
    private final String currencyIso4217Code;
    private final double revenue;

    public AFAdRevenueData(String monetizationNetwork, MediationNetwork mediationNetwork,
            String currencyIso4217Code, double revenue) {
        this.monetizationNetwork = monetizationNetwork;
        this.mediationNetwork = mediationNetwork;
        this.currencyIso4217Code = currencyIso4217Code;
        this.revenue = revenue;
    }

    @Override
    public String toString() {
        // This stub has no getters, so its fields are read only here, unlike the SDK class, which
        // exposes each.
        return "AFAdRevenueData(" + monetizationNetwork + ", " + mediationNetwork + ", "
                + currencyIso4217Code + ", " + revenue + ")";
    }
}
