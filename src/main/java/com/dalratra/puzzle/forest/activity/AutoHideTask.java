/*
 * Opens the pause menu and refreshes the puzzle's pause button, but only when the puzzle isn't
 * already paused.
 */
package com.dalratra.puzzle.forest.activity;

class AutoHideTask implements Runnable {
    AutoHideTask(ImagePuzzle imagePuzzle) {
        this.puzzle = imagePuzzle;
    }

    final ImagePuzzle puzzle;

    @Override
    public void run() {

        if (puzzle.paused == false) {
            puzzle.pauseListener.openPauseMenu();
            puzzle.updatePauseButton();
        }
    }
}
