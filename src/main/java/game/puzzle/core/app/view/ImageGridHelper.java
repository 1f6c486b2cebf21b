/*
 * Holds four padding values given through setPadding and puts them on the activity's content view
 * only when apply is called.
 */
package game.puzzle.core.app.view;

import android.app.Activity;

public class ImageGridHelper {
    private final Activity activity;
    /**
     * All zero until setPadding is called.
     */
    private int left, top, right, bottom;

    public ImageGridHelper(Activity activity) {
        this.activity = activity;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** Gives the activity's content the padding set. */
    public void apply() {
        activity.findViewById(android.R.id.content).setPadding(left, top, right, bottom);
    }
}
