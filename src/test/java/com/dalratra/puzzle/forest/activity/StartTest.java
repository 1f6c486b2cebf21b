/*
 * Starts SplashActivity, checks it shows a TextView reading "Forest Puzzle" and is not yet
 * finishing, then polls until it finishes and has started ModesActivity.
 */
package com.dalratra.puzzle.forest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashShowsThenOpensModesAfterTwoSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Forest Puzzle", ((TextView) shadowOf(splash).getContentView()).getText().toString());
        assertFalse(splash.isFinishing());

        // The redirect runs on the Timer's own thread, in real time.
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls every 50 ms with a 10-second cap, well above the expected two seconds, so a slow
        // run still passes and a stuck one fails at the next assert.
        while (!splash.isFinishing() && System.currentTimeMillis() < deadline)
            Thread.sleep(50);
        assertTrue(splash.isFinishing());
        assertEquals(ModesActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
