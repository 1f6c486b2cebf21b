/*
 * Checks ImageSelectorActivity end to end: thumbnails and lock state, starting a game with its
 * extras, the interstitial on return and its timing, rewarded-video unlocks per mode, and ad event
 * logging. logged looks for an exact line in AnalyticsTracker's log output.
 */
package com.dalratra.puzzle.forest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;

import com.dalratra.puzzle.forest.R;
import com.google.android.gms.ads.AdRequest;

import game.puzzle.core.app.util.AnalyticsTracker;
import game.puzzle.core.app.util.ConsentPreferences;
import game.puzzle.core.app.util.RewardGranter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {
    @Test
    @Config(qualifiers = "w960dp-h1600dp-mdpi")
    public void showsEveryThumbnailWithOnlyTheFirstUnlocked() {
        // On a 960 dp wide mdpi screen the grid shows three columns.
        ImageSelectorActivity selector = AppFlow.selector(ModesActivity.Difficulty.Hard);
        GridView grid = selector.findViewById(R.id.gridViewImages);
        assertEquals(3, grid.getNumColumns());
        assertEquals(3, grid.getAdapter().getCount());
        // Only image 1 shows at full opacity; the others show at the locked alpha.
        assertEquals(1f, grid.getAdapter().getView(0, null, grid).getAlpha(), 0f);
        assertTrue(grid.getAdapter().getView(1, null, grid).getAlpha() < 1f);
        assertTrue(grid.getAdapter().getView(2, null, grid).getAlpha() < 1f);
        // Image 1 is stored as unlocked for Hard by the time the grid is shown.
        assertTrue(RewardGranter.isUnlocked(selector, 1, ModesActivity.Difficulty.Hard));
    }

    @Test
    public void playingAnUnlockedImageOpensThePuzzleAndShowsTheInterstitialOnReturn() {
        ImageSelectorActivity selector = AppFlow.selector(ModesActivity.Difficulty.Easy);
        AppFlow.tapImage(selector, 0);
        // The puzzle is started for a result with request code 1, so its return reaches the
        // selector.
        ShadowActivity.IntentForResult started = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(ImagePuzzle.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals("Easy", started.intent.getStringExtra("mode"));
        // Position 0 maps to image number 1.
        assertEquals(1, started.intent.getIntExtra("imageNum", 0));
        assertTrue(logged("GamePlayEvent / Easy / Start / Image: 1"));

        // Idling lets the interstitial finish loading.
        ShadowLooper.idleMainLooper();
        assertTrue(ConsentPreferences.getInstance().interstitialAd.isLoaded());
        // Returning from the game shows the loaded interstitial, which then is no longer loaded
        // and logs Opened with the mode.
        shadowOf(selector).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(ConsentPreferences.getInstance().interstitialAd.isLoaded());
        assertTrue(logged("AdEvent / Interstitial Ad / Opened / Easy"));
    }

    @Test
    public void noInterstitialIsRequestedBeforeOneIsDue() {
        ImageSelectorActivity selector = AppFlow.selector(ModesActivity.Difficulty.Easy);
        // Stamping the interstitial time now makes it not due, so no interstitial is loaded.
        ConsentPreferences.getInstance().setLastInterstitialTime(System.currentTimeMillis());
        AppFlow.tapImage(selector, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(ConsentPreferences.getInstance().interstitialAd.isLoaded());
    }

    @Test
    public void aWatchedVideoUnlocksTheLockedImageForThatModeAndNoDoesNothing() {
        ImageSelectorActivity selector = AppFlow.selector(ModesActivity.Difficulty.XHard);
        // Idling lets the rewarded video load.
        ShadowLooper.idleMainLooper();
        assertTrue(selector.rewardAvailable);

        // Position 2 is image 3; declining the dialog leaves it locked.
        AppFlow.tapImage(selector, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(RewardGranter.isUnlocked(selector, 3, ModesActivity.Difficulty.XHard));

        AppFlow.tapImage(selector, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(selector.getString(R.string.rewarderAdTitle), shadowOf(dialog).getTitle().toString());
        // Accepting plays the video, whose reward unlocks image 2 for XHard only.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(RewardGranter.isUnlocked(selector, 2, ModesActivity.Difficulty.XHard));
        assertFalse(RewardGranter.isUnlocked(selector, 2, ModesActivity.Difficulty.Easy));
        assertTrue(logged("AdEvent / Rewarded Ad / Video Rewarded / XHard"));
    }

    @Test
    public void aLaterVisitToTheGridIsOfferedTheVideoToo() {
        ModesActivity modes = AppFlow.modes();
        modes.findViewById(R.id.btnEasy).performClick();
        // The first selector is fully destroyed before the second opens, so the video must be
        // offered again on a new visit.
        AppFlow.follow(modes, ImageSelectorActivity.class).pause().stop().destroy();
        modes.findViewById(R.id.btnHard).performClick();
        ImageSelectorActivity selector = AppFlow.follow(modes, ImageSelectorActivity.class).get();
        ShadowLooper.idleMainLooper();
        assertTrue(selector.rewardAvailable);
    }

    @Test
    public void aLockedImageWithNoVideoLoadedShowsAToastAndLogsTheMiss() {
        ImageSelectorActivity selector = AppFlow.selector(ModesActivity.Difficulty.Medium);
        // With no video, a tap on a locked image shows a toast instead of the dialog.
        selector.rewardAvailable = false;
        AppFlow.tapImage(selector, 1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(selector.getString(R.string.no_ad_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(logged("AdEvent / Rewarded Ad / Video Not Availible / Medium"));
        assertFalse(RewardGranter.isUnlocked(selector, 2, ModesActivity.Difficulty.Medium));
    }

    @Test
    public void adEventsAreLoggedWithTheModeOrTheErrorName() {
        ImageSelectorActivity selector = AppFlow.selector(ModesActivity.Difficulty.XXHard);
        ShadowLooper.idleMainLooper();
        assertTrue(logged("AdEvent / Rewarded Ad / Loaded / XXHard"));
        // Calling the listener directly checks the error name path without a real failed load.
        new SelectorInterstitialAdListener(selector).onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        assertTrue(logged("AdEvent / Interstitial Ad / Faild / ERROR_CODE_NO_FILL"));
    }

    static boolean logged(String event) {
        // The whole message must match, not just part of it.
        return ShadowLog.getLogsForTag(AnalyticsTracker.TAG).stream().anyMatch(log -> log.msg.equals(event));
    }
}
