/*
 * Robolectric tests that drive the top screen opened on My Page against the local web API server,
 * checking the reservation list, its detail, and the booking web page. Each test starts with a
 * restarted server and a newly registered customer whose key is kept in a field. The helpers open
 * the screen, find the current content fragment by its tag, tap list rows and wait for the next
 * fragment. Fetches run on background tasks, so most checks poll with waitFor. tearDown then idles
 * the main looper so late answers are handled before the next test.
 */
package com.gallarel.gallarel.fragment;

import static com.gallarel.gallarel.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.ListFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.TestSupport;
import com.gallarel.gallarel.TopActivity_;
import com.gallarel.gallarel.asynctask.get.reserve.GetReserveAsyncTask;
import com.gallarel.gallarel.asynctask.get.reserve.GetReserveParamsDto;
import com.gallarel.gallarel.asynctask.post.readreserve.PostReadReserveAsyncTask;
import com.gallarel.gallarel.asynctask.post.readreserve.PostReadReserveParamsDto;
import com.gallarel.gallarel.db.dao.MasterLastUpdateDao;
import com.gallarel.gallarel.db.dao.ReserveDao;
import com.gallarel.gallarel.db.dao.SalonInfoDao;
import com.gallarel.gallarel.db.dao.UnreadCountDao;
import com.gallarel.gallarel.db.model.Reserve;
import com.gallarel.gallarel.db.model.SalonInfo;
import com.gallarel.gallarel.db.model.UnreadCount;
import com.gallarel.webapi.WebApiServer;

