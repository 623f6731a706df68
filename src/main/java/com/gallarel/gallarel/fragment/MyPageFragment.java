/*
 * Lists the user's reservations and records when one is opened. After the views are bound, it
 * notifies the host, registers itself as the item click handler and starts a reservation fetch
 * task. The pre-execute callback shows a progress dialog, and the post-execute callback dismisses
 * it and rebuilds the list from the local database. Clicking an unread item marks it read, stamps
 * its open time and lowers the stored unread counter by one, then passes its reservation id to the
 * host.
 */
package com.gallarel.gallarel.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.adapter.MyPageListAdapter;
import com.gallarel.gallarel.asynctask.get.reserve.GetReserveAsyncTask;
import com.gallarel.gallarel.asynctask.get.reserve.GetReserveParamsDto;
import com.gallarel.gallarel.asynctask.get.reserve.GetReserveProgressDto;
import com.gallarel.gallarel.asynctask.get.reserve.GetReserveResultDto;
import com.gallarel.gallarel.db.dao.ReserveDao;
import com.gallarel.gallarel.db.dao.UnreadCountDao;
import com.gallarel.gallarel.db.model.Reserve;
import com.gallarel.gallarel.db.model.UnreadCount;
import com.gallarel.gallarel.dto.MyPageListDto;
import com.gallarel.gallarel.framework.fragment.AbstractListFragment;
import com.gallarel.gallarel.helper.DialogHelper;
import com.gallarel.gallarel.util.DBUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * マイページ用のフラグメント
 */
@EFragment
public class MyPageFragment extends AbstractListFragment implements AdapterView.OnItemClickListener, GetReserveAsyncTask.GetReserveAsyncTaskCallback {

    /**
     * マイページ用のリスナー
     */
    MyPageFragmentListener listener;

    /**
     * マイページ用リスト
     */
    @ViewById(android.R.id.list)
    ListView listView;

    /**
     * ProgressDialog
     */
    private ProgressDialog progressDialog = null;

    /** {@inheritDoc} */
    @Override
    public void onAttach(Activity activity) {
        // The listener is kept only when the host implements the interface, so every call to it
        // below is guarded against null.
        if (activity instanceof MyPageFragmentListener) {
            this.listener = (MyPageFragmentListener) activity;
        } else {
            this.listener = null;
        }
        super.onAttach(activity);
    }

    /** {@inheritDoc} */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_page, null, false);
    }

    /**
     * 画面表示の初期処理を行う
     */
    @AfterViews
    void initViews() {
        DBUtils.outputDBDatas();
        // 親ActivityRequest
        if (listener != null) {
            // The host is notified before the fetch starts, so its view setup happens before any
            // list data exists.
            listener.initMyPageFragmentView();
        }
        listView.setOnItemClickListener(this);

        GetReserveAsyncTask getReserveAsyncTask = new GetReserveAsyncTask(getActivity().getApplicationContext(), this);
        GetReserveParamsDto getReserveParamsDto = new GetReserveParamsDto();
        // The list is not filled here. It is filled only after the task's post-execute callback
        // runs.
        getReserveAsyncTask.execute(getReserveParamsDto);
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.AdapterView.OnItemClickListener
     *      #onItemClick(android.widget.AdapterView, android.view.View, int,
     *      long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter items are MyPageListDto objects, so the cast matches what setReserveListItem
        // builds.
        MyPageListDto item = (MyPageListDto) parent.getItemAtPosition(position);
        ReserveDao dao = new ReserveDao();
        Reserve entity = dao.select(item.getReserveId());
        // Only the first open of an item changes anything. For example, with a counter of 3,
        // opening an unread item sets it to 2, and opening the same item again leaves it at 2,
        // because read is already true.
        if (!entity.read) {
            entity.read = true;
            entity.openDate = new Date(System.currentTimeMillis());
            dao.update(entity);

            // 未読カウントの現在値を更新
            UnreadCountDao unreadCountDao = new UnreadCountDao();
            UnreadCount unreadCount = unreadCountDao.selectByReserve();
            // The counter is read, decremented and written back, so the update depends on the
            // value stored just before.
            unreadCount.unreadCount = unreadCount.unreadCount - 1;
            unreadCountDao.update(unreadCount);
        }

        // 親ActivityRequest
        if (listener != null) {
            // The host is notified on every click, whether the item was already read or not.
            this.listener.onMyPageItemClicked(item.getReserveId());
        }
    }

    /**
     * 予約リストを設定する
     */
    private void setReserveListItem() {
        // Building the adapter needs the activity, so nothing is done once the fragment is
        // detached.
        if (getActivity() != null) {
            ReserveDao dao = new ReserveDao();
            List<Reserve> reservList = dao.selectAll();
            // Each item gets a sequential id in selectAll order: the first reservation is 0 and
            // the second is 1.
            long id = 0;
            List<MyPageListDto> myPageList = new ArrayList<>();
            for (Reserve reserv : reservList) {
                myPageList.add(new MyPageListDto(id, reserv.read, reserv.reservId, reserv.reservDate,
                    reserv.dispReserveDate, reserv.person, reserv.content));
                id++;
            }
            MyPageListAdapter adapter = new MyPageListAdapter(getActivity());
            adapter.setMyPageList(myPageList);
            // A new adapter replaces any previous one each time, so the list always mirrors the
            // current table contents.
            this.setListAdapter(adapter);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void preExecuteByGetReserveAsyncTask() {
        // The dialog is stored so that either the post-execute or the cancel callback can close
        // it.
        this.progressDialog = DialogHelper.showProgressDialog(getActivity(),
                getString(R.string.dialog_title_get_reserve),
                getString(R.string.dialog_msg_get_reserve));
    }

    /** {@inheritDoc} */
    @Override
    public void progressUpdateByGetReserveAsyncTask(GetReserveProgressDto params) {

    }

    /** {@inheritDoc} */
    @Override
    public void postExecuteByGetReserveAsyncTask(GetReserveResultDto result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // No alert once the fragment has left its activity.
        if (result.isError() && getActivity() != null) {
            DialogHelper.showAlertDialog(getActivity(),
                    null, getString(R.string.dialog_msg_error_get_reserve));
        }
        // The list is rebuilt even after an error, from whatever the local database already holds.
        setReserveListItem();
    }

    /** {@inheritDoc} */
    @Override
    public void cancelByGetReserveAsyncTask() {
        if (progressDialog != null) {
            // A cancelled fetch leaves the list empty because setReserveListItem is not called.
            progressDialog.dismiss();
        }
    }

    /**
     * マイページ用のリスナー
     */
    public interface MyPageFragmentListener {

        /**
         * マイページ画面の表示を初期化する
         */
        void initMyPageFragmentView();

        /**
         * マイページアイテム押下時の処理
         *
         * @param reserveId
         *            予約ID
         */
        void onMyPageItemClicked(String reserveId);
    }

}
