/*
 * Opens and closes the puzzle's pause menu by sliding pauseMenuLayout on translationY over 500 ms.
 * It moves between 0 and a negative offset that leaves only the pause button's height in view.
 * Each direction sets the paused flag, shows or hides the overlay, and clears pauseButtonEnabled.
 * Closing also requests a banner ad when ConsentPreferences reports that one is due.
 */
package com.dalratra.puzzle.forest.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import game.puzzle.core.app.util.ConsentPreferences;
import game.puzzle.core.app.util.OverlayHelper;

class PauseMenuController implements ImagePuzzle.PauseMenuListener  {

    PauseMenuController(ImagePuzzle imagePuzzle) {
        this.puzzle = imagePuzzle;
    }

    final ImagePuzzle puzzle;

    public void openPauseMenu() {
        puzzle.paused = true;
        OverlayHelper.create(puzzle, false).show();
        puzzle.pauseMenuContent.setVisibility(View.VISIBLE);
        RelativeLayout layout = puzzle.pauseMenuLayout;
        // For an 800-pixel layout and a 100-pixel button, the slide starts at -700, where only the
        // bottom 100 pixels show, and ends at 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "translationY", -layout.getHeight() + puzzle.pauseButton.getHeight(), 0);
        animator.setDuration(500);
        animator.start();
        // DragTouchListener opens the menu only while this flag is true, so a tap during the slide
        // takes the close path.
        puzzle.pauseButtonEnabled = false;

        animator.addListener(new OpenOverlayAnimationListener(this));
        puzzle.pauseMenuLayout.setBackgroundColor(Color.argb(200,0,0,0));
    }

    public void closePauseMenu() {
        puzzle.paused = false;
        OverlayHelper.create(puzzle, false).hide();

        RelativeLayout layout = puzzle.pauseMenuLayout;
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "translationY", 0, -layout.getHeight() + puzzle.pauseButton.getHeight());
        animator.setDuration(500);
        animator.start();
        puzzle.pauseButtonEnabled = false;

        animator.addListener(new CloseOverlayAnimationListener(this));
        puzzle.pauseMenuLayout.setBackgroundColor(Color.TRANSPARENT);

        if (ConsentPreferences.getInstance().isBannerDue()) {
            Log.d("Puzzle", "BannerAdRequested: Now");
            // The time is recorded when the request is made, before the load starts.
            ConsentPreferences.getInstance().setLastBannerTime(System.currentTimeMillis());
            AdRequest request = ConsentPreferences.getInstance().buildAdRequest(puzzle);
            puzzle.adView.loadAd(request);
        }
    }

}
