/*
 * Robolectric tests of the salon information screen and the message list and detail, using
 * TopActivityTest's helpers to register, open the top screen on a given type and tap rows. Each
 * test first registers, optionally stores local rows such as an old salon message or an old read
 * message, and changes what the local web API server returns. It then opens the screen, which
 * fetches from the server, and checks the stored rows, the unread counts, the views and the
 * intents that are started.
 */
package com.gallarel.gallarel.fragment;

import static com.gallarel.gallarel.TopActivityTest.await;
import static com.gallarel.gallarel.TopActivityTest.start;
import static com.gallarel.gallarel.TopActivityTest.tap;
import static com.gallarel.gallarel.TopActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.TestSupport;
import com.gallarel.gallarel.TopActivityTest;
import com.gallarel.gallarel.TopActivity_;
import com.gallarel.gallarel.db.dao.MasterLastUpdateDao;
import com.gallarel.gallarel.db.dao.MessageDao;
import com.gallarel.gallarel.db.dao.MessageDetailDao;
import com.gallarel.gallarel.db.dao.SalonInfoDao;
import com.gallarel.gallarel.db.dao.SalonMessageDetailDao;
import com.gallarel.gallarel.db.dao.UnreadCountDao;
import com.gallarel.gallarel.db.model.Message;
import com.gallarel.gallarel.db.model.SalonInfo;
import com.gallarel.gallarel.db.model.SalonMessageDetail;
import com.gallarel.gallarel.db.model.UnreadCount;
import com.gallarel.webapi.WebApiServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * There is no setUp; each test registers through TopActivityTest first, so every test is
 * independent of the others.
 */
@RunWith(RobolectricTestRunner.class)
public class SalonInfoAndMessageTest {

    @Test
    public void salonInfoRefetchedStoredAndShown() throws Exception {
        // The stored old message line should be replaced by the fetched one, as the later text
        // check shows.
        registerWithOldSalonMessage();
        TopActivity_ top = start("0", SalonInfoFragment_.class);
        // The postal code is shown with the postal mark U+3012 in front of it.
        assertEquals("\u3012150-0002", text(top, R.id.salon_postal_code));

        Spanned message = (Spanned) ((TextView) top.findViewById(R.id.salon_message)).getText();
        assertEquals("ご来店お待ちしております。\nご予約はこちら", message.toString());
        // The link line starts just after the newline. The first line is 13 characters long, so
        // the newline sits at index 13 and link is 14.
        int link = message.toString().indexOf('\n') + 1;
        // The bold span on the first line ends at link, so it also covers the newline.
        assertEquals(link, message.getSpanEnd(message.getSpans(0, 1, StyleSpan.class)[0]));
        assertEquals(Color.parseColor("#0066CC"), message.getSpans(link, link + 1, ForegroundColorSpan.class)[0].getForegroundColor());
        // Calling onClick on the link span with a null view has to open the salon's booking site
        // in a browser.
        message.getSpans(link, link + 1, ClickableSpan.class)[0].onClick(null);
        assertView(top, "http://127.0.0.1:18080/book/S001/");

        ImageView image = (ImageView) top.findViewById(R.id.salon_message_image);
        // The message image loads in the background, so the test polls until the ImageView has a
        // drawable.
        TestSupport.waitFor(() -> image.getDrawable() != null);
        // the geocoder stand-in's place 東京都渋谷区
        assertEquals(139.6982, map(top).getMarkers().get(0).getPosition().longitude, 0);
        top.findViewById(R.id.open_map_by_app).performClick();
        // The map app is opened with a geo query at the geocoded latitude and longitude, using 0,0
        // as the centre.
        assertView(top, "geo:0,0?q=35.664,139.6982");
        top.findViewById(R.id.website).performClick();
        assertView(top, "https://www.example.com/");
    }

