/*
 * Runs when the pause menu's opening animation ends and, through the controller's puzzle, sets
 * pauseButtonEnabled again so the button can close the menu.
 */
package com.dalratra.puzzle.forest.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class OpenOverlayAnimationListener extends AnimatorListenerAdapter {
    OpenOverlayAnimationListener(PauseMenuController pauseMenuController) {
        this.controller = pauseMenuController;
    }

    final PauseMenuController controller;

    @Override
    public void onAnimationEnd(Animator animation) {
        // The menu is open: the pause button may close it again.
        controller.puzzle.pauseButtonEnabled = true;
    }
}
