/*
 * Touch handler for the puzzle's pause button. It tells a drag from a tap by counting move events
 * in the shared moveCount field. More than six moves slide the button sideways under the finger.
 * On release, fewer than six moves count as a tap that toggles the pause menu. The count then
 * resets and updatePauseButton refreshes the button.
 */
package com.dalratra.puzzle.forest.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dalratra.puzzle.forest.R;

class DragTouchListener implements View.OnTouchListener {
    DragTouchListener(ImagePuzzle imagePuzzle) {
        this.puzzle = imagePuzzle;
    }

    final ImagePuzzle puzzle;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The icon is chosen on every event from whether the menu content is hidden, before any
        // move or release handling.
        if (puzzle.pauseMenuContent.getVisibility() == View.INVISIBLE)
            puzzle.pauseButton.setImageResource(R.drawable.pause_button);
        else
            puzzle.pauseButton.setImageResource(R.drawable.resume_button_hover);
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            puzzle.moveCount++;
            Log.d("onTouch", "Move");
            if (puzzle.moveCount > 6) {
                // Keeps the whole button inside the root layout: with a 100-pixel button and rawX
                // 40, 40 - 50 is negative, so that move is ignored.
                if ((int) event.getRawX() - puzzle.pauseButton.getWidth() / 2 > 0 && (int) event.getRawX() + puzzle.pauseButton.getWidth() / 2 < puzzle.rootLayout.getWidth())
                    puzzle.pauseButton.setX((int) event.getRawX() - puzzle.pauseButton.getWidth() / 2);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Exactly six moves is neither a drag nor a tap, so the release only resets the count.
            if (puzzle.moveCount < 6) {
                Log.d("onTouch", "Click");
                // Opening needs the menu hidden and the button enabled; every other state takes
                // the close path.
                if (puzzle.pauseMenuContent.getVisibility() == View.INVISIBLE && puzzle.pauseButtonEnabled) {
                    puzzle.pauseListener.openPauseMenu();
                } else
                    puzzle.pauseListener.closePauseMenu();
            }
            puzzle.moveCount = 0;
            puzzle.updatePauseButton();
        }
        return true;
    }
}
