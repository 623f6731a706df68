/*
 * Collects the customer's name and phone number, either as the first step of new registration
 * (mode 0) or for editing from the confirm screen (mode 1). Input is validated first. New
 * registration then moves on to the salon screen in mode 0, while editing returns straight to the
 * confirm screen, and either way this screen finishes. In edit mode, Back also returns to the
 * confirm screen with the values it was opened with.
 */
package com.gallarel.gallarel.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.framework.activity.AbstractBaseActivity;
import com.gallarel.gallarel.framework.listener.EditTextOnFocusChangeListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_customer_settings)
public class CustomerSettingsActivity extends AbstractBaseActivity {

    // 0: 新規登録, 1: 編集
    @Extra("mode")
    int mode;
    @Extra("customerName")
    String customerName;
    @Extra("customerTel")
    String customerTel;
    @Extra("salonCode")
    String salonCode;

    @ViewById(R.id.customer_info_form)
    View customerInfoFormView;
    @ViewById(R.id.customer_name)
    EditText customerNameView;
    @ViewById(R.id.customer_tel)
    EditText customerTelView;

    /**
     * Prefills both fields from the extras and gives each the shared focus-change listener.
     */
    @AfterViews
    void initViews() {

        customerNameView.setText(customerName);
        customerNameView.setOnFocusChangeListener(new EditTextOnFocusChangeListener(this));
        customerTelView.setText(customerTel);
        customerTelView.setOnFocusChangeListener(new EditTextOnFocusChangeListener(this));

    }

    /**
     * Reads the typed values, not the extras, so edits are what gets passed on; the salon code is
     * passed through untouched.
     */
    @Click(R.id.next_button)
    void onClickNextButton() {

        String name = customerNameView.getText().toString();
        String tel = customerTelView.getText().toString();

        if (check(name, tel)) {

            if(mode == 0){
                SalonSettingsActivity_.intent(this)
                        .mode(0)
                        .customerName(name)
                        .customerTel(tel)
                        .salonCode(salonCode)
                        .start();
            }
            else {
                ConfirmSettingsActivity_.intent(this)
                        .customerName(name)
                        .customerTel(tel)
                        .salonCode(salonCode)
                        .start();
            }
            // Finished only after valid input, so a failed check keeps the screen and its error
            // markers.
            finish();
        }

    }

    /**
     * <pre>
     * 入力値をチェックする。
     * </pre>
     *
     * @param name ユーザ名
     * @param tel  電話番号
     * @return エラーが無ければtrue、あればfalse
     */
    private boolean check(String name, String tel) {

        // Every check runs even after one fails, so both fields can show their errors at once.
        boolean isError = false;

        if (TextUtils.isEmpty(name)) {
            customerNameView.setError(getResources().getString(R.string.msg_err_required_name));
            isError = true;
        }

        if (TextUtils.isEmpty(tel)) {
            customerTelView.setError(getResources().getString(R.string.msg_err_required_tel));
            isError = true;
        }

        // Only hyphens are removed before counting: "03-1234-5678" becomes "0312345678", 10
        // characters, and passes, while 13 or more characters fails, so 10 to 12 are accepted. An
        // empty number has length 0 here, so its field ends up showing the wrong-number message.
        String removedHyphenTel = tel.replace("-", "");

        if (removedHyphenTel.length() < 10) {
            customerTelView.setError(getResources().getString(R.string.msg_err_wrong_tel));
            isError = true;
        } else if (removedHyphenTel.length() >= 13) {
            customerTelView.setError(getResources().getString(R.string.msg_err_wrong_tel));
            isError = true;
        }

        return !isError;
    }

    /**
     * In new registration Back simply leaves, but in edit mode it reopens the confirm screen with
     * the original extras, so the edits are dropped.
     */
    @Override
    public void onBackPressed() {
        if (mode == 0) {
            super.onBackPressed();
        }
        else {
            ConfirmSettingsActivity_.intent(this)
                    .customerName(customerName)
                    .customerTel(customerTel)
                    .salonCode(salonCode).start();
            finish();
        }
    }
}
