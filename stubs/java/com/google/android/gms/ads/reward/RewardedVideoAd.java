/*
 * Stand-in for the Google Mobile Ads SDK's rewarded video ad: loadAd makes it loaded at once and
 * tells the listener; show tells the listener it opened, started and closed, and it is then no
 * longer loaded. Nothing is displayed.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.loaded = true;
        if (this.listener != null) {
            this.listener.onRewardedVideoAdLoaded();
        }
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void show() {
        if (!this.loaded) {
            return;
        }
        // Not loaded any more before "closed", since the listener may load the next ad from there.
        this.loaded = false;
        if (this.listener != null) {
            this.listener.onRewardedVideoAdOpened();
            this.listener.onRewardedVideoStarted();
            this.listener.onRewardedVideoAdClosed();
        }
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }
}
