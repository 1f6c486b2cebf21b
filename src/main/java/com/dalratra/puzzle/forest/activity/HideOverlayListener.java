package com.dalratra.puzzle.forest.activity;

import android.view.View;

class HideOverlayListener  implements  View.OnClickListener {

    HideOverlayListener(ImagePuzzle imagePuzzle) {
        this.puzzle = imagePuzzle;
    }

    final ImagePuzzle puzzle;

    @Override
    public void onClick(View v) {
        // GONE also gives up the overlay's layout space; overlayVisible is cleared to match.
        puzzle.overlayView.setVisibility(View.GONE);
        puzzle.overlayVisible = false;
    }
}
