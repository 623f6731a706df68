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
import com.gallarel.gallarel.adapter.MessageListAdapter;
import com.gallarel.gallarel.asynctask.get.message.GetMessageAsyncTask;
import com.gallarel.gallarel.asynctask.get.message.GetMessageParamsDto;
import com.gallarel.gallarel.asynctask.get.message.GetMessageProgressDto;
import com.gallarel.gallarel.asynctask.get.message.GetMessageResultDto;
import com.gallarel.gallarel.db.dao.MessageDao;
import com.gallarel.gallarel.db.dao.UnreadCountDao;
import com.gallarel.gallarel.db.model.Message;
import com.gallarel.gallarel.db.model.UnreadCount;
import com.gallarel.gallarel.dto.MessageListDto;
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
 * <p/>
 * 通知を見るメインの画面。
 */
@EFragment
public class MessageFragment extends AbstractListFragment implements AdapterView.OnItemClickListener, GetMessageAsyncTask.GetMessageAsyncTaskCallback {

    //リスト描画コンポート
    @ViewById(android.R.id.list)
    ListView listView;

    //API通信用のProgressDialog
    private ProgressDialog progressDialog = null;

    /**
     * Set in onAttach; null when the host does not implement MessageFragmentListener.
     */
    MessageFragmentListener listener;

    public interface MessageFragmentListener {
        void finishGetMessage();

        void onMessageItemClicked(String messageId);

        void initMessageFragmentView();
    }

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof MessageFragmentListener) {
            listener = (MessageFragmentListener) activity;
        } else {
            listener = null;
        }
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, null, false);
    }

    @AfterViews
    void initViews() {

        DBUtils.outputDBDatas();

        // The host is told to prepare its view before the click handler is set and the fetch
        // starts.
        if (listener != null) {
            listener.initMessageFragmentView();
        }

        //リスト項目のクリックイベント登録
        listView.setOnItemClickListener(this);

        //メッセージの取得
        GetMessageAsyncTask task = new GetMessageAsyncTask(getActivity().getApplicationContext(), this);
        //非同期処理のパラメータを設定
        GetMessageParamsDto dto = new GetMessageParamsDto();
        //非同期処理の実行
        task.execute(dto);
    }

    //存在する一覧の選択時
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Items are MessageListDto objects supplied by the adapter built in setMessageListItem.
        MessageListDto item = (MessageListDto) parent.getItemAtPosition(position);

        //メッセージの未読チェック
        MessageDao dao = new MessageDao();
        Message entity = dao.select(item.getMessageId());

        // The stored unread count is lowered only for a message that was unread, so reopening a
        // read message does not lower it again.
        if (!entity.read) {
            //既読
            entity.read = true;
            //既読日を設定
            entity.openDate = new Date(System.currentTimeMillis());
            //DB更新
            dao.update(entity);

            //未読件数更新
            UnreadCountDao unreadCountDao = new UnreadCountDao();
            UnreadCount unreadCount = unreadCountDao.selectByMessage();
            // Example: a count of 3 becomes 2 when the first unread message is opened.
            unreadCount.unreadCount = unreadCount.unreadCount - 1;
            unreadCountDao.update(unreadCount);
        }

        if (listener != null) {
            listener.onMessageItemClicked(item.getMessageId());
        }
    }

    /**
     * メッセージリストの表示処理
     */
    private void setMessageListItem() {

        // The fetch may finish after the fragment has left its activity; then no list is built.
        if (getActivity() != null) {
            MessageDao dao = new MessageDao();

            List<Message> messages = dao.selectAll();

            List<MessageListDto> messageList = new ArrayList<MessageListDto>();
            // id is the row's position in the list returned by selectAll, counting 0, 1, 2 and so
            // on; it is not the message ID.
            long id = 0;
            for (Message message : messages) {
                messageList.add(new MessageListDto(id, message.read, message.messageId, message.title, message.categoryName, message.categoryColor, message.receiveDate));
                id++;
            }

            MessageListAdapter adapter = new MessageListAdapter(getActivity());
            adapter.setMessageList(messageList);
            setListAdapter(adapter);
        }
    }

    @Override
    public void preExecuteByGetMessageAsyncTask() {
        // The dialog is kept so the post-execute and cancel callbacks can close it.
        progressDialog = DialogHelper.showProgressDialog(getActivity(), getString(R.string.dialog_title_get_message), getString(R.string.dialog_msg_get_message));
    }

    @Override
    public void progressUpdateByGetMessageAsyncTask(GetMessageProgressDto params) {

    }

    @Override
    public void postExecuteByGetMessageAsyncTask(GetMessageResultDto result) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Once the fragment has left its activity, the host is gone and nothing is shown.
        if (getActivity() == null) {
            return;
        }

        // On error the alert is shown but the flow goes on: the host is still notified and the
        // list is rebuilt from whatever is already stored.
        if (result.isError()) {
            //通信エラーダイアログ
            DialogHelper.showAlertDialog(getActivity(), null, getString(R.string.dialog_msg_error_get_message));
        }

        if (listener != null) {
            listener.finishGetMessage();
        }

        // Runs after every fetch, success or failure, and reads from the local database rather
        // than from the result object.
        setMessageListItem();
    }

    @Override
    public void cancelByGetMessageAsyncTask() {

        // Cancellation closes the dialog only; the list is not rebuilt.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
