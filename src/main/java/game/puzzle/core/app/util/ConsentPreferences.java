/*
 * One shared instance holds the consent status, the shared interstitial and the times of the last
 * interstitial and banner. The Due checks compare the current time with those times, callers stamp
 * new times through the setters, and buildAdRequest turns the consent status into request extras.
 */
package game.puzzle.core.app.util;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * The consent state and the ads that the screens share, with the times that space the ads out.
 */
public class ConsentPreferences {
    /** An ad is due once this much time has passed since the last one. */
    private static final long AD_INTERVAL_MILLIS = 60 * 1000;

    private static final ConsentPreferences INSTANCE = new ConsentPreferences();

    /**
     * Static, unlike the other fields, but shared the same way; the tests reset it along with the
     * rest.
     */
    public static RewardedVideoAd rewardedVideoAd;

    public ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    public boolean inEea;
    public String privacyUrl = "https://example.com/privacy-policy";
    public InterstitialAd interstitialAd;

    /**
     * Both start at 0, so the first check is always due.
     */
    private long lastInterstitialTime;
    private long lastBannerTime;

    public static ConsentPreferences getInstance() {
        return INSTANCE;
    }

    public boolean isInterstitialDue() {
        // Stamped at time t, an interstitial is not due at t + 59 999 ms and is due from t + 60
        // 000 ms on.
        return System.currentTimeMillis() - lastInterstitialTime >= AD_INTERVAL_MILLIS;
    }

    public void setLastInterstitialTime(long time) {
        lastInterstitialTime = time;
    }

    public boolean isBannerDue() {
        return System.currentTimeMillis() - lastBannerTime >= AD_INTERVAL_MILLIS;
    }

    public void setLastBannerTime(long time) {
        lastBannerTime = time;
    }

    /** The request the app sends: non-personalised (npa=1) unless consent is PERSONALIZED. */
    public AdRequest buildAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // UNKNOWN and NON_PERSONALIZED both get the npa extra.
        if (consentStatus != ConsentStatus.PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }
}
