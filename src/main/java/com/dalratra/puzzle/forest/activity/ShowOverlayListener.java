/*
 * Shows the puzzle's overlay, raises it above its sibling views so it is drawn on top, and sets
 * overlayVisible.
 */
package com.dalratra.puzzle.forest.activity;

import android.view.View;

class ShowOverlayListener implements View.OnClickListener {
    ShowOverlayListener(ImagePuzzle imagePuzzle) {
        this.puzzle = imagePuzzle;
    }

    final ImagePuzzle puzzle;

    @Override
    public void onClick(View v) {
        puzzle.overlayView.setVisibility(View.VISIBLE);
        puzzle.overlayView.bringToFront();
        puzzle.overlayVisible = true;
    }
}
