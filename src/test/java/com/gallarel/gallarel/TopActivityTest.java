/*
 * Tests the top screen. They cover which first fragment each "type" extra opens, how the menu
 * icons and unread badge change between tabs, the back stack a message detail adds, the exit
 * confirmation, and a fetch the server refuses after the screen is left. The content fragment is
 * always looked up under the tag "TAG". start, await, tap and text are public statics so that
 * other tests can drive the same screen.
 */
package com.gallarel.gallarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ListFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gallarel.gallarel.fragment.MessageDetailFragment_;
import com.gallarel.gallarel.fragment.MessageFragment_;
import com.gallarel.gallarel.fragment.MyPageFragment_;
import com.gallarel.gallarel.fragment.SalonInfoFragment_;
import com.gallarel.webapi.WebApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {

    @Test
    public void menusBadgeBackStackAndLeaving() throws Exception {
        register();
        // With type "0" and no stored reservations, the salon info fragment opens first. The back
        // button is hidden because nothing is on the back stack.
        TopActivity_ top = start("0", SalonInfoFragment_.class);
        assertEquals(View.GONE, top.findViewById(R.id.back_button).getVisibility());
        assertEquals(R.drawable.salon, icon(top, R.id.salon_button));
        assertEquals(R.drawable.message_disable, icon(top, R.id.message_button));
        // The badge area is INVISIBLE rather than GONE, so it still takes its space in the layout.
        assertEquals(View.INVISIBLE, top.findViewById(R.id.message_not_read_area).getVisibility());

        top.findViewById(R.id.message_button).performClick();
        await(top, MessageFragment_.class);
        assertEquals(R.drawable.salon_disable, icon(top, R.id.salon_button));
        assertEquals(R.drawable.message, icon(top, R.id.message_button));
        // This is read only after await has seen the message fetch's progress dialog close, which
        // is when the count is shown.
        assertEquals("2", text(top, R.id.message_not_read_count));

        // a detail goes on the back stack; the top menu's back returns
        tap(top, 0);
        // The back button appears only while a detail sits on the back stack.
        assertEquals(View.VISIBLE, top.findViewById(R.id.back_button).getVisibility());
        top.findViewById(R.id.back_button).performClick();
        await(top, MessageFragment_.class);
        assertEquals(View.GONE, top.findViewById(R.id.back_button).getVisibility());

        // nothing to pop: back asks first
        top.onBackPressed();
        // With an empty back stack, onBackPressed shows a confirmation instead of finishing.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(top.getString(R.string.dialog_msg_app_finish), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers its button click through a Handler message, so the looper must run
        // before isFinishing can turn true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top.isFinishing());
    }

    @Test
    public void firstScreenFollowsTypeAndStoredReserves() throws Exception {
        register();
        // Type "1" opens the message list, and the header shows the salon name from the SalonInfo
        // row that register stored.
        assertEquals("ギャラレル 渋谷店", text(start("1", MessageFragment_.class), R.id.salon_name));
        start("2", MyPageFragment_.class);
        // My Page has stored the customer's reservations: now "0" opens it too
        start("0", MyPageFragment_.class);
    }

    /** A fetch refused after its screen was left (its activity gone) shows nothing more. */
    @Test
    public void fetchRefusedAfterLeavingShowsNothing() throws Exception {
        register();
        // The server now refuses every fetch for S001, so each first screen's fetch ends in its
        // error path.
        WebApiServer.removeSalon("S001");
        // Each type opens a different first fragment, so each one's fetch is checked.
        for (String type : new String[] {"0", "1", "2"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopActivity_.class).putExtra("type", type);
            ActivityController<TopActivity_> screen = Robolectric.buildActivity(TopActivity_.class, intent);
            // setup is the action itself, so the first fetch starts during activity creation while
            // the AsyncTask queue is held. The activity is destroyed before the fetch is refused.
            TestSupport.endsAfterLeaving(screen, screen::setup);
        }
    }

    /** Registers S001 on the started stand-in, as registration leaves it. */
    public static String register() throws Exception {
        // The server must run before TestSupport.register, which adds the customer there.
        TestSupport.startServer();
        return TestSupport.register();
    }

    /** Starts the top screen with the type and waits for its first screen. */
    public static TopActivity_ start(String type, Class<? extends Fragment> first) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopActivity_.class).putExtra("type", type);
        TopActivity_ top = Robolectric.buildActivity(TopActivity_.class, intent).setup().get();
        await(top, first);
        return top;
    }

    /** Waits until the content is of the type and its fetch (under a progress dialog) is over. */
    public static Fragment await(final TopActivity_ top, Class<? extends Fragment> type) throws Exception {
        // Both parts are needed. Checking the fragment alone would return while its fetch still
        // runs under a progress dialog.
        TestSupport.waitFor(() -> type.isInstance(top.getFragmentManager().findFragmentByTag("TAG"))
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
        return top.getFragmentManager().findFragmentByTag("TAG");
    }

    /** Taps the row of the message list and waits for the detail. */
    public static Fragment tap(TopActivity_ top, int row) throws Exception {
        ((ListFragment) top.getFragmentManager().findFragmentByTag("TAG")).getListView().performItemClick(null, row, 0);
        // The list row click pushes the detail, which replaces the fragment under "TAG".
        return await(top, MessageDetailFragment_.class);
    }

    public static String text(TopActivity_ top, int id) {
        return ((TextView) top.findViewById(id)).getText().toString();
    }

    private static int icon(TopActivity_ top, int id) {
        // This compares the drawable's resource id, so the assertions check which icon resource
        // was set, not how it looks.
        return shadowOf(((ImageButton) top.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
