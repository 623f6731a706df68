/*
 * Tests under Robolectric that a push broadcast posts a notification and that tapping it leads to
 * the screen chosen by the push's type. setUp starts the TestSupport server and registers before
 * each test. push() delivers the broadcast, runs the main looper and returns the single
 * notification shown. open() then replays the tap: it builds the splash from the notification's
 * intent, lets three seconds of looper time pass, follows the splash's next started activity to
 * the top activity, and waits until that activity's "TAG" fragment has its list loaded.
 */
package com.gallarel.gallarel.receiver;

import static com.gallarel.gallarel.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ListFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.SplashActivity_;
import com.gallarel.gallarel.TestSupport;
import com.gallarel.gallarel.TopActivity_;
import com.gallarel.gallarel.fragment.MessageFragment_;
import com.gallarel.gallarel.fragment.MyPageFragment_;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.register();
        context = RuntimeEnvironment.getApplication();
    }

    /** A push posts the notification, whose tap opens the splash and then the messages. */
    @Test
    public void pushNotifiesAndTapOpensMessages() throws Exception {
        Notification notification = push("1", "お知らせです");
        assertEquals(context.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("お知らせです", shadowOf(notification).getContentText());
        assertTrue(open(notification) instanceof MessageFragment_);
    }

    /** A second push replaces the notification, and its type "2" opens My Page. */
    @Test
    public void secondPushReplacesAndOpensMyPage() throws Exception {
        push("1", "お知らせです");
        Notification notification = push("2", "ご予約です");
        assertEquals("ご予約です", shadowOf(notification).getContentText());
        assertTrue(open(notification) instanceof MyPageFragment_);
    }

    /** Broadcasts the push to the manifest's receiver; returns the one notification shown. */
    private Notification push(String type, String alert) {
        // The package restricts delivery to this app's receivers. The JSON is built by plain
        // concatenation, so type and alert must not contain quotes or backslashes.
        context.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(context.getPackageName())
                .putExtra("com.parse.Data", "{\"type\":\"" + type + "\",\"alert\":\"" + alert + "\"}"));
        // Idling runs the queued receiver work. Without it, the notification manager could still
        // be empty when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> all = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Requiring exactly one notification is what proves, in the second test, that the second
        // push replaced the first rather than adding to it.
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** Taps the notification, runs the splash and returns the top screen's content once loaded. */
    private static Fragment open(Notification notification) throws Exception {
        // The saved intent is the one wrapped by the notification's PendingIntent, so the test can
        // launch the splash from it directly.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity_.class.getName(), intent.getComponent().getClassName());
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class, intent).setup().get();
        // Advancing the looper clock by three seconds runs delayed posts due by then. The splash's
        // next started activity is read only after this.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TopActivity_.class.getName(), next.getComponent().getClassName());
        TopActivity_ top = Robolectric.buildActivity(TopActivity_.class, next).setup().get();
        FragmentManager manager = top.getFragmentManager();
        // waitFor polls until the tagged fragment is a ListFragment with an adapter, so the
        // returned fragment has finished loading.
        waitFor(() -> manager.findFragmentByTag("TAG") instanceof ListFragment
                && ((ListFragment) manager.findFragmentByTag("TAG")).getListAdapter() != null);
        return manager.findFragmentByTag("TAG");
    }
}
