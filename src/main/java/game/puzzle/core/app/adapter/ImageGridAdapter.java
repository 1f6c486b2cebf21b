/*
 * Feeds a grid of ImageItems: each cell is an ImageView with the item's bitmap, at full opacity
 * when RewardGranter says that image and mode are unlocked and at LOCKED_ALPHA otherwise.
 */
package game.puzzle.core.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import game.puzzle.core.app.model.ImageItem;
import game.puzzle.core.app.util.RewardGranter;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    private static final float LOCKED_ALPHA = 0.3f;

    private final Context context;
    private final ArrayList<ImageItem> items;

    public ImageGridAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to ImageView, so it must be one this adapter made; bitmap and
        // alpha are both set again below, so nothing carries over from its previous item.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        ImageItem item = items.get(position);
        imageView.setImageBitmap(item.bitmap);
        // A locked image shows dimmed.
        imageView.setAlpha(RewardGranter.isUnlocked(context, item.imageNumber, item.mode) ? 1f : LOCKED_ALPHA);
        return imageView;
    }
}
