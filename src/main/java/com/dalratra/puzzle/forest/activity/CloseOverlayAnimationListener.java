/*
 * Runs when the pause menu's closing animation ends: through the controller's puzzle it hides the
 * menu content and sets pauseButtonEnabled again, so the button can reopen the menu.
 */
package com.dalratra.puzzle.forest.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CloseOverlayAnimationListener extends AnimatorListenerAdapter {
    CloseOverlayAnimationListener(PauseMenuController pauseMenuController) {
        this.controller = pauseMenuController;
    }

    final PauseMenuController controller;

    @Override
    public void onAnimationEnd(Animator animation) {
        // The menu has slid away: its content hides and the pause button may open it again.
        controller.puzzle.pauseMenuContent.setVisibility(View.INVISIBLE);
        controller.puzzle.pauseButtonEnabled = true;
    }
}
