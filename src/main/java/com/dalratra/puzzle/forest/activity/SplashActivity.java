/*
 * Shows the splash layout and schedules SplashRedirectTask to run once after 2000 ms on the
 * Timer's own thread. Cancelling the timer in onDestroy drops the task if the activity is
 * destroyed first.
 */
package com.dalratra.puzzle.forest.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dalratra.puzzle.forest.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
    private Timer timer;
    private TimerTask splashTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        timer = new Timer();
        splashTask = new SplashRedirectTask(this);
        timer.schedule(splashTask, 2000);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
