/*
 * One shared instance whose logEvent joins its four strings into a single info line under TAG.
 */
package game.puzzle.core.app.util;

import android.content.Context;
import android.util.Log;

/**
 * There is no analytics service here: each event is written to the Android log, one line each.
 */
public class AnalyticsTracker {
    public static final String TAG = "AnalyticsTracker";

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /**
     * The context is ignored; every caller gets the same instance.
     */
    public static AnalyticsTracker get(Context context) {
        return INSTANCE;
    }

    public void logEvent(String category, String action, String label, String value) {
        // For example "GamePlayEvent / Easy / Start / Image: 1".
        Log.i(TAG, category + " / " + action + " / " + label + " / " + value);
    }
}
