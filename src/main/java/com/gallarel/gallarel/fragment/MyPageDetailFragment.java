/*
 * Shows the details of one locally stored reservation and lets the user cancel it. The reservation
 * id comes from the fragment arguments under BUNDLE_KEY_RESERVE_ID and is read again whenever it
 * is needed. After the views are bound, the stored fields are shown and a read-reserve post task
 * is started, whose callbacks do nothing here. A cancel click starts a cancel task: the
 * pre-execute callback stores a progress dialog in a field, and the post-execute or cancel
 * callback dismisses it. On success, the alert's button tells the host activity through the
 * listener captured in onAttach.
 */
package com.gallarel.gallarel.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.asynctask.post.cancelreserve.CancelReserveAsyncTask;
import com.gallarel.gallarel.asynctask.post.cancelreserve.CancelReserveParamsDto;
import com.gallarel.gallarel.asynctask.post.cancelreserve.CancelReserveProgressDto;
import com.gallarel.gallarel.asynctask.post.cancelreserve.CancelReserveResultDto;
import com.gallarel.gallarel.asynctask.post.readreserve.PostReadReserveAsyncTask;
import com.gallarel.gallarel.asynctask.post.readreserve.PostReadReserveParamsDto;
import com.gallarel.gallarel.asynctask.post.readreserve.PostReadReserveProgressDto;
import com.gallarel.gallarel.asynctask.post.readreserve.PostReadReserveResultDto;
import com.gallarel.gallarel.db.dao.ReserveDao;
import com.gallarel.gallarel.db.model.Reserve;
import com.gallarel.gallarel.framework.fragment.AbstractFragment;
import com.gallarel.gallarel.helper.DialogHelper;
import com.gallarel.gallarel.util.DBUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * MyPage詳細用のフラグメント
 *
 */
