// Stand-in for Google Mobile Ads' rewarded video listener, under the names the game overrides.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void t_();

    void u_();

    void v_();

    void w_();

    void x_();

    /** The ad was closed. */
    void d();
}
