/*
 * Handles the No button of the rewarded-video dialog with no further action; the dialog dismisses
 * itself.
 */
package com.dalratra.puzzle.forest.activity;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
    NegativeClickListener(ImageClickListener imageClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