@EFragment
public class MyPageDetailFragment extends AbstractFragment implements PostReadReserveAsyncTask.PostReadReserveAsyncTaskCallback,
        CancelReserveAsyncTask.CancelReserveAsyncTaskCallback {

    /**
     * BundleからのキーとしてReserveIdを渡す際に使用するキー
     */
    public static final String BUNDLE_KEY_RESERVE_ID = "reserveId";

    /**
     * 親ActivityのFragmentリスナー
     */
    private OnCancelReserveClickListener listener;

    /**
     * 予約日
     */
    @ViewById(R.id.reserv_date)
    TextView reservDateView;

    /**
     * 予約人数
     */
    @ViewById(R.id.reserv_person)
    TextView reservPersonView;

    /**
     * 予約内容
     */
    @ViewById(R.id.reserv_content)
    TextView reservContentView;

    /**
     * 備考
     */
    @ViewById(R.id.reserv_remarks)
    TextView reservRemarksView;

    /**
     * 予約キャンセルボタン
     */
    @ViewById(R.id.reserve_cancel)
    Button reserveCancelButtonView;

    /**
     * ProgressDialog
     */
    private ProgressDialog progressDialog = null;

    /**
     * {@inheritDoc}
     * 
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater,
     *      android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with no parent means the root's layout params are not applied against the
        // container.
        return inflater.inflate(R.layout.fragment_my_page_detail, null, false);
    }

    /**
     * 画面表示の初期処理を行う
     */
    @AfterViews
    void initViews() {
        DBUtils.outputDBDatas();
        /** 予約ID **/
        String reserveId = getArguments().getString(BUNDLE_KEY_RESERVE_ID);

        ReserveDao reserveDao = new ReserveDao();
        // Every field of the result is used below without a null check, so a reservation with this
        // id must already be stored locally.
        Reserve reserve = reserveDao.select(reserveId);

        // 画面表示
        showReserveContent(reserve);

        // The application context is passed to the task, and this fragment is its callback. All
        // four read-reserve callbacks are empty, so this post does not change the screen.
        PostReadReserveAsyncTask reserveListAsyncTask = new PostReadReserveAsyncTask(getActivity()
            .getApplicationContext(), this);
        // Unlike the cancel task, no reservation id is set on these params before execution.
        PostReadReserveParamsDto postReadReserveParamsDto = new PostReadReserveParamsDto();
        reserveListAsyncTask.execute(postReadReserveParamsDto);
        Log.d(getClass().toString(), "cancelUrl : " + reserve.cancelUrl);
        // TextUtils.isEmpty treats null and "" alike, so a missing cancel URL hides the button.
        // GONE also removes the button from the layout space.
        if(TextUtils.isEmpty(reserve.cancelUrl)){
            reserveCancelButtonView.setVisibility(View.GONE);
        }else{
            reserveCancelButtonView.setVisibility(View.VISIBLE);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onAttach(Activity activity) {
        // The listener is kept only when the host implements the interface. Otherwise it is null,
        // and a successful cancel shows its alert without notifying anyone.
        if (activity instanceof OnCancelReserveClickListener) {
            this.listener = (OnCancelReserveClickListener)activity;
        } else {
            this.listener = null;
        }
        // The listener is assigned before super.onAttach runs.
        super.onAttach(activity);
    }

    /**
     * 予約内容を画面に設定する
     * 
     * @param reserve
     *            予約データ
     */
    private void showReserveContent(Reserve reserve) {
        /** 予約日 **/
        reservDateView.setText(reserve.dispReserveDate);
        /** 人数 **/
        reservPersonView.setText(reserve.person);
        /** 予約の内容 **/
        reservContentView.setText(reserve.content);
        /** 備考 **/
        reservRemarksView.setText(reserve.remarks);
    }

    /** {@inheritDoc} */
    @Override
    public void preExecuteByPostReadReserveAsyncTask() {
    }

    /** {@inheritDoc} */
    @Override
    public void progressUpdateByPostReadReserveAsyncTask(PostReadReserveProgressDto params) {
    }

    /** {@inheritDoc} */
    @Override
    public void postExecuteByPostReadReserveAsyncTask(PostReadReserveResultDto result) {
    }

    /** {@inheritDoc} */
    @Override
    public void cancelByPostReadReserveAsyncTask() {
    }

    @Click(R.id.reserve_cancel)
    public void clickCancelButton(){
        /** 予約ID **/
        String reserveId = getArguments().getString(BUNDLE_KEY_RESERVE_ID);

        // As with the read task, the application context goes to the task and this fragment
        // receives its callbacks.
        CancelReserveAsyncTask cancelReserveAsyncTask = new CancelReserveAsyncTask(getActivity().getApplicationContext(), this);
        CancelReserveParamsDto cancelReserveParamsDto = new CancelReserveParamsDto();
        // The id is read from the arguments at click time, so the id used is the one the fragment
        // was created with, not one copied from the displayed view.
        cancelReserveParamsDto.setReserveId(reserveId);
        cancelReserveAsyncTask.execute(cancelReserveParamsDto);
    }

    /** {@inheritDoc} */
    @Override
    public void preExecuteByCancelReserveAsyncTask() {
        // The dialog needs the activity, not the application context, to attach to a window. It is
        // stored so that either the post-execute or the cancel callback can dismiss it.
        this.progressDialog = DialogHelper.showProgressDialog(getActivity(), getString(R.string.dialog_title_post_cancel_reserve),
                getString(R.string.dialog_msg_post_cancel_reserve));
    }

    /** {@inheritDoc} */
    @Override
    public void progressUpdateByCancelReserveAsyncTask(CancelReserveProgressDto params) {
    }

    /** {@inheritDoc} */
    @Override
    public void postExecuteByCancelReserveAsyncTask(CancelReserveResultDto result) {
        // The field stays null until the pre-execute callback sets it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Once the fragment has left its activity, nothing is shown.
        if (getActivity() == null) {
            // Dismissing the dialog comes before this return, so the dialog is closed even when
            // the fragment has been detached.
            return;
        }
        // An error shows a plain alert with no click handler, and the screen stays as it is.
        // Success shows an alert whose button hands control to the host.
        if (result.isError()) {
            DialogHelper.showAlertDialog(getActivity(),
                    null, getString(R.string.dialog_msg_error_post_cancel_reserve));
        } else {
            DialogHelper.showAlertDialog(getActivity(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener is checked when the alert button is pressed, not when
                            // the alert is built.
                            if (listener != null) {
                                listener.completeCancelReserve();
                            }
                        }
                    }, getString(R.string.dialog_msg_success_post_cancel_reserve));
        }
    }

    /** {@inheritDoc} */
    @Override
    public void cancelByCancelReserveAsyncTask() {
        // A cancelled task only closes the progress dialog and shows no alert.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 親ActivityのFragmentリスナー
     *
     */
    public interface OnCancelReserveClickListener {

        /**
         * 予約キャンセル完了後、ダイアログが閉じられた時に呼ばれる
         */
        void completeCancelReserve();
    }
}
