// Stand-in for Google Mobile Ads' rewarded video, an ad service that is not rebuilt here. It has
// no video: loading makes an ad ready; showing a ready ad uses it up, rewards the listener, then
// reports the ad closed.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean ready;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        // Ready at once; unlike the real SDK, onRewardedVideoAdLoaded is never called.
        ready = true;
    }

    public boolean isLoaded() {
        return ready;
    }

    public void show() {
        if (!ready)
            return;
        ready = false;
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
    }
}
