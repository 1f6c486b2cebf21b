/*
 * Checks three rules of the shared util code: RewardGranter unlocks per image and difficulty pair,
 * ConsentPreferences spaces interstitials and banners a minute apart, each on its own timestamp,
 * and buildAdRequest marks requests non-personalised unless consent is PERSONALIZED.
 */
package game.puzzle.core.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalratra.puzzle.forest.activity.ModesActivity.Difficulty;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void anImageIsUnlockedOnlyForTheModeItWasGrantedIn() {
        Context context = RuntimeEnvironment.getApplication();
        // Assumes fresh app storage, where image 2 starts locked.
        assertFalse(RewardGranter.isUnlocked(context, 2, Difficulty.Hard));
        RewardGranter.grant(context, 2, Difficulty.Hard);
        assertTrue(RewardGranter.isUnlocked(context, 2, Difficulty.Hard));
        // A grant covers one image in one mode: other modes and other images stay locked.
        assertFalse(RewardGranter.isUnlocked(context, 2, Difficulty.XHard));
        assertFalse(RewardGranter.isUnlocked(context, 3, Difficulty.Hard));
    }

    @Test
    public void anAdIsDueOnceAMinuteHasPassedSinceTheLastOne() {
        ConsentPreferences preferences = ConsentPreferences.getInstance();
        long now = System.currentTimeMillis();
        // 59 and 61 seconds sit on either side of the 60-second limit; swapping them between the
        // two timers shows each reads only its own timestamp.
        preferences.setLastInterstitialTime(now - 59_000);
        preferences.setLastBannerTime(now - 61_000);
        assertFalse(preferences.isInterstitialDue());
        assertTrue(preferences.isBannerDue());
        preferences.setLastInterstitialTime(now - 61_000);
        preferences.setLastBannerTime(now - 59_000);
        assertTrue(preferences.isInterstitialDue());
        assertFalse(preferences.isBannerDue());
    }

    @Test
    public void requestsAreNonPersonalisedUnlessConsentIsPersonalized() {
        ConsentPreferences preferences = ConsentPreferences.getInstance();
        Context context = RuntimeEnvironment.getApplication();
        for (ConsentStatus status : new ConsentStatus[] {ConsentStatus.UNKNOWN, ConsentStatus.NON_PERSONALIZED}) {
            preferences.consentStatus = status;
            // Both non-personalized states give an AdMob extras bundle whose "npa" is the string
            // "1".
            assertEquals("1", preferences.buildAdRequest(context).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        }
        preferences.consentStatus = ConsentStatus.PERSONALIZED;
        // PERSONALIZED adds no AdMob bundle at all, so the lookup gives null.
        assertNull(preferences.buildAdRequest(context).getNetworkExtrasBundle(AdMobAdapter.class));
    }
}
