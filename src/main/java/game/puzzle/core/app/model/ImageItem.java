/*
 * One grid entry: the bitmap to show, plus the image number and mode whose unlock state
 * ImageGridAdapter checks.
 */
package game.puzzle.core.app.model;

import android.graphics.Bitmap;

import com.dalratra.puzzle.forest.activity.ModesActivity;

public class ImageItem {
    public Bitmap bitmap;
    public ModesActivity.Difficulty mode;
    public int imageNumber;
}
