// Stand-in for Google's mobile ads SDK (not served here): a banner that takes its request and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request, where the SDK fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
