/*
 * One shared loader that turns an image number and folder into an asset path and decodes it
 * through AssetBitmaps.
 */
package game.puzzle.core.app.loader;

import android.content.Context;
import android.graphics.Bitmap;

import media.assets.AssetBitmaps;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Image number of folder ("thumbs" or "images") from the assets. Encrypted assets can't be read:
     * this project ships its images plain and holds no decoder.
     */
    public Bitmap load(Context context, int number, String folder, boolean encrypted) {
        if (encrypted)
            return null;
        // Number 1 in folder "images" reads "images/1.png"; a missing or unreadable asset gives
        // null.
        return AssetBitmaps.load(context, folder + "/" + number + ".png");
    }
}
