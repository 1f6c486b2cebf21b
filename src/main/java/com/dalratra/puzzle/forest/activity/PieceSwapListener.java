/*
 * Turns the release point of a drag on the board into one call of ImagePuzzle.swap, and only while
 * dragEnabled is true and touchedView is set.
 */
package com.dalratra.puzzle.forest.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The board's listener: it takes the gesture that a touched piece lets through, and when the
 * finger comes up over another piece, that piece and the touched one swap places.
 */
class PieceSwapListener implements View.OnTouchListener {
    PieceSwapListener(ImagePuzzle imagePuzzle) {
        this.puzzle = imagePuzzle;
    }

    final ImagePuzzle puzzle;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so a solved board or a gesture with no
        // touched piece is ignored.
        if (!puzzle.dragEnabled || puzzle.touchedView == null)
            return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ViewGroup board = (ViewGroup) v;
            for (int i = 0; i < board.getChildCount(); i++) {
                View piece = board.getChildAt(i);
                // The event and the children's bounds share the board's coordinates; the half-open
                // bounds give a point on a shared edge to one cell only, and a drop on the touched
                // piece itself swaps nothing.
                if (piece != puzzle.touchedView && event.getX() >= piece.getLeft() && event.getX() < piece.getRight()
                        && event.getY() >= piece.getTop() && event.getY() < piece.getBottom())
                    puzzle.swap(puzzle.touchedView, piece);
            }
            puzzle.touchedView = null;
        }
        // Consuming each event keeps the rest of the gesture, up to ACTION_UP, coming to this
        // listener.
        return true;
    }
}
