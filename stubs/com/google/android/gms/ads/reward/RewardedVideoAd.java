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
        ready = true;
    }

    /** Whether an ad is ready. */
    public boolean a() {
        return ready;
    }

    /** Shows the ready ad. */
    public void b() {
        if (!ready)
            return;
        ready = false;
        listener.onRewarded(new RewardItem());
        listener.d();
    }

    /** Pause. */
    public void a(Context context) {
    }

    /** Resume. */
    public void b(Context context) {
    }

    /** Destroy. */
    public void c(Context context) {
        listener = null;
    }
}
