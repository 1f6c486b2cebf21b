// Stand-in for Google's mobile ads SDK (not served here): the reward a watched video earns.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
