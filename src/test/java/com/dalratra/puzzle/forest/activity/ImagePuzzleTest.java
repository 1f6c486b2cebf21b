/*
 * Drives ImagePuzzle through real touch events: a full solve of a 4 × 4 board, the pause menu's
 * open, close and pause cycle, a sideways drag of the pause button, and the hint overlay. The main
 * looper is advanced by ANIMATION so the menu animations run to their end.
 */
package com.dalratra.puzzle.forest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dalratra.puzzle.forest.R;

import game.puzzle.core.app.util.ConsentPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImagePuzzleTest {
    /**
     * Long enough for the menu slide animations to finish.
     */
    private static final Duration ANIMATION = Duration.ofMillis(600);

    @Test
    public void draggingPiecesOntoEachOtherSolvesThePuzzleAndThenStops() {
        ImagePuzzle puzzle = AppFlow.puzzle(ModesActivity.Difficulty.Medium).get();
        // Medium is ordinal 1, so side is 3 + 1 = 4, which gives 16 cells.
        assertEquals(4, puzzle.board.getColumnCount());
        assertEquals(16, puzzle.board.getChildCount());
        assertFalse(puzzle.isSolved());

        // Each drag brings the piece that belongs at cell i there, until all are home.
        for (int i = 0; i < 16; i++) {
            for (int j = i + 1; j < 16; j++) {
                // A selection sort: piece i is looked for only after cell i, and the drag brings
                // it home; if cell 0 shows 5 and cell 7 shows 0, dragging 7 onto 0 leaves 5 in
                // cell 7.
                if ((Integer) puzzle.board.getChildAt(j).getTag() == i) {
                    // No solved toast may appear before the last swap.
                    assertNull(ShadowToast.getTextOfLatestToast());
                    drag(puzzle, j, i);
                    assertEquals(i, puzzle.board.getChildAt(i).getTag());
                }
            }
        }
        assertTrue(puzzle.isSolved());
        assertEquals(puzzle.getString(R.string.puzzle_solved), ShadowToast.getTextOfLatestToast());
        assertFalse(puzzle.dragEnabled);

        // With dragging off, this drag changes nothing, so cell 0 still shows piece 0.
        drag(puzzle, 0, 1);
        assertEquals(0, puzzle.board.getChildAt(0).getTag());
    }

    @Test
    public void thePauseButtonOpensAndClosesTheMenuWhichStartsCollapsedAndOpensOnLeaving() {
        ActivityController<ImagePuzzle> controller = AppFlow.puzzle(ModesActivity.Difficulty.Easy);
        ImagePuzzle puzzle = controller.get();
        // The menu is shifted up by its height less the button's, so only a strip of the button's
        // height stays on screen; a 400 px menu with a 100 px button gives -300.
        float collapsed = puzzle.pauseButton.getHeight() - puzzle.pauseMenuLayout.getHeight();
        assertTrue(collapsed < 0);
        assertEquals(collapsed, puzzle.pauseMenuLayout.getTranslationY(), 0f);

        tap(puzzle.pauseButton);
        assertTrue(puzzle.paused);
        assertEquals(View.VISIBLE, puzzle.pauseMenuContent.getVisibility());
        assertEquals(R.drawable.resume_button_hover, shadowOf(puzzle.pauseButton.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(ANIMATION);
        assertEquals(0f, puzzle.pauseMenuLayout.getTranslationY(), 0f);
        assertTrue(puzzle.pauseButtonEnabled);

        // The banner loaded at the start; closing reloads it once a minute has passed.
        assertFalse(ConsentPreferences.getInstance().isBannerDue());
        // Backdating the banner makes it due, so the check after closing shows that closing
        // stamped a new banner time.
        ConsentPreferences.getInstance().setLastBannerTime(0);
        tap(puzzle.pauseButton);
        assertFalse(puzzle.paused);
        assertFalse(ConsentPreferences.getInstance().isBannerDue());
        shadowOf(Looper.getMainLooper()).idleFor(ANIMATION);
        assertEquals(View.INVISIBLE, puzzle.pauseMenuContent.getVisibility());
        assertEquals(collapsed, puzzle.pauseMenuLayout.getTranslationY(), 0f);
        assertEquals(R.drawable.pause_button, shadowOf(puzzle.pauseButton.getDrawable()).getCreatedFromResId());

        // After a pause and resume the game is paused with the menu open.
        controller.pause().resume();
        assertTrue(puzzle.paused);
        assertEquals(View.VISIBLE, puzzle.pauseMenuContent.getVisibility());
    }

    @Test
    public void moreThanSixMovesDragThePauseButtonSidewaysInsteadOfTapping() {
        ImagePuzzle puzzle = AppFlow.puzzle(ModesActivity.Difficulty.Easy).get();
        // The button should end up centred on this x, within 1 px.
        float x = puzzle.rootLayout.getWidth() / 4f;
        AppFlow.touch(puzzle.pauseButton, MotionEvent.ACTION_DOWN, x, 0);
        // Seven moves, one more than six, so the touch counts as a drag rather than a tap.
        for (int i = 0; i < 7; i++)
            AppFlow.touch(puzzle.pauseButton, MotionEvent.ACTION_MOVE, x, 0);
        AppFlow.touch(puzzle.pauseButton, MotionEvent.ACTION_UP, x, 0);
        assertFalse(puzzle.paused);
        assertEquals(x - puzzle.pauseButton.getWidth() / 2, puzzle.pauseButton.getX(), 1f);
        // The move counter is back to 0 after the release.
        assertEquals(0, puzzle.moveCount);
    }

    @Test
    public void theHintShowsTheWholeImageUntilTapped() {
        ImagePuzzle puzzle = AppFlow.puzzle(ModesActivity.Difficulty.XXXHard).get();
        // XXXHard is ordinal 5, so the board has 8 columns.
        assertEquals(8, puzzle.board.getColumnCount());
        // The pause menu is opened first, as a player would reach the hint button.
        tap(puzzle.pauseButton);
        puzzle.findViewById(R.id.btnShowImage).performClick();
        assertEquals(View.VISIBLE, puzzle.overlayView.getVisibility());
        assertTrue(puzzle.overlayVisible);
        puzzle.overlayView.performClick();
        assertEquals(View.GONE, puzzle.overlayView.getVisibility());
        assertFalse(puzzle.overlayVisible);
    }

    private static void tap(View view) {
        // Down and up at the same point with no move between, so it counts as a tap.
        AppFlow.touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        AppFlow.touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    /** Drags the piece in board cell from onto the one in cell to. */
    private static void drag(ImagePuzzle puzzle, int from, int to) {
        View source = puzzle.board.getChildAt(from);
        View target = puzzle.board.getChildAt(to);
        // The +1 offsets keep each point inside its cell, whose left and top edges are inclusive
        // in PieceSwapListener's hit test.
        AppFlow.touch(puzzle.board, MotionEvent.ACTION_DOWN, source.getLeft() + 1, source.getTop() + 1);
        AppFlow.touch(puzzle.board, MotionEvent.ACTION_MOVE, target.getLeft() + 1, target.getTop() + 1);
        AppFlow.touch(puzzle.board, MotionEvent.ACTION_UP, target.getLeft() + 1, target.getTop() + 1);
    }
}
