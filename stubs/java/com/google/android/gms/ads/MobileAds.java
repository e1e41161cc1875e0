/*
 * Stand-in for the Google Mobile Ads SDK's entry point: hands out a plain rewarded video ad that
 * loads at once and shows nothing (no ad service is rebuilt).
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private MobileAds() {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
