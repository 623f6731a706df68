/*
 * Checks where the splash screen sends the user once its delay has passed. With an empty database
 * it opens customer settings. With a registered customer it opens the top screen with type "0".
 * Each test idles the paused main looper for three seconds so that the splash's delayed launch has
 * run before the next started activity is read.
 */
package com.gallarel.gallarel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gallarel.gallarel.activity.CustomerSettingsActivity_;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void emptyDatabaseOpensCustomerSettings() {
        SplashActivity_ splash = Robolectric.setupActivity(SplashActivity_.class);
        // Without this idle the delayed start has not fired, getNextStartedActivity returns null
        // and next.getComponent() fails.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CustomerSettingsActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedUserOpensTopWithTypeZero() throws Exception {
        TestSupport.startServer();
        // register adds the customer on WebApiServer before it stores the local rows, so the
        // server must already be running.
        TestSupport.register();
        SplashActivity_ splash = Robolectric.setupActivity(SplashActivity_.class);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TopActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("type"));
    }
}
