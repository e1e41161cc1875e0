/*
 * Stand-in for the Google Mobile Ads SDK's reward item: nothing is ever rewarded here.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
