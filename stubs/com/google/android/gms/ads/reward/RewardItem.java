// Stand-in for Google Mobile Ads' reward item, handed to onRewarded.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
