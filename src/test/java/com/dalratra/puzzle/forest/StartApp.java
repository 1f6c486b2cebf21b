/*
 * Finds the launch intent from the package manager and builds that activity through its full
 * start-up. It then waits for the activity to finish, builds whatever activity it asked to start
 * next and walks that screen's view tree for text.
 */
package com.dalratra.puzzle.forest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, under Robolectric, its host here: the manifest's
 * MAIN/LAUNCHER activity, then the screen it redirects to. Prints that screen's name and the
 * texts of its visible views. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Polls every 50 ms for up to ten seconds for the launcher to finish; if it never does,
        // the loop gives up at the deadline.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!launcher.isFinishing() && System.currentTimeMillis() < deadline)
            Thread.sleep(50);
        // With no started activity, the launcher itself is the screen that gets printed.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity screen = next == null ? launcher : Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // isShown needs the view and all its ancestors visible, so hidden texts are skipped;
        // groups are walked depth first in child order.
        if (view instanceof TextView && view.isShown())
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
