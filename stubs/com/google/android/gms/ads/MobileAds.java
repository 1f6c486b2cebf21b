// Stand-in for Google's mobile ads SDK (not served here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String applicationCode, Object settings) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new object each call; the SDK returns one shared instance.
        return new RewardedVideoAd();
    }
}
