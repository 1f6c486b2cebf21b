/*
 * Runs one puzzle game. onCreate reads the mode and image number from the intent, loads that
 * image, and layOutPieces cuts it into side × side bitmaps shown by one tagged ImageView per board
 * cell. PieceSwapListener calls swap, which checks isSolved and stops dragging once every tag
 * matches its cell index. The pause menu, overlay and pause button state sit in package-private
 * fields that this package's listener, task and animation classes read and write.
 */
package com.dalratra.puzzle.forest.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.dalratra.puzzle.forest.R;
import game.puzzle.core.app.loader.ImageLoader;
import game.puzzle.core.app.util.ConsentPreferences;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The puzzle screen: image imageNum cut into a square grid whose side grows with the mode, shuffled;
 * the player swaps two pieces by dragging one onto the other until every piece is home.
 */
public class ImagePuzzle extends Activity {

    /**
     * Implemented by PauseMenuController, the instance held in pauseListener.
     */
    interface PauseMenuListener {
        void openPauseMenu();

        void closePauseMenu();
    }

    ModesActivity.Difficulty mode;
    PauseMenuListener pauseListener = new PauseMenuController(this);
    boolean paused = false;
    /**
     * Set back to true by the open and close animation listeners once their animation ends.
     */
    boolean pauseButtonEnabled = true;
    boolean overlayVisible = false;
    /**
     * Read by PieceSwapListener; swap clears it when the puzzle is solved, so later drags do
     * nothing.
     */
    boolean dragEnabled = true;
    int moveCount = 0;
    /**
     * The piece a drag started on; PieceSwapListener clears it on every finger up.
     */
    View touchedView;

    RelativeLayout rootLayout;
    RelativeLayout pauseMenuLayout;
    View pauseMenuContent;
    ImageView pauseButton;
    ImageView overlayView;
    GridLayout board;
    AdView adView;

    /** The pieces, indexed by their home position; each board cell's tag says which it shows. */
    private Bitmap[] pieces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_puzzle);

        Bundle extras = getIntent().getExtras();
        // valueOf throws IllegalArgumentException unless the "mode" extra is exactly a Difficulty
        // constant name, such as "Medium".
        mode = ModesActivity.Difficulty.valueOf(extras.getString("mode"));
        rootLayout = findViewById(R.id.rootLayout);
        pauseMenuLayout = findViewById(R.id.pauseMenuLayout);
        pauseMenuContent = findViewById(R.id.pauseMenuContent);
        pauseButton = findViewById(R.id.pauseButton);
        overlayView = findViewById(R.id.overlayView);
        board = findViewById(R.id.board);
        adView = findViewById(R.id.adView);

        // The image must be non-null here, since layOutPieces reads its width and height; load
        // returns null when the encrypted flag is set or the asset can't be read.
        Bitmap image = ImageLoader.getInstance().load(this, extras.getInt("imageNum"), "images", getResources().getBoolean(R.bool.encrypted));
        overlayView.setImageBitmap(image);
        layOutPieces(image);

        board.setOnTouchListener(new PieceSwapListener(this));
        pauseButton.setOnTouchListener(new DragTouchListener(this));
        overlayView.setOnClickListener(new HideOverlayListener(this));
        findViewById(R.id.btnShowImage).setOnClickListener(new ShowOverlayListener(this));
        // Runs once the pause menu is laid out, so that it starts collapsed.
        pauseMenuLayout.post(new OverlaySlideTask(this));

        ConsentPreferences.getInstance().interstitialAd.setAdListener(new InterstitialAdListener(this));
        // Stamping the banner time now makes isBannerDue false for the next minute.
        ConsentPreferences.getInstance().setLastBannerTime(System.currentTimeMillis());
        adView.loadAd(ConsentPreferences.getInstance().buildAdRequest(this));
    }

    @Override
    protected void onPause() {
        // Runs at once rather than posted; the tests show that after a pause and resume the game
        // is paused with the menu open.
        new AutoHideTask(this).run();
        super.onPause();
    }

    void updatePauseButton() {
        pauseButton.setImageResource(paused ? R.drawable.resume_button_hover : R.drawable.pause_button);
    }

    /** Swaps the pieces that two board cells show; when every piece is home, the puzzle is solved. */
    void swap(View first, View second) {
        int firstPiece = (Integer) first.getTag();
        show((ImageView) first, (Integer) second.getTag());
        show((ImageView) second, firstPiece);
        if (isSolved()) {
            dragEnabled = false;
            Toast.makeText(this, R.string.puzzle_solved, Toast.LENGTH_LONG).show();
        }
    }

    boolean isSolved() {
        for (int i = 0; i < board.getChildCount(); i++) {
            // Cell i must show piece i; the first mismatch ends the check.
            if ((Integer) board.getChildAt(i).getTag() != i)
                return false;
        }
        return true;
    }

    private void layOutPieces(Bitmap image) {
        // 3 by 3 for Easy, one more each harder mode.
        int side = 3 + mode.ordinal();
        // Integer division: a 1000 px wide image with side 3 gives 333 px pieces, and the last
        // pixel column is left out.
        int pieceWidth = image.getWidth() / side;
        int pieceHeight = image.getHeight() / side;
        pieces = new Bitmap[side * side];
        ArrayList<Integer> order = new ArrayList<>();
        for (int i = 0; i < pieces.length; i++) {
            // Piece i is row i / side, column i % side; with side 3 and 300 × 200 pieces, piece 5
            // starts at (600, 200).
            pieces[i] = Bitmap.createBitmap(image, (i % side) * pieceWidth, (i / side) * pieceHeight, pieceWidth, pieceHeight);
            order.add(i);
        }

        // Square cells that split the screen width into side columns, so the board is as wide as
        // the display.
        int cell = getResources().getDisplayMetrics().widthPixels / side;
        board.setColumnCount(side);
        for (int i = 0; i < pieces.length; i++) {
            ImageView piece = new ImageView(this);
            piece.setScaleType(ImageView.ScaleType.FIT_XY);
            piece.setOnTouchListener(new TouchTargetListener(this));
            board.addView(piece, cell, cell);
        }
        // Reshuffles whenever the result happens to be solved, so a game never starts finished.
        do {
            Collections.shuffle(order);
            for (int i = 0; i < pieces.length; i++)
                show((ImageView) board.getChildAt(i), order.get(i));
        } while (isSolved());
    }

    private void show(ImageView cell, int piece) {
        cell.setTag(piece);
        cell.setImageBitmap(pieces[piece]);
    }
}
