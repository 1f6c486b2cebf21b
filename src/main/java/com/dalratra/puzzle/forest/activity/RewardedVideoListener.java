/*
 * Handles rewarded video ad events for the image selector, logging each one to analytics with the
 * current mode. A loaded ad marks a reward as available, and a reward unlocks the image the user
 * chose. Closing the ad clears that state and requests the next ad.
 */
package com.dalratra.puzzle.forest.activity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import game.puzzle.core.app.util.AnalyticsTracker;
import game.puzzle.core.app.util.RewardGranter;

class RewardedVideoListener implements RewardedVideoAdListener {
  final ImageSelectorActivity activity;

  RewardedVideoListener(ImageSelectorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRewarded(RewardItem rewardItem) {
    // -1 marks that no selection is waiting for a reward
    if (activity.selectedImageNumber > 0) {
      RewardGranter.grant(activity, activity.selectedImageNumber, activity.mode);
      activity.selectedImageNumber = -1;
    }
    AnalyticsTracker.get(activity).logEvent("AdEvent", "Rewarded Ad", "Video Rewarded", activity.mode.toString());
  }

  @Override
  public void onRewardedVideoAdLeftApplication() {
    AnalyticsTracker.get(activity).logEvent("AdEvent", "Rewarded Ad", "Clicked", activity.mode.toString());
  }

  @Override
  public void onRewardedVideoAdClosed() {
    // Closing clears availability and the pending selection whether or not a reward came, then
    // requests a fresh ad; onRewardedVideoAdLoaded sets the flag back to true.
    activity.rewardAvailable = false;
    activity.loadRewardedVideoAd();
    activity.selectedImageNumber = -1;
    AnalyticsTracker.get(activity).logEvent("AdEvent", "Rewarded Ad", "Closed", activity.mode.toString());
  }

  @Override
  public void onRewardedVideoAdFailedToLoad(int i) {
    AnalyticsTracker.get(activity).logEvent("AdEvent", "Rewarded Ad", "Faild", activity.mode.toString());
  }

  @Override
  public void onRewardedVideoAdLoaded() {
    activity.rewardAvailable = true;
    AnalyticsTracker.get(activity).logEvent("AdEvent", "Rewarded Ad", "Loaded", activity.mode.toString());
  }

  @Override
  public void onRewardedVideoAdOpened() {
    AnalyticsTracker.get(activity).logEvent("AdEvent", "Rewarded Ad", "Opened", activity.mode.toString());
  }

  @Override
  public void onRewardedVideoStarted() {
    AnalyticsTracker.get(activity).logEvent("AdEvent", "Rewarded Ad", "Video Started", activity.mode.toString());
  }

  @Override
  public void onRewardedVideoCompleted() {
    AnalyticsTracker.get(activity).logEvent("AdEvent", "Rewarded Ad", "Video Completed", activity.mode.toString());
  }
}
