/*
 * Opens the modes activity when the timer fires, then finishes the splash so Back does not return
 * to it.
 */
package com.dalratra.puzzle.forest.activity;

import android.content.Intent;

import java.util.TimerTask;

class SplashRedirectTask extends TimerTask {
  final SplashActivity activity;

  SplashRedirectTask(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Intent intent = new Intent(activity, ModesActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }
}
