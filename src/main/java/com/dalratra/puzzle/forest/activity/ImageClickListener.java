/*
 * Handles taps on ImageSelectorActivity's image grid. For an unlocked image, it starts loading the
 * shared interstitial when one is due. It then opens ImagePuzzle for that image with the
 * selector's difficulty and logs a start event. For a locked image, it records the image number on
 * the activity. If a reward is available, a dialog offers the rewarded video. Otherwise a toast
 * appears and the missing video is logged.
 */
package com.dalratra.puzzle.forest.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.dalratra.puzzle.forest.R;
import game.puzzle.core.app.util.AnalyticsTracker;
import game.puzzle.core.app.util.ConsentPreferences;
import game.puzzle.core.app.util.RewardGranter;

class ImageClickListener implements AdapterView.OnItemClickListener {
    ImageClickListener(ImageSelectorActivity imageSelectorActivity) {
        this.activity = imageSelectorActivity;
    }

    final ImageSelectorActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions start at 0 and image numbers at 1, so position 0 is image 1, matching the
        // thumbnail loop in ImageSelectorActivity.
        int imageNumber = position + 1;
        if (RewardGranter.isUnlocked(activity, imageNumber, activity.mode)) {

            if (ConsentPreferences.getInstance().isInterstitialDue()) {
                Log.d("Puzzle", "InterstitialAdRequested: Now");
                // The time is recorded when the ad is requested, before the load, not when it is
                // later shown.
                ConsentPreferences.getInstance().setLastInterstitialTime(System.currentTimeMillis());
                AdRequest request = ConsentPreferences.getInstance().buildAdRequest(activity);
                // An interstitial that is already loaded is kept instead of being replaced;
                // showInterstitial displays it when the puzzle returns.
                if (!ConsentPreferences.getInstance().interstitialAd.isLoaded())
                    ConsentPreferences.getInstance().interstitialAd.loadAd(request);
            }
            Intent intent = new Intent(activity, ImagePuzzle.class);
            Bundle bundle = new Bundle();
            bundle.putString("mode", activity.mode.toString());
            bundle.putInt("imageNum", imageNumber);
            intent.putExtras(bundle);
            // Request code 1 is the value ImageSelectorActivity.onActivityResult checks before
            // showing the interstitial.
            activity.startActivityForResult(intent, 1);
            AnalyticsTracker.get(activity).logEvent("GamePlayEvent", activity.mode.toString(), "Start", "Image: "+String.valueOf(imageNumber));
        }
        else {
            // Recorded before either branch, so the tapped image is known whether the dialog or
            // the toast follows.
            activity.selectedImageNumber = imageNumber;
            if (activity.rewardAvailable) {
                AlertDialog.Builder builder;
                // The Material alert theme needs API 21; older devices get the default dialog
                // theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }
                builder.setTitle(activity.getResources().getString(R.string.rewarderAdTitle))
                        .setMessage(activity.getResources().getString(R.string.rewarderAdMessage))
                        .setPositiveButton(android.R.string.yes, new PositiveClickListener(this))
                        .setNegativeButton(android.R.string.no, new NegativeClickListener(this))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .show();
            } else {
                String message = activity.getResources().getString(R.string.no_ad_try_again);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                AnalyticsTracker.get(activity).logEvent("AdEvent", "Rewarded Ad", "Video Not Availible", activity.mode.toString());
            }
        }
    }
}
