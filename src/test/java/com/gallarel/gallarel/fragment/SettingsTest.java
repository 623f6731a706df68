/*
 * Robolectric tests of the settings screens: the menu, the salon list (search, add, switch,
 * delete), and the customer's name and phone number. setUp starts the server, registers, opens the
 * top screen, waits for the salon's message lines to be stored and taps the settings button. Each
 * test starts on the settings menu. The helpers read views from the fragment stored under the tag
 * "TAG", idle the main looper after each click so that posted work runs, and poll for an alert
 * with a given message.
 */
package com.gallarel.gallarel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.TestSupport;
import com.gallarel.gallarel.TopActivity_;
import com.gallarel.gallarel.asynctask.post.saloninfo.PostChangeSalonInfoAsyncTask;
import com.gallarel.gallarel.asynctask.post.saloninfo.PostChangeSalonInfoParamsDto;
import com.gallarel.gallarel.db.dao.SalonInfoDao;
import com.gallarel.gallarel.db.dao.SalonMessageDetailDao;
import com.gallarel.gallarel.db.dao.UserInfoDao;
import com.gallarel.gallarel.db.dao.UserSalonSettingDao;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.webapi.WebApiServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Customer key from registration; server-side customer records are looked up by it.
     */
    private String key;
    /**
     * The controller is kept so endsAfterLeaving can leave the screen while a request is still
     * running.
     */
    private ActivityController<TopActivity_> screen;
    private TopActivity_ top;

    /** A registered customer on the top screen, its salon information fetched. */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        key = TestSupport.register();
        // The activity is built without the "type" extra, unlike the My Page tests.
        screen = Robolectric.buildActivity(TopActivity_.class).setup();
        top = screen.get();
        // Waits until the salon's message lines for S001 are stored, so the salon fetch started by
        // the top screen is done before any settings step.
        TestSupport.waitFor(() -> !new SalonMessageDetailDao().select("S001").isEmpty());
        click(top.getFragmentManager().findFragmentById(R.id.top_menu).getView().findViewById(R.id.setting_button));
    }

    // ---- settings menu ----

    @Test
    public void settingButtonsOpenSalonAndCustomerSettingsOnBackStack() {
        // Tapping a settings button replaces the menu and adds one back stack entry, so pressing
        // back returns to the menu.
        assertTrue(content() instanceof SettingFragment_);
        click(view(R.id.setting_salon_button));
        assertTrue(content() instanceof SalonSettingFragment_);
        assertEquals(1, top.getFragmentManager().getBackStackEntryCount());
        top.onBackPressed();
        // Idling after onBackPressed lets the fragment transaction run before the content is read
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content() instanceof SettingFragment_);
        click(view(R.id.setting_customer_button));
        assertTrue(content() instanceof CustomerSettingFragment_);
        assertEquals(1, top.getFragmentManager().getBackStackEntryCount());
    }

    // ---- salon settings ----

    @Test
    public void salonSettingAddsSwitchesAndDeletesSalon() throws Exception {
        click(view(R.id.setting_salon_button));
        ListView list = (ListView) view(R.id.salon_list);
        assertEquals(1, list.getAdapter().getCount());
        // The delete button of the current salon is invisible, so the only salon cannot be
        // deleted.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.delete).getVisibility());

        // A search only shows the salon's details; the list stays at one row until the salon is
        // added.
        search("S002", R.id.salon_search_button);
        TestSupport.waitFor(() -> view(R.id.salon_info).getVisibility() == View.VISIBLE);
        assertEquals("ギャラレル 横浜店", text(R.id.salon_name));
        assertEquals("〒2200011", text(R.id.salon_postal_code));
        assertEquals(1, list.getAdapter().getCount());

        search("S002", R.id.salon_add_button);
        waitForAlert(R.string.dialog_msg_complete_add_salon_info);
        // Adding stores the salon as a permanent row, not a temporary one, and the list grows to
        // two rows.
        assertEquals(false, new SalonInfoDao().select("S002").isTemp);
        assertEquals(2, list.getAdapter().getCount());

        // Tapping row 1 (S002) switches salons: the local setting, the server's customer record
        // and the top menu's salon name all change.
        list.performItemClick(row(list, 1), 1, 2);
        waitForAlert(R.string.dialog_msg_complete_change_salon);
        assertEquals("S002", new UserSalonSettingDao().select().salonCode);
        assertEquals("S002", WebApiServer.customer(key).get("salonCode").getAsString());
        assertEquals("ギャラレル 横浜店", ((TextView) top.getFragmentManager().findFragmentById(R.id.top_menu)
                .getView().findViewById(R.id.salon_name)).getText().toString());

        // S001 is no longer current: it can be deleted, with its message lines, after asking
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.delete).getVisibility());
        row(list, 0).findViewById(R.id.delete).performClick();
        // Confirming the delete alert removes the salon and its message lines before the
        // completion alert is shown.
        pressOk(R.string.dialog_msg_delete_salon);
        assertNull(new SalonInfoDao().select("S001"));
        assertTrue(new SalonMessageDetailDao().select("S001").isEmpty());
        pressOk(R.string.dialog_msg_complete_delete_salon);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void salonSettingRefusesEmptyExistingUnknownCodesAndRefusedChange() throws Exception {
        click(view(R.id.setting_salon_button));
        EditText code = (EditText) view(R.id.salon_code);
        // An empty code is refused with an error on the field, and no alert is shown.
        search("", R.id.salon_add_button);
        assertEquals(top.getString(R.string.msg_err_required_salon_code), String.valueOf(code.getError()));

        // Searching for the salon already stored reports it as existing.
        search("S001", R.id.salon_search_button);
        waitForAlert(R.string.dialog_msg_exists_salon_info);

        // An unknown code gives both the not-found alert and the same text as a field error, and
        // nothing is stored.
        search("S999", R.id.salon_add_button);
        waitForAlert(R.string.dialog_msg_not_found_salon_code);
        assertEquals(top.getString(R.string.dialog_msg_not_found_salon_code), String.valueOf(code.getError()));
        assertNull(new SalonInfoDao().select("S999"));

        search("S002", R.id.salon_add_button);
        waitForAlert(R.string.dialog_msg_complete_add_salon_info);
        // S002 is removed on the server after it was added locally, so the switch to it is refused
        // and the setting stays S001.
        WebApiServer.removeSalon("S002");
        ListView list = (ListView) view(R.id.salon_list);
        list.performItemClick(row(list, 1), 1, 2);
        waitForAlert(R.string.dialog_msg_error_change_salon);
        assertEquals("S001", new UserSalonSettingDao().select().salonCode);
    }

    @Test
    public void cancelledSalonChangeReportsOnce() throws Exception {
        // The cancelled change task gets a salon code so that its parameters are complete; cancels
        // must count exactly one report to the callback.
        PostChangeSalonInfoParamsDto params = new PostChangeSalonInfoParamsDto();
        params.setSalonCode("S001");
        assertEquals(1, TestSupport.cancels(PostChangeSalonInfoAsyncTask.PostChangeSalonInfoAsyncTaskCallback.class,
                c -> new PostChangeSalonInfoAsyncTask(top, c), params));
    }

    /** A salon search or change that ends after the screen was left shows nothing more. */
    @Test
    public void salonSearchEndingAfterLeavingShowsNothing() throws Exception {
        click(view(R.id.setting_salon_button));
        TestSupport.endsAfterLeaving(screen, () -> search("S999", R.id.salon_search_button));
    }

    @Test
    public void salonChangeEndingAfterLeavingShowsNothing() throws Exception {
        click(view(R.id.setting_salon_button));
        // S002 is added first so that a second row exists; tapping it starts a change that
        // outlives the screen.
        search("S002", R.id.salon_add_button);
        waitForAlert(R.string.dialog_msg_complete_add_salon_info);
        ListView list = (ListView) view(R.id.salon_list);
        TestSupport.endsAfterLeaving(screen, () -> list.performItemClick(row(list, 1), 1, 2));
    }

    // ---- customer settings ----

    @Test
    public void customerUpdateEndingAfterLeavingShowsNothing() throws Exception {
        click(view(R.id.setting_customer_button));
        TestSupport.endsAfterLeaving(screen, () -> click(view(R.id.setting_button)));
    }

    @Test
    public void customerSettingUpdatesServerThenStoredUser() throws Exception {
        click(view(R.id.setting_customer_button));
        // The form is filled from the stored user created by registration.
        assertEquals(TestSupport.NAME, text(R.id.customer_name));
        assertEquals(TestSupport.TEL, text(R.id.customer_tel));
        ((EditText) view(R.id.customer_name)).setText("山田 太郎");
        ((EditText) view(R.id.customer_tel)).setText("080-9876-5432");
        click(view(R.id.setting_button));
        waitForAlert(R.string.dialog_msg_complete_customer_setting);
        JsonObject customer = WebApiServer.customer(key);
        assertEquals("山田 太郎", customer.get("name").getAsString());
        // The server receives the phone number with its hyphens removed, while the local user
        // keeps the digits as typed.
        assertEquals("08098765432", customer.get("tel").getAsString());
        UserInfo user = new UserInfoDao().select();
        assertEquals("山田 太郎", user.name);
        assertEquals("080-9876-5432", user.phone);
        // The device key is left unchanged by the update.
        assertEquals(key, user.deviceUniqueKey);
    }

    @Test
    public void customerSettingChecksFieldsAndShowsServerRefusal() throws Exception {
        click(view(R.id.setting_customer_button));
        EditText name = (EditText) view(R.id.customer_name);
        EditText tel = (EditText) view(R.id.customer_tel);
        name.setText("");
        // This number has 9 digits and is refused together with the empty name in a single click.
        tel.setText("03-1234-567");
        click(view(R.id.setting_button));
        assertEquals(top.getString(R.string.msg_err_required_name), String.valueOf(name.getError()));
        assertEquals(top.getString(R.string.msg_err_wrong_tel), String.valueOf(tel.getError()));
        // Clearing the error first proves that the next click sets it again.
        tel.setError(null);
        name.setText("山田 太郎");
        // A 13-digit number is also refused, and the server's phone number remains the registered
        // one without hyphens.
        tel.setText("0312-3456-78901");
        click(view(R.id.setting_button));
        assertEquals(top.getString(R.string.msg_err_wrong_tel), String.valueOf(tel.getError()));
        assertEquals(TestSupport.TEL.replace("-", ""), WebApiServer.customer(key).get("tel").getAsString());

        TestSupport.startServer(); // the stand-in forgets the customer and refuses its key
        // A 10-digit number passes the local checks, so the request is sent and the refusal comes
        // from the server; the stored name stays unchanged.
        tel.setText("0312345678");
        click(view(R.id.setting_button));
        waitForAlert(R.string.dialog_msg_error_customer_setting);
        assertEquals(TestSupport.NAME, new UserInfoDao().select().name);
    }

    // ---- steps ----

    private Fragment content() {
        return top.getFragmentManager().findFragmentByTag("TAG");
    }

    private View view(int id) {
        return content().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * performClick runs the click handler, then idling runs any fragment transaction or posted
     * work it started.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The adapter builds a new row view on each call, because no view is given for reuse.
     */
    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private void search(String code, int button) {
        ((EditText) view(R.id.salon_code)).setText(code);
        click(view(button));
    }

    /**
     * Waits until the latest alert is showing and carries the given message. String.valueOf turns
     * the shadow's message into a String so that it can be compared.
     */
    private void waitForAlert(int message) throws Exception {
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && top.getString(message).equals(
                        String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    private void pressOk(int message) throws Exception {
        waitForAlert(message);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing the positive button, then idling, lets the step that this alert confirms run
        // before the next check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
