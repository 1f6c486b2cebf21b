/*
 * Each instance is bound to one index into the activity's otherAppPackages and starts a view
 * intent for that package on every click.
 */
package com.dalratra.puzzle.forest.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of one of the other apps that ModesActivity shows.
 */
class OtherAppClickListener implements View.OnClickListener {
    OtherAppClickListener(ModesActivity modesActivity, int index) {
        this.activity = modesActivity;
        this.index = index;
    }

    final ModesActivity activity;
    final int index;

    @Override
    public void onClick(View v) {
        // index must lie within otherAppPackages or this throws ArrayIndexOutOfBoundsException
        // before any intent starts.
        String packageName = activity.otherAppPackages[index];
        try {
            // Falls back to the web store page when no app handles market: links.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            // Only ActivityNotFoundException is caught; if this second start also finds no
            // handler, it throws.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