    @Test
    public void salonFetchErrorAlertsAndShowsStoredRows() throws Exception {
        // The stored salon's address is changed before the fetch fails, so every value the screen
        // shows has to come from local rows.
        registerWithOldSalonMessage();
        SalonInfo stored = new SalonInfoDao().select("S001");
        stored.address = "住所不明";
        new SalonInfoDao().update(stored);
        WebApiServer.removeSalon("S001");
        TopActivity_ top = start("0", SalonInfoFragment_.class);
        // With the salon removed from the server, the fetch reports that the salon code was not
        // found.
        assertEquals(top.getString(R.string.dialog_msg_not_found_salon_code),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("古いお知らせ", text(top, R.id.salon_message));
        // The website button is hidden when the stored salon has no website to open.
        assertEquals(View.GONE, top.findViewById(R.id.website).getVisibility());

        // an address the geocoder does not find: no marker, no map app
        assertTrue(map(top).getMarkers().isEmpty());
        top.findViewById(R.id.open_map_by_app).performClick();
        assertNull(shadowOf(top).getNextStartedActivity());
        // no address at all: no map app either
        stored.address = null;
        // The screen stays open while the stored row changes, so the map button has to read the
        // address again when it is clicked.
        new SalonInfoDao().update(stored);
        top.findViewById(R.id.open_map_by_app).performClick();
        assertNull(shadowOf(top).getNextStartedActivity());
    }

    @Test
    public void messagesStoredCountedListedAndTapped() throws Exception {
        TopActivityTest.register();
        TopActivity_ top = start("1", MessageFragment_.class);
        // M001 arrives with two message lines, and both fetched messages start unread, giving a
        // count of 2.
        assertEquals(2, new MessageDetailDao().select("M001").size());
        assertEquals(2L, unread());
        ListFragment list = (ListFragment) top.getFragmentManager().findFragmentByTag("TAG");
        View row = list.getListAdapter().getView(0, null, list.getListView());
        // The list row shows the receive date formatted as month and day, which starts its date
        // text.
        assertTrue(((TextView) row.findViewById(R.id.date)).getText().toString()
                .startsWith(new SimpleDateFormat("MM月dd日").format(new MessageDao().select("M001").receiveDate)));
        assertEquals("年末年始の営業について", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The category label's background is the message's category colour, #3366CC.
        assertEquals(Color.parseColor("#3366CC"), ((ColorDrawable) row.findViewById(R.id.category).getBackground()).getColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.receive_icon).getVisibility());
        // Tapping the row at position 1 opens M002's detail and marks it read, so the badge drops
        // to "1".
        assertEquals("M002", tap(top, 1).getArguments().getString("messageId"));
        assertTrue(new MessageDao().select("M002").read);
        assertEquals("1", text(top, R.id.message_not_read_count));

        // the next fetch asks from the last update: an update replaces the lines, is unread and
        // counted again, and advances the last update
        top.onBackPressed();
        await(top, MessageFragment_.class);
        Date last = new MasterLastUpdateDao().selectByMessage().lastUpdate;
        // An empty days field leaves the message with no days value, and the one-line body is
        // posted as a change made now.
        put("M002", "");
        tap(top, 0);
        // The count goes from 2 to 1 after M002 is read and to 0 after M001 is read. The refetch
        // on return then counts the changed M002 once, giving 1.
        assertEquals(0L, unread());
        top.onBackPressed();
        await(top, MessageFragment_.class);
        assertEquals(1L, unread());
        assertEquals(1, new MessageDetailDao().select("M002").size());
        assertFalse(new MessageDao().select("M002").read);
        assertTrue(new MasterLastUpdateDao().selectByMessage().lastUpdate.after(last));
    }

    @Test
    public void messageDetailShownAndReadPosted() throws Exception {
        String key = TopActivityTest.register();
        View detail = tap(start("1", MessageFragment_.class), 1).getView();
        Message m002 = new MessageDao().select("M002");
        assertEquals("キャンペーン", ((TextView) detail.findViewById(R.id.category)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.receive_date)).getText().toString()
                .startsWith(new SimpleDateFormat("yyyy年MM月dd日").format(m002.receiveDate)));
        assertEquals("カラー20%オフ！", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        ImageView image = (ImageView) detail.findViewById(R.id.message_image);
        TestSupport.waitFor(() -> image.getDrawable() != null);

        TestSupport.waitFor(() -> new MessageDao().select("M002").remoteRead);
        // The server records the read time under the customer's key as yyyyMMddHHmmss. It must
        // equal the local open date in that format.
        assertEquals(new SimpleDateFormat("yyyyMMddHHmmss").format(m002.openDate),
                WebApiServer.message("M002").getAsJsonObject("reads").get(key).getAsString());
    }

    @Test
    public void messagesOverAYearOldAreDroppedWithTheirUnreadCount() throws Exception {
        TopActivityTest.register();
        // 400 days is 34,560,000,000 ms. The 400L literal keeps the product in long arithmetic,
        // because in int it would overflow.
        Date old = new Date(System.currentTimeMillis() - 400L * 24 * 60 * 60 * 1000);
        // L1 is stored read and over a year old, so dropping it must not lower the unread count.
        new MessageDao().insert(new Message("S001", "L1", null, null, null, old, null, true, old, true, old));
        UnreadCount count = new UnreadCountDao().selectByMessage();
        count.unreadCount = 5L;
        new UnreadCountDao().update(count);
        put("M900", "\"days\": -400, ");
        start("1", MessageFragment_.class);
        assertEquals(2, new MessageDao().selectAll().size());
        assertTrue(new MessageDetailDao().select("M900").isEmpty());
        // The expected 7 is the 5 set here, plus three fetched messages, less one for M900, which
        // is dropped with its unread mark. Only M001 and M002 remain stored.
        assertEquals(5L + 3 - 1, unread());
    }

    /**
     * Stores a black old message line for S001, so the tests can tell whether the screen shows the
     * fetched lines or the stored ones.
     */
    private static void registerWithOldSalonMessage() throws Exception {
        TopActivityTest.register();
        SalonMessageDetail old = new SalonMessageDetail();
        old.salonCode = "S001";
        old.text = "古いお知らせ";
        old.color = "#000000";
        new SalonMessageDetailDao().insert(old);
    }

    /** Puts a message with one line on the stand-in, changed now. */
    private static void put(String id, String days) {
        // days is pasted into the JSON as it is, so it must be empty or end with ", " for the JSON
        // to stay valid.
        WebApiServer.putMessage("{\"messageId\": \"" + id + "\", \"salonCode\": \"S001\", \"categoryColor\": \"#3366CC\", "
                + days + "\"message\": [{\"text\": \"改\"}]}");
    }

    private static long unread() {
        return new UnreadCountDao().selectByMessage().unreadCount;
    }

    private static GoogleMap map(TopActivity_ top) {
        // Reads map[0] straight after getMapAsync, so this relies on the callback having run
        // within that call; otherwise it returns null.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) top.getFragmentManager().findFragmentById(R.id.map_container)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    /**
     * Checks that the next started activity is a view intent for exactly this URI, and removes it
     * from the queue.
     */
    private static void assertView(TopActivity_ top, String uri) {
        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}
