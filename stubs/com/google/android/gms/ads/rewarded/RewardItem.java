// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads, not served): the
// app reads none of its members.
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad grants. */
public interface RewardItem {
}
