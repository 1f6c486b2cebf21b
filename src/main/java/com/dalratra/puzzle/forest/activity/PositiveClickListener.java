/*
 * Handles the Yes button of the rewarded-video offer dialog by showing the rewarded video held on
 * ConsentPreferences.
 */
package com.dalratra.puzzle.forest.activity;

import android.content.DialogInterface;

import game.puzzle.core.app.util.ConsentPreferences;

class PositiveClickListener  implements DialogInterface.OnClickListener {
    PositiveClickListener(ImageClickListener imageClickListener) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ConsentPreferences.rewardedVideoAd.show();
    }
}
