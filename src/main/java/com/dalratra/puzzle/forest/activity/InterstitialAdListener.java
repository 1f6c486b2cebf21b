/*
 * Reports the lifecycle of an interstitial ad in ImagePuzzle to AnalyticsTracker as "AdEvent"
 * events. The closed, clicked, loaded and opened events carry the puzzle's difficulty as their
 * label. A failed load carries the name of the error code instead.
 */
package com.dalratra.puzzle.forest.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import game.puzzle.core.app.util.AnalyticsTracker;

class InterstitialAdListener extends AdListener {
    InterstitialAdListener(ImagePuzzle imagePuzzle) {
        this.puzzle = imagePuzzle;
    }

    final ImagePuzzle puzzle;

    @Override
    public void onAdClosed() {
        AnalyticsTracker.get(puzzle).logEvent( "AdEvent", "Interstitial Ad", "Closed", puzzle.mode.toString());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // An error code outside the four listed constants leaves the label as the empty string.
        String error = "";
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
        AnalyticsTracker.get(puzzle).logEvent("AdEvent", "Interstitial Ad", "Faild", error);
    }

    @Override
    public void onAdLeftApplication() {
        AnalyticsTracker.get(puzzle).logEvent("AdEvent", "Interstitial Ad", "Clicked", puzzle.mode.toString());
    }

    @Override
    public void onAdLoaded() {
        AnalyticsTracker.get(puzzle).logEvent("AdEvent", "Interstitial Ad", "Loaded", puzzle.mode.toString());
    }

    @Override
    public void onAdOpened() {
        AnalyticsTracker.get(puzzle).logEvent("AdEvent", "Interstitial Ad", "Opened", puzzle.mode.toString());
    }
}
