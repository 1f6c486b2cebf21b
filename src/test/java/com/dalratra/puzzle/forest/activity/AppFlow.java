/*
 * Helpers the tests build on. modes resets shared state and starts ModesActivity, selector clicks
 * a difficulty button, and tapImage clicks a grid cell. follow starts whichever activity was
 * requested last, puzzle chains these to open a game, and touch sends one synthetic motion event.
 */
package com.dalratra.puzzle.forest.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.dalratra.puzzle.forest.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import game.puzzle.core.app.util.ConsentPreferences;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Walks the app's screens as a player does, from ModesActivity on, and resets the state that the
 * app keeps in static fields, which outlives a test under Robolectric.
 */
final class AppFlow {
    /** The difficulty buttons of activity_modes, in the order of ModesActivity.Difficulty. */
    static final int[] MODE_BUTTONS = {R.id.btnEasy, R.id.btnMedium, R.id.btnHard, R.id.btnXHard, R.id.btnXXHard, R.id.btnXXXHard};

    /**
     * Clears every static ad field and both timestamps, so ads are due again and no ad object from
     * an earlier test is reused.
     */
    static void reset() {
        ConsentPreferences preferences = ConsentPreferences.getInstance();
        ConsentPreferences.rewardedVideoAd = null;
        preferences.interstitialAd = null;
        preferences.consentStatus = ConsentStatus.UNKNOWN;
        preferences.setLastInterstitialTime(0);
        preferences.setLastBannerTime(0);
        // Turns off any debug geography that an earlier test set.
        ConsentInformation.getInstance(null).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_DISABLED);
    }

    static ModesActivity modes() {
        reset();
        return Robolectric.buildActivity(ModesActivity.class).setup().get();
    }

    /** Starts the activity that from asked for last, checking that it is of that class. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off the queue, so a second follow needs a second
        // request; with none queued, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static ImageSelectorActivity selector(ModesActivity.Difficulty mode) {
        ModesActivity modes = modes();
        // Indexing MODE_BUTTONS by ordinal needs the array in the enum's order.
        modes.findViewById(MODE_BUTTONS[mode.ordinal()]).performClick();
        return follow(modes, ImageSelectorActivity.class).get();
    }

    static void tapImage(ImageSelectorActivity selector, int position) {
        GridView grid = selector.findViewById(R.id.gridViewImages);
        // Clicks a fresh cell view from the adapter and passes the position as the id too,
        // matching getItemId.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** The puzzle of image 1, opened from the image grid. */
    static ActivityController<ImagePuzzle> puzzle(ModesActivity.Difficulty mode) {
        // Position 0 is image 1, as the selector test's imageNum check shows.
        ImageSelectorActivity selector = selector(mode);
        tapImage(selector, 0);
        return follow(selector, ImagePuzzle.class);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A one-pointer event with meta state 0, whose x and y are in the view's own coordinates;
        // recycle hands it back to the pool once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
