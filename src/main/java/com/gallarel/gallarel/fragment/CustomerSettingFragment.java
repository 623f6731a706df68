package com.gallarel.gallarel.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.asynctask.post.customers.PostUserInfoAsyncTask;
import com.gallarel.gallarel.asynctask.post.customers.PostUserInfoParamsDto;
import com.gallarel.gallarel.asynctask.post.customers.PostUserInfoProgressDto;
import com.gallarel.gallarel.asynctask.post.customers.PostUserInfoResultDto;
import com.gallarel.gallarel.db.dao.UserInfoDao;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.gallarel.framework.fragment.AbstractFragment;
import com.gallarel.gallarel.framework.listener.EditTextOnFocusChangeListener;
import com.gallarel.gallarel.helper.DialogHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * <p/>
 * Customerの設定画面
 */
@EFragment
public class CustomerSettingFragment extends AbstractFragment implements PostUserInfoAsyncTask.PostUserInfoAsyncTaskCallback {

    //ローディングダイアログ
    private ProgressDialog progressDialog = null;

    //顧客名を表示するエリア
    @ViewById(R.id.customer_name)
    EditText customerNameView;
    //電話番号を表示するエリア
    @ViewById(R.id.customer_tel)
    EditText customerTelView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //親クラスのレイアウトを取得
        View v = inflater.inflate(R.layout.fragment_setting_customer, null, false);
        //タッチされたらレイアウト自体にフォーカスを移す
        v.setOnTouchListener(new View.OnTouchListener() {
            // Focusing the layout pulls focus off the text fields, so their focus-change listeners
            // run. Returning false leaves the touch unconsumed for other handlers.
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocus();
                return false;
            }
        });

        return v;
    }

    @AfterViews
    void initViews() {
        //画面表示とデータベースの項目をリンクさせる
        UserInfoDao dao = new UserInfoDao();
        // The form is filled from the locally stored user row each time the views are bound.
        UserInfo userInfo = dao.select();
        customerNameView.setText(userInfo.name);
        customerNameView.setOnFocusChangeListener(new EditTextOnFocusChangeListener(getActivity()));
        customerTelView.setText(userInfo.phone);
        customerTelView.setOnFocusChangeListener(new EditTextOnFocusChangeListener(getActivity()));
    }

    //完了ボタン押下時のイベント登録
    @Click(R.id.setting_button)
    void onClickSettingButton() {

        //画面項目を取得
        String customerName = customerNameView.getText().toString();
        // getText().toString() gives an empty string, not null, for an empty field, so check()
        // needs no null test.
        String customerTel = customerTelView.getText().toString();

        //画面からの入力チェック
        if (check(customerName, customerTel)) {
            //ユーザ情報の登録
            PostUserInfoAsyncTask task = new PostUserInfoAsyncTask(getActivity(), this);
            //非同期処理のパラメータを設定
            PostUserInfoParamsDto dto = new PostUserInfoParamsDto();
            // The values sent are the raw input, hyphens included; hyphen removal in check() is
            // only for the length test.
            dto.setName(customerName);
            dto.setTel(customerTel);
            //非同期処理の実行
            task.execute(dto);
        }
    }

    /**
     * 入力項目のチェック処理
     *
     * @param customerName 顧客名
     * @param customerTel 電話番号
     * @return エラーがなければtrue
     */
    private boolean check(String customerName, String customerTel) {

        // Every check runs without returning early, so all failing fields get their error marks at
        // once.
        boolean isError = false;

        //入力項目の未入力チェック

        if (TextUtils.isEmpty(customerName)) {
            customerNameView.setError(getResources().getString(R.string.msg_err_required_name));
            isError = true;
        }

        if (TextUtils.isEmpty(customerTel)) {
            customerTelView.setError(getResources().getString(R.string.msg_err_required_tel));
            isError = true;
        }

        //電話番号の不正チェック
        String notHyphenTel = customerTel.replace("-", "");
        // Length is counted after removing hyphens, and 10 to 12 characters are accepted.
        // "090-1234-5678" becomes 11 characters and passes; "03-1234-567" becomes 9 and fails. An
        // empty number also fails here, and this later setError replaces the required-field
        // message.
        if (notHyphenTel.length() < 10) {
            customerTelView.setError(getResources().getString(R.string.msg_err_wrong_tel));
            isError = true;
        } else if (notHyphenTel.length() >= 13) {
            customerTelView.setError(getResources().getString(R.string.msg_err_wrong_tel));
            isError = true;
        }

        return !isError;
    }

    @Override
    public void preExecuteByPostUserInfoAsyncTask() {
        // The dialog is kept so the post-execute and cancel callbacks can close it.
        progressDialog = DialogHelper.showProgressDialog(getActivity(), getString(R.string.dialog_title_customer_setting), getString(R.string.dialog_msg_customer_setting));
    }

    @Override
    public void progressUpdateByPostUserInfoAsyncTask(PostUserInfoProgressDto params) {

    }

    @Override
    public void postExecuteByPostUserInfoAsyncTask(PostUserInfoResultDto result) {

        // Null check covers the case where no dialog was stored.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Once the fragment has left its activity, nothing is shown.
        if (getActivity() == null) {
            return;
        }

        // Both outcomes end in an alert, and the entered values stay in the form either way.
        if (result.isError()) {
            //通信エラーダイアログ
            DialogHelper.showAlertDialog(getActivity(), null, getString(R.string.dialog_msg_error_customer_setting));
        } else {
            //完了ダイアログ
            showDialog();
        }
    }

    @Override
    public void cancelByPostUserInfoAsyncTask() {
        // Cancellation only closes the progress dialog; no alert is shown and the form keeps its
        // input.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showDialog() {

        DialogHelper.showAlertDialog(getActivity(), null, getString(R.string.dialog_msg_complete_customer_setting));
    }
}
