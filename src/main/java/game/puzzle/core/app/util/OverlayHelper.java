/*
 * Sets the system UI flags on one activity's decor view; create decides once whether hide uses
 * sticky immersive mode.
 */
package game.puzzle.core.app.util;

import android.app.Activity;
import android.view.View;

/**
 * Shows the system bars, or hides them for full screen play.
 */
public class OverlayHelper {
    private final Activity activity;
    private final boolean sticky;

    private OverlayHelper(Activity activity, boolean sticky) {
        this.activity = activity;
        this.sticky = sticky;
    }

    /** sticky picks sticky immersive mode for hide(). */
    public static OverlayHelper create(Activity activity, boolean sticky) {
        return new OverlayHelper(activity, sticky);
    }

    public void show() {
        // VISIBLE carries no flag at all, so this clears the fullscreen and immersive flags that
        // hide set.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public void hide() {
        // With sticky, a swipe shows the bars only for a moment; without it, a swipe brings them
        // back and clears the hide flags.
        int immersive = sticky ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_IMMERSIVE;
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | immersive);
    }
}
