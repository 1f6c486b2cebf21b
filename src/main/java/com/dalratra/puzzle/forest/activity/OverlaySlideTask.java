package com.dalratra.puzzle.forest.activity;

import android.animation.ObjectAnimator;
import android.widget.RelativeLayout;

class OverlaySlideTask implements Runnable  {
    OverlaySlideTask(ImagePuzzle imagePuzzle) {
        this.puzzle = imagePuzzle;
    }
    
    final ImagePuzzle puzzle;
    
    @Override
    public void run() {
        // slide the pause menu up so that only the pause button stays in view
        RelativeLayout layout = puzzle.pauseMenuLayout;
        // Zero duration sets the collapsed position at once, leaving only the pause button's
        // height visible. A 400 px menu with an 80 px button moves to -320.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "translationY", 0, -layout.getHeight() + puzzle.pauseButton.getHeight());
        animator.setDuration(0);
        animator.start();
    }
}
