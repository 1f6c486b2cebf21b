/*
 * Records the last touched view while dragging is enabled, and returns false so the event isn't
 * consumed and the view's own touch handling still runs.
 */
package com.dalratra.puzzle.forest.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class TouchTargetListener  implements View.OnTouchListener  {

    TouchTargetListener(ImagePuzzle imagePuzzle) {
        this.puzzle = imagePuzzle;
    }

    final ImagePuzzle puzzle;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (puzzle.dragEnabled) {
            puzzle.touchedView = v;
        }
        return false;
    }
}
