/*
 * Looks up a salon by code through a background task. The returned details are stored in the local
 * database as a temporary record, replacing any earlier record and its message details for that
 * code. The search button shows the stored details on this screen, while the next button goes on
 * to the confirm screen. The isSearch field, set by whichever button started the lookup, tells the
 * completion callback which of the two to do. Back returns to the customer screen in new
 * registration or to the confirm screen in edit mode.
 */
package com.gallarel.gallarel.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoAsyncTask;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoDto;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoMessageDetailDto;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoParamsDto;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoProgressDto;
import com.gallarel.gallarel.asynctask.get.saloninfo.GetSalonInfoResultDto;
import com.gallarel.gallarel.db.dao.SalonInfoDao;
import com.gallarel.gallarel.db.dao.SalonMessageDetailDao;
import com.gallarel.gallarel.db.model.SalonInfo;
import com.gallarel.gallarel.db.model.SalonMessageDetail;
import com.gallarel.gallarel.framework.activity.AbstractBaseActivity;
import com.gallarel.gallarel.framework.listener.EditTextOnFocusChangeListener;
import com.gallarel.gallarel.helper.DialogHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_salon_settings)
public class SalonSettingsActivity extends AbstractBaseActivity implements GetSalonInfoAsyncTask.GetSalonInfoAsyncTaskCallback {

    // 0: 新規登録, 1: 編集
    @Extra("mode")
    int mode;
    @Extra("customerName")
    String customerName;
    @Extra("customerTel")
    String customerTel;
    @Extra("salonCode")
    String salonCode;


    @ViewById(R.id.salon_code)
    EditText salonCodeView;
    @ViewById(R.id.salon_info)
    RelativeLayout salonInfoView;
    @ViewById(R.id.salon_name)
    TextView salonNameView;
    @ViewById(R.id.salon_postal_code)
    TextView salonPostalCodeView;
    @ViewById(R.id.salon_address)
    TextView salonAddressView;

    /**
     * Set by the button that starts a lookup and read in the completion callback; if both buttons
     * are pressed before a lookup ends, the last press decides.
     */
    private boolean isSearch = false;

    /**
     * Set when the lookup starts and dismissed on completion or cancel.
     */
    private ProgressDialog progressDialog = null;

    /**
     * With no salon code the details panel is hidden; otherwise it shows the record already stored
     * locally for that code.
     */
    @AfterViews
    void initViews() {
        salonCodeView.setText(salonCode);
        salonCodeView.setOnFocusChangeListener(new EditTextOnFocusChangeListener(this));
        if (TextUtils.isEmpty(salonCode)) {
            salonInfoView.setVisibility(View.GONE);
        }
        else {
            setSalonInfo(salonCode);
        }
    }

    /**
     * Next triggers the same lookup as search, but on success it moves on to the confirm screen
     * instead of staying here.
     */
    @Click(R.id.next_button)
    void onClickNextButton() {
        isSearch = false;
        String salonCode = salonCodeView.getText().toString();
        if (check(salonCode)) {
            // Invalid input hides the details panel, so it never shows details that don't match
            // the typed code.
            getSalonInfo(salonCode);
        } else {
            salonInfoView.setVisibility(View.GONE);
        }
    }


