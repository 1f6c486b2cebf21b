/*
 * Static helpers over the app's SharedPreferences: each unlock is a boolean under a key built from
 * the mode name and image number. isUnlocked reads it, and grant writes it; prepare simply calls
 * grant.
 */
package game.puzzle.core.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalratra.puzzle.forest.activity.ModesActivity;

/**
 * Which images are unlocked, per image and mode, kept in the app's SharedPreferences.
 */
public class RewardGranter {
    public static boolean isUnlocked(Context context, int image, ModesActivity.Difficulty mode) {
        // A key that was never written reads false, so images start locked.
        return preferences(context).getBoolean(key(image, mode), false);
    }

    /** Unlocks the image for that mode as the reward of a watched video. */
    public static void grant(Context context, int image, ModesActivity.Difficulty mode) {
        preferences(context).edit().putBoolean(key(image, mode), true).apply();
    }

    /** The free unlock that an image is given from the start. */
    public static void prepare(Context context, int image, ModesActivity.Difficulty mode) {
        grant(context, image, mode);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences((String) null, Context.MODE_PRIVATE);
    }

    private static String key(int image, ModesActivity.Difficulty mode) {
        // Image 1 in Hard gives "Unlocked_Hard_1"; the mode is part of the key, so an unlock in
        // XHard leaves Easy locked.
        return "Unlocked_" + mode.name() + "_" + image;
    }
}
