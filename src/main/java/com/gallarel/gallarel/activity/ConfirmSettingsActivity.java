/*
 * Shows the customer name, phone and salon code passed in as extras, together with the salon
 * details read from the local database, for a last check before setup completes. Each edit button
 * reopens the customer or salon screen in edit mode, carries the current values over and finishes
 * this screen. Confirming first clears the salon record's temporary flag in the database and then
 * runs the init-setting task. That task reports back through the callback methods, which open and
 * dismiss a shared progress dialog and then show either an error alert or a completion dialog
 * leading to the top screen.
 */
package com.gallarel.gallarel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.TopActivity_;
import com.gallarel.gallarel.asynctask.initsetting.InitSettingAsyncTask;
import com.gallarel.gallarel.asynctask.initsetting.InitSettingParamsDto;
import com.gallarel.gallarel.asynctask.initsetting.InitSettingProgressDto;
import com.gallarel.gallarel.asynctask.initsetting.InitSettingResultDto;
import com.gallarel.gallarel.db.dao.SalonInfoDao;
import com.gallarel.gallarel.db.model.SalonInfo;
import com.gallarel.gallarel.framework.activity.AbstractBaseActivity;
import com.gallarel.gallarel.helper.DialogHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_confirm_settings)
public class ConfirmSettingsActivity extends AbstractBaseActivity
        implements InitSettingAsyncTask.InitSettingAsyncTaskCallback {

    /**
     * The three extras travel unchanged between the customer, salon and confirm screens, so every
     * screen switch must pass all of them on.
     */
    @Extra("customerName")
    String customerName;
    @Extra("customerTel")
    String customerTel;
    @Extra("salonCode")
    String salonCode;

    @ViewById(R.id.customer_name)
    TextView customerNameView;
    @ViewById(R.id.customer_tel)
    TextView customerTelView;
    @ViewById(R.id.salon_code)
    TextView salonCodeView;
    @ViewById(R.id.salon_name)
    TextView salonNameView;
    @ViewById(R.id.salon_postal_code)
    TextView salonPostalCodeView;
    @ViewById(R.id.salon_address)
    TextView salonAddressView;

    /**
     * Set only when the task starts, so it stays null if the task never reached its pre-execute
     * step; the null checks before dismiss rely on this.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Runs after the views are bound, so the text views are non-null here; the salon details come
     * from the local database, not from the extras.
     */
    @AfterViews
    void initViews() {
        customerNameView.setText(customerName);
        customerTelView.setText(customerTel);
        salonCodeView.setText(salonCode);
        setSalonInfo(salonCode);
    }

    /**
     * <pre>
     * サロン情報を設定する。
     * </pre>
     *
     * @param salonCode サロンコード
     */
    private void setSalonInfo(String salonCode) {

        SalonInfoDao dao = new SalonInfoDao();
        // Reads the record that the salon screen saved under this code; the postal code is shown
        // behind a 〒 prefix.
        SalonInfo entity = dao.select(salonCode);

        salonNameView.setText(entity.salonName);
        salonPostalCodeView.setText("〒" + entity.postalCode);
        salonAddressView.setText(entity.address);
    }

    /**
     * Mode 1 makes the customer screen return here after editing instead of moving on to the salon
     * screen, and finishing avoids stacking a second confirm screen.
     */
    @Click(R.id.customer_edit_button)
    void onClickCustomerEditButton() {
        // mode 1: 編集
        CustomerSettingsActivity_.intent(this)
                .mode(1)
                .customerName(customerName)
                .customerTel(customerTel)
                .salonCode(salonCode)
                .start();
        // The customer screen starts a fresh confirm screen with the edited values, so this
        // instance must not stay on the back stack.
        finish();
    }

    @Click(R.id.salon_edit_button)
    void onClickSalonEditButton() {
        // mode 1: 編集
        SalonSettingsActivity_.intent(this)
                .mode(1)
                .customerName(customerName)
                .customerTel(customerTel)
                .salonCode(salonCode)
                .start();
        finish();
    }

    /**
     * The temporary flag is cleared and saved before the task runs, so the record stays
     * non-temporary even if sending the user info fails.
     */
    @Click(R.id.setting_button)
    void onClickSettingButton() {

        // 仮登録状態を解除して保存
        SalonInfoDao dao = new SalonInfoDao();
        SalonInfo salonInfo = dao.select(salonCode);
        salonInfo.isTemp = false;
        dao.update(salonInfo);

        postUserInfo(customerName, customerTel);
    }

    /**
     * <pre>
     * ユーザ情報を登録する。
     * </pre>
     *
     * @param name ユーザ名
     * @param tel  ユーザ電話番号
     */
    private void postUserInfo(String name, String tel) {

        // The task gets the application context rather than this activity, and calls back into
        // this activity through the callback interface.
        InitSettingAsyncTask initSettingAsyncTask
                = new InitSettingAsyncTask(getApplicationContext(), this);

        InitSettingParamsDto params = new InitSettingParamsDto();
        params.setName(customerName);
        params.setTel(customerTel);
        params.setSalonCode(salonCode);

        initSettingAsyncTask.execute(params);
    }

    @Override
    public void preExecuteByInitSettingAsyncTask() {
        progressDialog = DialogHelper.showProgressDialog(
                this,
                getString(R.string.dialog_title_init_setting),
                getString(R.string.dialog_msg_init_setting));
    }

    @Override
    public void progressUpdateByInitSettingAsyncTask(InitSettingProgressDto values) {

    }

    /**
     * The progress dialog is dismissed first; an error shows an alert with no listener and leaves
     * this screen open so the user can try again, and success shows the completion dialog.
     */
    @Override
    public void postExecuteByInitSettingAsyncTask(InitSettingResultDto result) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (result.isError()) {
            DialogHelper.showAlertDialog(
                    this, null, getString(R.string.dialog_msg_error_init_setting)
            );
        }
        else {
            showDialog();
        }
    }

    @Override
    public void cancelByInitSettingAsyncTask() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only the OK click on the completion alert moves on, starting the top screen and finishing
     * this one.
     */
    private void showDialog() {

        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                TopActivity_.intent(ConfirmSettingsActivity.this).start();
                finish();
            }
        };

        DialogHelper.showAlertDialog(this, onClickListener, getString(R.string.dialog_msg_complete_init_setting));
    }

    /**
     * Back goes to the salon screen with the current values and passes no mode extra, then
     * finishes this screen.
     */
    @Override
    public void onBackPressed() {
        SalonSettingsActivity_.intent(this)
                .customerName(customerName)
                .customerTel(customerTel)
                .salonCode(salonCode).start();
        finish();
    }
}
