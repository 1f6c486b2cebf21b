/*
 * Decodes one asset file into a bitmap and turns read failures into null.
 */
package media.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmaps {
    /**
     * The bitmap decoded from the asset at path, or null when it can't be read.
     */
    public static Bitmap load(Context context, String path) {
        // The stream closes when the block ends, whether the read succeeds or fails; decodeStream
        // itself gives null for data it can't decode.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
