/*
 * Walks the three registration steps and their checks. The customer step checks the name and the
 * phone digits and hands both to the salon step as extras. The salon step searches a code on
 * WebApiServer, shows the salon and stores it as a temporary row before going to the confirm step.
 * The confirm step registers with the server, turns the chosen salon row permanent, drops other
 * temporary rows, and opens the top screen after its dialog. Edit buttons reopen the earlier steps
 * in edit mode, and those steps lead back to confirm. The server's data is reloaded before each
 * test, and the database starts empty.
 */
package com.gallarel.gallarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.TestSupport;
import com.gallarel.gallarel.TopActivity_;
import com.gallarel.gallarel.db.dao.SalonInfoDao;
import com.gallarel.gallarel.db.dao.UserInfoDao;
import com.gallarel.gallarel.db.dao.UserSalonSettingDao;
import com.gallarel.gallarel.db.model.SalonInfo;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.webapi.WebApiServer;
import com.google.gson.JsonObject;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void setUp() throws Exception {
        // Reloading matters because some tests call removeSalon and later tests expect S001 to
        // exist again.
        TestSupport.startServer();
    }

    @Test
    public void customerStepLeadsToSalonStep() {
        // A bare Intent without a mode is the first registration, not an edit.
        CustomerSettingsActivity_ activity = customerStep(new Intent(), TestSupport.NAME, TestSupport.TEL);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SalonSettingsActivity_.class.getName(), next.getComponent().getClassName());
        // The salon step receives mode 0, while the edit path sends 1.
        assertEquals(0, next.getIntExtra("mode", -1));
        assertEquals(TestSupport.NAME, next.getStringExtra("customerName"));
        assertEquals(TestSupport.TEL, next.getStringExtra("customerTel"));
        // The customer step finishes itself, so going back from the salon step does not return to
        // it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customerChecksNeedNameAndTenToTwelveDigits() {
        // Both fields fail together, each with its own error, and nothing is started.
        CustomerSettingsActivity_ empty = customerStep(new Intent(), "", "");
        assertEquals(empty.getString(R.string.msg_err_required_name), field(empty, R.id.customer_name).getError());
        assertEquals(empty.getString(R.string.msg_err_wrong_tel), field(empty, R.id.customer_tel).getError());
        assertNull(shadowOf(empty).getNextStartedActivity());
        // bounds counted without hyphens: 9 and 13 digits fail, 10 and 12 pass
        for (String tel : new String[] {"03-1234-567", "0120-12345-6789"}) {
            CustomerSettingsActivity_ wrong = customerStep(new Intent(), TestSupport.NAME, tel);
            assertEquals(tel, wrong.getString(R.string.msg_err_wrong_tel), field(wrong, R.id.customer_tel).getError());
            assertNull(tel, shadowOf(wrong).getNextStartedActivity());
        }
        // These have exactly 10 and 12 digits, the inner bounds. Each passes, and the step
        // finishes to move on.
        for (String tel : new String[] {"03-1234-5678", "0120-1234-5678"}) {
            CustomerSettingsActivity_ right = customerStep(new Intent(), TestSupport.NAME, tel);
            assertNull(tel, field(right, R.id.customer_tel).getError());
            assertTrue(tel, right.isFinishing());
        }
    }

    @Test
    public void salonStepSearchesStoresAndLeadsToConfirm() throws Exception {
        // These are the extras the customer step sends in mode 0.
        Intent intent = new Intent().putExtra("mode", 0)
                .putExtra("customerName", TestSupport.NAME).putExtra("customerTel", TestSupport.TEL);
        final SalonSettingsActivity_ activity = Robolectric.buildActivity(SalonSettingsActivity_.class, intent)
                .setup().get();
        // The salon panel stays hidden until a search succeeds.
        assertEquals(View.GONE, activity.findViewById(R.id.salon_info).getVisibility());
        field(activity, R.id.salon_code).setText("S001");

        activity.findViewById(R.id.search_button).performClick();
        // The search goes through the network, so the test waits for the panel instead of
        // asserting at once.
        TestSupport.waitFor(() -> activity.findViewById(R.id.salon_info).getVisibility() == View.VISIBLE);
        assertEquals("ギャラレル 渋谷店", text(activity, R.id.salon_name));
        // The postal code is displayed with a leading 〒 mark.
        assertEquals("〒1500002", text(activity, R.id.salon_postal_code));
        assertEquals("東京都渋谷区渋谷2-1-1", text(activity, R.id.salon_address));
        // A searched salon is stored at once, but marked temporary until registration completes.
        assertTrue(new SalonInfoDao().select("S001").isTemp);
        // Searching alone never leaves the salon step. Only the next button does.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.next_button).performClick();
        // The next step runs asynchronously, so the test waits for finishing before reading the
        // started intent.
        TestSupport.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmSettingsActivity_.class.getName(), next.getComponent().getClassName());
        // The salon code joins the customer extras that were carried forward from the first step.
        assertEquals("S001", next.getStringExtra("salonCode"));
        assertEquals(TestSupport.NAME, next.getStringExtra("customerName"));
        assertEquals(TestSupport.TEL, next.getStringExtra("customerTel"));
    }

    @Test
    public void salonStepRefusesUnknownAndEmptyCodes() throws Exception {
        final SalonSettingsActivity_ activity = Robolectric.buildActivity(SalonSettingsActivity_.class, new Intent())
                .setup().get();
        // An empty code fails before any request, so only the field error appears and no alert.
        activity.findViewById(R.id.next_button).performClick();
        // The idle lets anything already posted run, so the null-alert check really proves no
        // alert appeared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.msg_err_required_salon_code), field(activity, R.id.salon_code).getError());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        field(activity, R.id.salon_code).setText("S999");
        activity.findViewById(R.id.search_button).performClick();
        // An unknown code sets the same message on the alert and on the field. The panel stays
        // hidden and no row is stored.
        AlertDialog alert = waitForAlert();
        String notFound = activity.getString(R.string.dialog_msg_not_found_salon_code);
        assertEquals(notFound, shadowOf(alert).getMessage());
        assertEquals(notFound, field(activity, R.id.salon_code).getError());
        assertEquals(View.GONE, activity.findViewById(R.id.salon_info).getVisibility());
        assertNull(new SalonInfoDao().select("S999"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void confirmStepRegistersAndOpensTop() throws Exception {
        // Two temporary rows are stored. Registering S001 must keep it as permanent and delete the
        // other temporary row, S002.
        salon("S001");
        salon("S002");
        ConfirmSettingsActivity_ activity = confirmStep();
        assertEquals(TestSupport.NAME, text(activity, R.id.customer_name));
        assertEquals("ギャラレル 渋谷店", text(activity, R.id.salon_name));

        activity.findViewById(R.id.setting_button).performClick();
        AlertDialog done = waitForAlert();
        assertEquals(activity.getString(R.string.dialog_msg_complete_init_setting), shadowOf(done).getMessage());
        UserInfo user = new UserInfoDao().select();
        assertEquals(TestSupport.NAME, user.name);
        assertEquals(TestSupport.TEL, user.phone);
        JsonObject customer = WebApiServer.customer(user.deviceUniqueKey);
        // The server receives the phone without hyphens, 090-1234-5678 becoming 09012345678, while
        // the local UserInfo keeps it as typed.
        assertEquals("09012345678", customer.get("tel").getAsString());
        assertEquals("S001", customer.get("salonCode").getAsString());
        assertEquals("S001", new UserSalonSettingDao().select().salonCode);
        assertFalse(new SalonInfoDao().select("S001").isTemp);
        assertNull(new SalonInfoDao().select("S002"));
        // The top screen opens only after the completion dialog's OK, not when registration ends.
        assertNull(shadowOf(activity).getNextStartedActivity());

        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog click arrives as a Handler message, so the looper is idled before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmStepShowsErrorAndStoresNothingWhenRefused() throws Exception {
        salon("S001");
        // The salon exists locally as a temporary row, but the server now refuses registration
        // with it.
        WebApiServer.removeSalon("S001");
        ConfirmSettingsActivity_ activity = confirmStep();

        activity.findViewById(R.id.setting_button).performClick();
        AlertDialog error = waitForAlert();
        assertEquals(activity.getString(R.string.dialog_msg_error_init_setting), shadowOf(error).getMessage());
        // A refused registration leaves no user and no salon setting, so the splash would still
        // treat the app as unregistered.
        assertNull(new UserInfoDao().select());
        assertNull(new UserSalonSettingDao().select());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editButtonsReturnToConfirmInEditMode() {
        salon("S001");
        ConfirmSettingsActivity_ confirm = confirmStep();
        confirm.findViewById(R.id.salon_edit_button).performClick();
        // The salon edit button reopens the salon step in mode 1, which is edit mode.
        assertEquals(1, shadowOf(confirm).getNextStartedActivity().getIntExtra("mode", -1));

        confirm.findViewById(R.id.customer_edit_button).performClick();
        Intent edit = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CustomerSettingsActivity_.class.getName(), edit.getComponent().getClassName());
        // The intent from confirm carries the earlier values. With it the customer step goes back
        // to confirm instead of to the salon step.
        CustomerSettingsActivity_ customer = customerStep(edit, TestSupport.NAME, "080-1111-2222");
        Intent next = shadowOf(customer).getNextStartedActivity();
        assertEquals(ConfirmSettingsActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("080-1111-2222", next.getStringExtra("customerTel"));
        // The salon code that arrived from confirm is passed back unchanged alongside the edited
        // phone.
        assertEquals("S001", next.getStringExtra("salonCode"));
    }

    /**
     * Validation runs synchronously on the click, so callers can read errors and the started
     * intent right after this returns.
     */
    private static CustomerSettingsActivity_ customerStep(Intent intent, String name, String tel) {
        CustomerSettingsActivity_ activity = Robolectric.buildActivity(CustomerSettingsActivity_.class, intent)
                .setup().get();
        field(activity, R.id.customer_name).setText(name);
        field(activity, R.id.customer_tel).setText(tel);
        activity.findViewById(R.id.next_button).performClick();
        return activity;
    }

    private static ConfirmSettingsActivity_ confirmStep() {
        Intent intent = new Intent().putExtra("customerName", TestSupport.NAME)
                .putExtra("customerTel", TestSupport.TEL).putExtra("salonCode", "S001");
        return Robolectric.buildActivity(ConfirmSettingsActivity_.class, intent).setup().get();
    }

    /** A salon row as the salon step stores it. */
    private static void salon(String salonCode) {
        SalonInfo info = new SalonInfo();
        info.salonCode = salonCode;
        // Any code other than S001 gets the second name; only the confirm step's display of S001
        // is asserted.
        info.salonName = "S001".equals(salonCode) ? "ギャラレル 渋谷店" : "ギャラレル 横浜店";
        info.isTemp = true;
        info.insertDate = new Date();
        new SalonInfoDao().insert(info);
    }

    /** Waits for the alert that follows a task's progress dialog. */
    private static AlertDialog waitForAlert() throws Exception {
        TestSupport.waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog extends AlertDialog, so the latest alert may still be the task's
            // progress dialog. It is skipped until the result alert shows.
            return dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing();
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
