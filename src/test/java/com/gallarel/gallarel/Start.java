/*
 * Launches the app the way a home-screen launcher would, then prints the screen it lands on and
 * every visible text. launch starts WebApiServer, asks the package manager for the package's
 * launch intent and builds that activity through its full lifecycle. It then idles the main looper
 * three seconds so the splash can start its next activity. That next activity is built from the
 * captured intent and its view tree is walked.
 */
package com.gallarel.gallarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallarel.webapi.WebApiServer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn test -Dtest=Start): Robolectric is the app's host here. It starts
 * the Web API stand-in, launches the launcher activity as a launcher would, lets the splash run and
 * prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        WebApiServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // If this idle is missing, getNextStartedActivity returns null and the next line's
        // getComponent() throws.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records a started intent and never runs it, so the next screen has to
        // be built here from the recorded intent.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Depth-first walk. A shown TextView prints its text indented, and every ViewGroup recurses
     * into its children in index order, so the output follows the layout order. Buttons extend
     * TextView, so their labels print too.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
