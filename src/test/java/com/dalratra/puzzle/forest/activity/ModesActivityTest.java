/*
 * Drives ModesActivity under Robolectric and checks the intents its clicks start: a difficulty's
 * image grid, store pages for the other apps and the publisher, a web fallback when no store app
 * exists, the share chooser, and the ads consent flow. Each started intent is popped with
 * getNextStartedActivity, so every click is read back before the next one. Tests that need a
 * controller or preset consent state call AppFlow.reset and build the activity themselves.
 */
package com.dalratra.puzzle.forest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.dalratra.puzzle.forest.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import game.puzzle.core.app.util.ConsentPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ModesActivityTest {
    @Test
    public void eachDifficultyButtonOpensTheImageGridWithItsMode() {
        ModesActivity modes = AppFlow.modes();
        for (ModesActivity.Difficulty mode : ModesActivity.Difficulty.values()) {
            // MODE_BUTTONS is indexed by ordinal, so its ids must follow the order in which
            // Difficulty declares its values.
            modes.findViewById(AppFlow.MODE_BUTTONS[mode.ordinal()]).performClick();
            Intent intent = shadowOf(modes).getNextStartedActivity();
            assertEquals(ImageSelectorActivity.class.getName(), intent.getComponent().getClassName());
            // The mode travels as its enum name in the "mode" extra, so Difficulty.Hard arrives as
            // "Hard".
            assertEquals(mode.name(), intent.getStringExtra("mode"));
        }
    }

    @Test
    public void showsTheOtherAppsThatAreNotInstalledAndOpensTheirStorePages() {
        AppFlow.reset();
        // Builds its own controller so the activity can be paused and resumed below.
        ActivityController<ModesActivity> controller = Robolectric.buildActivity(ModesActivity.class).setup();
        ModesActivity modes = controller.get();
        // This app is skipped, so the two other packages fill two of the four slots.
        assertEquals(2, modes.otherAppPackages.length);
        // Two packages fill slots 1 and 2 only; the banner stays gone until CanDisplayAds is
        // stored as true.
        assertEquals(View.VISIBLE, modes.findViewById(R.id.imageViewApp2Image).getVisibility());
        assertEquals(View.GONE, modes.findViewById(R.id.imageViewApp3Image).getVisibility());
        assertEquals(View.GONE, modes.findViewById(R.id.adViewBannerC).getVisibility());

        modes.findViewById(R.id.imageViewApp2Image).performClick();
        assertEquals("market://details?id=" + modes.otherAppPackages[1], shadowOf(modes).getNextStartedActivity().getDataString());
        modes.findViewById(R.id.imageViewPlusImage).performClick();
        assertEquals("market://search?q=pub:Dalratra", shadowOf(modes).getNextStartedActivity().getDataString());

        // The cast picks the String overload for a null name; commit stores the flag before the
        // resume.
        modes.getSharedPreferences((String) null, 0).edit().putBoolean("CanDisplayAds", true).commit();
        controller.pause().resume();
        View banner = modes.findViewById(R.id.adViewBannerC);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertTrue(shadowOf(modes).getNextStartedActivity().getDataString().startsWith("market://details?id=com.example."));
    }

    @Test
    public void otherAppFallsBackToTheWebStorePageWithoutAStoreApp() {
        ModesActivity modes = AppFlow.modes();
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(modes.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(modes.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(modes.getApplication()).checkActivities(true);

        modes.findViewById(R.id.imageViewApp1Image).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + modes.otherAppPackages[0],
                shadowOf(modes).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        ModesActivity modes = AppFlow.modes();
        modes.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(modes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.dalratra.puzzle.forest"));
    }

    @Test
    public void outsideTheEeaConsentBecomesPersonalizedWithNoForm() {
        ModesActivity modes = AppFlow.modes();
        // ConsentInformation starts with debug geography DISABLED, so the request is not in the
        // EEA, no form opens and the status becomes PERSONALIZED.
        assertEquals(ConsentStatus.PERSONALIZED, ConsentPreferences.getInstance().consentStatus);
        assertEquals(View.GONE, modes.findViewById(R.id.btnAdsSettings).getVisibility());
        assertEquals(0, formsOpened());
    }

    @Test
    public void inTheEeaTheConsentFormShowsAndTheSettingsButtonOpensItAgain() {
        AppFlow.reset();
        // Set before building so startup sees the EEA; getInstance ignores its context, so null is
        // accepted.
        ConsentInformation.getInstance(null).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        ModesActivity modes = Robolectric.buildActivity(ModesActivity.class).setup().get();
        assertEquals(1, formsOpened());
        // Stays UNKNOWN because requestConsentInfoUpdate always reports UNKNOWN and the form never
        // calls onConsentFormClosed.
        assertEquals(ConsentStatus.UNKNOWN, ConsentPreferences.getInstance().consentStatus);
        View settings = modes.findViewById(R.id.btnAdsSettings);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        // Log lines accumulate through the test, so the settings click takes the count from 1 to
        // 2.
        assertEquals(2, formsOpened());
    }

    private static long formsOpened() {
        return ShadowLog.getLogsForTag("Puzzle").stream().filter(log -> log.msg.startsWith("onConsentFormOpened")).count();
    }
}