    @Click(R.id.search_button)
    void onClickSeachButton() {
        isSearch = true;
        String salonCode = salonCodeView.getText().toString();
        if (check(salonCode)) {
            getSalonInfo(salonCode);
        } else {
            salonInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new task, because a task instance can be executed only once.
     */
    private void getSalonInfo(String salonCode) {
        GetSalonInfoAsyncTask getSalonInfoAsyncTask
                = new GetSalonInfoAsyncTask(getApplicationContext(), this);

        GetSalonInfoParamsDto params = new GetSalonInfoParamsDto();
        params.setSalonCode(salonCode);

        getSalonInfoAsyncTask.execute(params);
    }

    @Override
    public void preExecuteByGetSalonInfoAsyncTask() {
        progressDialog = DialogHelper.showProgressDialog(
                this,
                getString(R.string.dialog_title_get_salon_info),
                getString(R.string.dialog_msg_get_salon_info));
    }

    @Override
    public void progressUpdateByGetSalonInfoAsyncTask(GetSalonInfoProgressDto values) {

    }

    /**
     * On error the panel is hidden and the not-found message appears both as an alert and as the
     * field's error marker.
     */
    @Override
    public void postExecuteByGetSalonInfoAsyncTask(GetSalonInfoResultDto result) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (result.isError()) {
            salonInfoView.setVisibility(View.GONE);
            DialogHelper.showAlertDialog(
                    this, null, getString(R.string.dialog_msg_not_found_salon_code)
            );
            salonCodeView.setError(
                    getResources().getString(R.string.dialog_msg_not_found_salon_code)
            );
        }
        else {

            GetSalonInfoDto salonInfo = result.getSalon();
            // Saving comes first because both branches read the salon back from the local database
            // by code.
            saveSalonInfo(salonInfo);

            if (isSearch) {
                // Uses the code returned by the server rather than the typed text, so the lookup
                // matches the key just saved.
                setSalonInfo(salonInfo.getSalonCode());
            }
            else {
                ConfirmSettingsActivity_.intent(this)
                        .customerName(customerName)
                        .customerTel(customerTel)
                        .salonCode(salonInfo.getSalonCode())
                        .start();
                finish();
            }
        }
    }

    @Override
    public void cancelByGetSalonInfoAsyncTask() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * <pre>
     * サロン情報を設定する。
     * </pre>
     *
     * @param salonCode サロンコード
     */
    private void setSalonInfo(String salonCode) {
        // Makes the panel visible as well, because a failed lookup or empty code may have hidden
        // it.
        Log.d(getClass().toString(), "select : " + salonCode);
        SalonInfoDao dao = new SalonInfoDao();
        SalonInfo entity = dao.select(salonCode);

        salonInfoView.setVisibility(View.VISIBLE);
        salonNameView.setText(entity.salonName);
        salonPostalCodeView.setText("〒" + entity.postalCode);
        salonAddressView.setText(entity.address);
    }



    /**
     * <pre>
     * 入力値をチェックする。
     * </pre>
     *
     * @param salonCode サロンコード
     * @return エラーがなければtrue、あればfalse
     */
    private boolean check(String salonCode) {

        // Only emptiness is checked, and the text is read from the field itself.
        boolean isError = false;

        if (TextUtils.isEmpty(salonCodeView.getText())) {
            salonCodeView.setError(getString(R.string.msg_err_required_salon_code));
            isError = true;
        }
        return !isError;
    }


    /**
     * <pre>
     * サロン情報をDBに保存する。
     * </pre>
     *
     * @param result 取得したサロン情報
     */
    private void saveSalonInfo(GetSalonInfoDto result) {

        SalonInfoDao dao = new SalonInfoDao();
        SalonMessageDetailDao detailDao = new SalonMessageDetailDao();

        // Any stored record for this code is removed together with its message details, so saving
        // again gives a clean replacement with no leftover message rows.
        SalonInfo info = dao.select(result.getSalonCode());
        if (info != null) {
            List<SalonMessageDetail> details = detailDao.select(result.getSalonCode());
            if (!details.isEmpty()) {
                // Message details are deleted before their salon record.
                detailDao.delete(details);
            }
            dao.delete(info);
        }

        SalonInfo salonInfo = new SalonInfo();
        salonInfo.salonCode = result.getSalonCode();
        salonInfo.salonName = result.getSalonName();
        salonInfo.postalCode = result.getPostalCode();
        salonInfo.address = result.getAddress();
        salonInfo.tel = result.getTel();
        salonInfo.fax = result.getFax();
        salonInfo.site = result.getSite();
        salonInfo.station = result.getStation();
        salonInfo.holiday = result.getHoliday();
        salonInfo.businessHours = result.getBusinessHours();
        salonInfo.channels = result.getChannels();
        salonInfo.imageURL = result.getImageURL();
        salonInfo.reservSite = result.getReservSite();
        // The record is stamped with the current time and marked temporary until the confirm
        // screen clears the flag.
        salonInfo.insertDate = new Date(System.currentTimeMillis());
        salonInfo.isTemp = true;

        List<SalonMessageDetail> entities = new ArrayList<>();

        // Each message entry becomes one detail row keyed by the salon code.
        for (GetSalonInfoMessageDetailDto detail : result.getMessage()) {

            SalonMessageDetail salonMessageDetail = new SalonMessageDetail();
            salonMessageDetail.salonCode = result.getSalonCode();
            salonMessageDetail.seqId = detail.getSeqId();
            salonMessageDetail.text = detail.getText();
            salonMessageDetail.size = detail.getSize();
            salonMessageDetail.color = detail.getColor();
            salonMessageDetail.bold = detail.isBold();
            salonMessageDetail.url = detail.getIsUrl();
            Log.d(getClass().toString(), "detail : " + detail.toString());
            entities.add(salonMessageDetail);
        }

        // The salon row is inserted before its details, and an empty message list inserts no
        // detail rows.
        dao.insert(salonInfo);

        if (!entities.isEmpty()) {
           detailDao.insert(entities);
        }
    }


    /**
     * Passes the extras it was opened with, not the text in the code field, so an unconfirmed code
     * is not carried back.
     */
    @Override
    public void onBackPressed() {
        if (mode == 0) {
            CustomerSettingsActivity_.intent(this)
                    .customerName(customerName)
                    .customerTel(customerTel)
                    .salonCode(salonCode)
                    .start();
        }
        else {
            ConfirmSettingsActivity_.intent(this)
                    .customerName(customerName)
                    .customerTel(customerTel)
                    .salonCode(salonCode)
                    .start();
        }
        finish();
    }
}
