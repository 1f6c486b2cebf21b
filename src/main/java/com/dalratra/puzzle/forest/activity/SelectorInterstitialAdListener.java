/*
 * Turns each interstitial ad callback into one AnalyticsTracker.logEvent call with category
 * "AdEvent" and action "Interstitial Ad", which shows up as a log line such as "AdEvent /
 * Interstitial Ad / Opened / Easy".
 */
package com.dalratra.puzzle.forest.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import game.puzzle.core.app.util.AnalyticsTracker;

/**
 * Logs each interstitial ad event for the activity, labelled with its current mode.
 */
class SelectorInterstitialAdListener extends AdListener {
  /**
   * Read for its mode on each event, so the value logged follows the activity's current mode.
   */
  final ImageSelectorActivity activity;

  SelectorInterstitialAdListener(ImageSelectorActivity activity) {
    this.activity = activity;
  }

  @Override public void onAdFailedToLoad(int errorCode) {
    // Any code not listed below is logged with no name.
    String error = "";
    // ERROR_CODE_NO_FILL, for example, is logged as "AdEvent / Interstitial Ad / Faild /
    // ERROR_CODE_NO_FILL".
    switch (errorCode) {
      case AdRequest.ERROR_CODE_INTERNAL_ERROR:
        error = "ERROR_CODE_INTERNAL_ERROR";
        break;
      case AdRequest.ERROR_CODE_INVALID_REQUEST:
        error = "ERROR_CODE_INVALID_REQUEST";
        break;
      case AdRequest.ERROR_CODE_NETWORK_ERROR:
        error = "ERROR_CODE_NETWORK_ERROR";
        break;
      case AdRequest.ERROR_CODE_NO_FILL:
        error = "ERROR_CODE_NO_FILL";
        break;
    }
    // Failures carry the error name instead of the mode.
    AnalyticsTracker.get(activity).logEvent("AdEvent", "Interstitial Ad", "Faild", error);
  }

  @Override public void onAdClosed() {
    // activity.mode must be set before any ad event arrives; for the enum, toString gives the
    // constant name, such as "Easy".
    AnalyticsTracker.get(activity).logEvent("AdEvent", "Interstitial Ad", "Closed", activity.mode.toString());
  }

  @Override public void onAdOpened() {
    AnalyticsTracker.get(activity).logEvent("AdEvent", "Interstitial Ad", "Opened", activity.mode.toString());
  }

  @Override public void onAdLoaded() {
    AnalyticsTracker.get(activity).logEvent("AdEvent", "Interstitial Ad", "Loaded", activity.mode.toString());
  }

  /**
   * Leaving the app is logged as a click.
   */
  @Override public void onAdLeftApplication() {
    AnalyticsTracker.get(activity).logEvent("AdEvent", "Interstitial Ad", "Clicked", activity.mode.toString());
  }
}