import java.net.URL;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyPageAndReservTest {

    /**
     * Base of the booking pages on the local server; the booking test stores this base plus
     * "S001/" as the salon's site and expects the customer key to be appended when the page loads.
     */
    private static final String BOOK = "http://127.0.0.1:18080/book/";

    /**
     * Customer key returned by registration, set fresh in setUp for each test.
     */
    private String key;

    /**
     * Starts the server before registering, so each test sees only the server state its
     * registration creates.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        key = TestSupport.register();
    }

    /** Lets answers on their way reach their tasks: no task outlives its test. */
    @After
    public void tearDown() throws Exception {
        // Ten rounds of an idle followed by a 50 ms sleep allow about half a second for background
        // answers to post their callbacks, and each idle runs whatever has been posted so far.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** My Page lists the customer's reservations; a tap marks one read and opens its detail. */
    @Test
    public void myPageListsReservationsAndTapOpensDetail() throws Exception {
        TopActivity_ top = startMyPage();
        ListAdapter adapter = list(top);
        // After registration the list holds two reservations, R001 first and R002 second.
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, null);
        assertEquals(disp("R001"), text(row, R.id.date));
        assertEquals("山田 花子", text(row, R.id.person));
        assertEquals("カット＋カラー", text(row, R.id.receive_menu));
        // Both reservations start unread, so the reservation unread count is 2.
        assertEquals(2L, unread());

        // Opening R001 marks it read locally and lowers the count from 2 to 1, which the My Page
        // badge then shows as "1".
        openDetail(top, 0);
        assertTrue(new ReserveDao().select("R001").read);
        assertEquals(1L, unread());
        View badge = top.findViewById(R.id.mypage_not_read_area);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", text(badge, R.id.mypage_not_read_count));
        assertEquals("R001", content(top).getArguments().getString("reserveId"));
        // remoteRead changes only after the read post is answered, so the test waits for it to
        // avoid ending while that post is still running.
        waitFor(() -> new ReserveDao().select("R001").remoteRead);
    }

    /**
     * The fetch stops its request queue; known ids are updated in place and a read one counts as
     * unread again; new ones count too; an update alone advances the last update; one over a year
     * old is dropped again with its unread mark.
     */
    @Test
    public void refetchUpsertsCountsNewAndDropsYearOld() throws Exception {
        // Last update time stored before this test's fetch, so the first refetch can be shown to
        // move it forward.
        Date initial = new MasterLastUpdateDao().selectByReserve().lastUpdate;
        long dispatchers = TestSupport.dispatchers();
        fetchReserves();
        // The check uses <= against the dispatcher count taken before the fetch, so it passes once
        // the queue the fetch created has been stopped again.
        waitFor(() -> TestSupport.dispatchers() <= dispatchers);
        Date last = new MasterLastUpdateDao().selectByReserve().lastUpdate;
        assertTrue(last.after(initial));
        // R001 is marked read and the count is forced to 1, so the refetch of the changed R001 has
        // to clear the read flag and raise the count back to 2.
        Reserve r001 = new ReserveDao().select("R001");
        r001.read = true;
        new ReserveDao().update(r001);
        UnreadCount count = new UnreadCountDao().selectByReserve();
        count.unreadCount = 1L;
        new UnreadCountDao().update(count);
        // The server now holds R001 four days from now with new content, which the next fetch
        // receives as an update of a known id.
        putReserve("R001", 4, "カットのみ");
        fetchReserves();
        assertEquals("カットのみ", new ReserveDao().select("R001").content);
        assertFalse(new ReserveDao().select("R001").read);
        assertEquals(2L, unread());
        assertTrue(new MasterLastUpdateDao().selectByReserve().lastUpdate.after(last));

        // R900 lies 400 days in the past, so it is over a year old. The count stays at 2, meaning
        // the one it added is taken back when the row is dropped, and only R001 and R002 remain.
        putReserve("R900", -400, "カット");
        fetchReserves();
        assertNull(new ReserveDao().select("R900"));
        assertEquals(2, new ReserveDao().selectAll().size());
        assertEquals(2L, unread());
    }

    /** A refused fetch shows the error alert and still lists the stored reservations. */
    @Test
    public void refusedFetchAlertsAndListsStored() throws Exception {
        // The first fetch stores the reservations locally. Removing the salon then makes the
        // server refuse the fetch that My Page starts, so the two rows come from the local store.
        fetchReserves();
        WebApiServer.removeSalon("S001");
        TopActivity_ top = startMyPage();
        assertEquals(2, list(top).getCount());
        assertEquals(top.getString(R.string.dialog_msg_error_get_reserve),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** The detail shows the reservation, posts it read, and cancelling returns to My Page. */
    @Test
    public void detailPostsReadAndCancelReturnsToMyPage() throws Exception {
        final TopActivity_ top = startMyPage();
        View view = openDetail(top, 0);
        assertEquals(disp("R001"), text(view, R.id.reserv_date));
        assertEquals("山田 花子", text(view, R.id.reserv_person));
        assertEquals("カット＋カラー", text(view, R.id.reserv_content));
        assertEquals("前髪は短めに", text(view, R.id.reserv_remarks));
        // Waits until both the server records an open date for R001 and the local row is flagged
        // as posted.
        waitFor(() -> WebApiServer.reserve("R001").has("openDate") && new ReserveDao().select("R001").remoteRead);

        // The cancel button is visible because R001 has a cancel URL.
        View cancel = view.findViewById(R.id.reserve_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        waitFor(() -> top.getString(R.string.dialog_msg_success_post_cancel_reserve)
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // After the success alert, the server has marked R001 cancelled and the local row has been
        // deleted.
        assertTrue(WebApiServer.reserve("R001").has("cancelled"));
        assertNull(new ReserveDao().select("R001"));

        // Pressing OK on the success alert returns to My Page, whose refilled list now holds only
        // R002.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list(top) != null);
        assertEquals(1, list(top).getCount());
    }

    /** A cancel the server refuses, as one cancelled elsewhere, alerts and keeps the reservation. */
    @Test
    public void refusedCancelAlertsAndKeepsReservation() throws Exception {
        final TopActivity_ top = startMyPage();
        View view = openDetail(top, 0);
        // Calling the cancel URL directly cancels R001 on the server first, so the app's own
        // cancel request is refused.
        new URL(new ReserveDao().select("R001").cancelUrl).openStream().close();
        view.findViewById(R.id.reserve_cancel).performClick();
        waitFor(() -> top.getString(R.string.dialog_msg_error_post_cancel_reserve)
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertNotNull(new ReserveDao().select("R001"));
    }

    /** A cancel that ends after the detail was left shows nothing more. */
    @Test
    public void cancelEndingAfterLeavingShowsNothing() throws Exception {
        ActivityController<TopActivity_> screen = myPage();
        View view = openDetail(screen.get(), 0);
        // The cancel is tapped inside endsAfterLeaving, which is given the screen's controller so
        // that it can leave the screen while the request is still running.
        TestSupport.endsAfterLeaving(screen, () -> view.findViewById(R.id.reserve_cancel).performClick());
    }

    /** A read post cancelled before it reports tells its caller once. */
    @Test
    public void cancelledReadPostReportsOnce() throws Exception {
        // cancels builds the task with a callback of the given type, cancels it and returns how
        // many times the callback was told; exactly one report is expected.
        assertEquals(1, TestSupport.cancels(PostReadReserveAsyncTask.PostReadReserveAsyncTaskCallback.class,
                c -> new PostReadReserveAsyncTask(RuntimeEnvironment.getApplication(), c), new PostReadReserveParamsDto()));
    }

    /** A reservation without a cancel URL shows no cancel button. */
    @Test
    public void noCancelButtonWithoutCancelUrl() throws Exception {
        // Position 1 is R002, which has no cancel URL.
        View view = openDetail(startMyPage(), 1);
        assertEquals(View.GONE, view.findViewById(R.id.reserve_cancel).getVisibility());
        // Waits for the read post of R002 so that it does not run past the end of the test.
        waitFor(() -> new ReserveDao().select("R002").remoteRead);
    }

    /** The booking page loads with the customer key; links go to dialer, mail, in place or browser. */
    @Test
    public void reservPageLoadsBookingSiteAndRoutesLinks() throws Exception {
        // Sets the salon's booking site on the locally stored salon before My Page opens, so the
        // booking page loads from the local server.
        SalonInfo salon = new SalonInfoDao().select("S001");
        salon.reservSite = BOOK + "S001/";
        new SalonInfoDao().update(salon);
        final TopActivity_ top = startMyPage();
        top.findViewById(R.id.reserv_button).performClick();
        waitFor(() -> content(top) instanceof ReservFragment_);
        WebView web = (WebView) content(top).getView().findViewById(R.id.reserv_webview);
        assertEquals(BOOK + "S001/" + key, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A URL under the same booking site is loaded in place: shouldOverrideUrlLoading returns
        // true and the web view's last loaded URL becomes that URL.
        String books = BOOK + "books?salonCode=S001&customerKey=" + key;
        assertTrue(client.shouldOverrideUrlLoading(web, books));
        assertEquals(books, shadowOf(web).getLastLoadedUrl());
        // Each other link starts an activity, and assertStarted removes it from the queue in the
        // same order: tel goes to the dialer, mailto to a mail app, and any other web URL to a
        // browser view.
        client.shouldOverrideUrlLoading(web, "tel:03-1234-5678");
        assertStarted(top, Intent.ACTION_DIAL, "tel:03-1234-5678");
        client.shouldOverrideUrlLoading(web, "mailto:shibuya@example.com");
        assertStarted(top, Intent.ACTION_SENDTO, "mailto:shibuya@example.com");
        client.shouldOverrideUrlLoading(web, "https://www.example.com/");
        assertStarted(top, Intent.ACTION_VIEW, "https://www.example.com/");
    }

    private static TopActivity_ startMyPage() throws Exception {
        return myPage().get();
    }

    private static ActivityController<TopActivity_> myPage() throws Exception {
        // The "type" extra "2" opens the top screen on My Page, and setup takes the activity
        // through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopActivity_.class).putExtra("type", "2");
        final ActivityController<TopActivity_> screen = Robolectric.buildActivity(TopActivity_.class, intent).setup();
        // Returns only after My Page's list fragment has an adapter, so callers can read rows at
        // once.
        waitFor(() -> list(screen.get()) != null);
        return screen;
    }

    private static View openDetail(final TopActivity_ top, int position) throws Exception {
        // Taps the row through the list view's shadow, then waits until the detail fragment has
        // replaced the list under the same tag.
        shadowOf(((ListFragment) content(top)).getListView()).performItemClick(position);
        waitFor(() -> content(top) instanceof MyPageDetailFragment_);
        return content(top).getView();
    }

    /**
     * Builds the JSON by string concatenation, so id and content must not contain quotes. days
     * sets how far from now the reservation lies, and -400 makes it over a year old.
     */
    private static void putReserve(String id, int days, String content) {
        WebApiServer.putReserve("{\"reservId\":\"" + id + "\",\"salonCode\":\"S001\",\"tel\":\"09012345678\",\"days\":"
                + days + ",\"person\":\"山田 花子\",\"content\":\"" + content + "\",\"remarks\":\"\"}");
    }

    /**
     * The expected date text is read from the server's display field, so the tests never format
     * dates themselves.
     */
    private static String disp(String id) {
        return WebApiServer.reserve(id).get("dispReservDate").getAsString();
    }

    private static long unread() {
        return new UnreadCountDao().selectByReserve().unreadCount;
    }

    private static void fetchReserves() throws Exception {
        // Runs the task with a null callback. Waiting for FINISHED means onPostExecute has already
        // run, so the stored results can be read as soon as this returns.
        final GetReserveAsyncTask task = new GetReserveAsyncTask(RuntimeEnvironment.getApplication(), null);
        task.execute(new GetReserveParamsDto());
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    private static Fragment content(TopActivity_ top) {
        // Every screen on the top activity puts its main fragment under the tag "TAG".
        return top.getFragmentManager().findFragmentByTag("TAG");
    }

    /** My Page's list once filled, else null. */
    private static ListAdapter list(TopActivity_ top) {
        return content(top) instanceof MyPageFragment_ ? ((ListFragment) content(top)).getListAdapter() : null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next activity
     * started after the previous check.
     */
    private static void assertStarted(TopActivity_ top, String action, String uri) {
        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}
