/*
 * Sends the server a read notice for each locally stored message not yet reported, and marks each
 * accepted message as read remotely in the local database. The owning screen's callback hears of
 * each stage: start, progress, end and cancel. These hooks run on the UI thread, while the
 * database reads, network requests and row updates run in doInBackground on a worker thread. The
 * task takes no input from its params and returns an empty result, so callers learn only that the
 * run ended.
 */
package com.gallarel.gallarel.asynctask.post.readmessage;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.DateFormat;

import com.gallarel.gallarel.db.dao.MessageDao;
import com.gallarel.gallarel.db.dao.UserInfoDao;
import com.gallarel.gallarel.db.model.Message;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.gallarel.net.post.readmessage.PostReadMessageClient;
import com.gallarel.gallarel.net.post.readmessage.PostReadMessageRequest;
import com.gallarel.gallarel.net.post.readmessage.PostReadMessageResponse;

import java.util.List;

/**
 * お知らせ既読更新非同期タスク.
 */
public class PostReadMessageAsyncTask extends AsyncTask<PostReadMessageParamsDto, PostReadMessageProgressDto, PostReadMessageResultDto> {
    /**
     * 画面です.
     */
    private Context context;

    /**
     * コールバックです.
     */
    private PostReadMessageAsyncTaskCallback callback;

    /**
     * コンストラクタです.
     *
     * @param context  画面
     * @param callback コールバック
     */
    public PostReadMessageAsyncTask(Context context, PostReadMessageAsyncTaskCallback callback) {
        // The context is handed to the network client in doInBackground. The callback may be null,
        // and every hook checks it before use.
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (this.callback != null) {
            this.callback.preExecuteByPostReadMessageAsyncTask();
        }
    }

    @Override
    protected void onProgressUpdate(PostReadMessageProgressDto... progresses) {
        super.onProgressUpdate(progresses);

        // Only the first progress value is forwarded; a null or empty array is ignored.
        if (this.callback != null && progresses != null && progresses.length > 0) {
            this.callback.progressUpdateByPostReadMessageAsyncTask(progresses[0]);
        }
    }

    @Override
    protected PostReadMessageResultDto doInBackground(PostReadMessageParamsDto... params) {
        // The device's unique key from the stored user info identifies the customer on each
        // request.
        UserInfoDao userInfoDao = new UserInfoDao();
        UserInfo userInfo = userInfoDao.select();
        String customerKey = userInfo.deviceUniqueKey;

        MessageDao messageDao = new MessageDao();
        List<Message> messageList = messageDao.selectByUnsend();


        PostReadMessageClient client = new PostReadMessageClient(this.context);

        for (Message message : messageList) {
            PostReadMessageRequest request = new PostReadMessageRequest();
            request.setCustomerKey(customerKey);
            // openDate becomes a 14-digit string of year, month, day, hour, minute and second with
            // no separators.
            request.setOpenDate(DateFormat.format("yyyyMMddkkmmss", message.openDate).toString());
            PostReadMessageResponse response = client.request(request, message.messageId);
            // A response counts as accepted when its error list is null or empty. Otherwise the
            // row is not marked, and the failure does not stop the later requests in this run.
            if (response.getErrors() == null || response.getErrors().size() <= 0) {
                message.remoteRead = true;
                messageDao.update(message);
            }
        }

        return new PostReadMessageResultDto();
    }

    @Override
    protected void onPostExecute(PostReadMessageResultDto postReadMessageResultDto) {
        super.onPostExecute(postReadMessageResultDto);

        if (this.callback != null) {
            this.callback.postExecuteByPostReadMessageAsyncTask(postReadMessageResultDto);
        }
    }

    /**
     * Overriding this without calling super keeps AsyncTask's default, which calls onCancelled(),
     * from firing the cancel callback a second time.
     */
    @Override
    protected void onCancelled(PostReadMessageResultDto postReadMessageResultDto) {
        if (this.callback != null) {
            this.callback.cancelByPostReadMessageAsyncTask();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if (this.callback != null) {
            this.callback.cancelByPostReadMessageAsyncTask();
        }
    }

    /**
     * コールバックです.
     */
    public interface PostReadMessageAsyncTaskCallback {

        /**
         * 実行前コールバックです.
         */
        void preExecuteByPostReadMessageAsyncTask();

        /**
         * 実行中コールバックです.
         *
         * @param progress progress
         */
        void progressUpdateByPostReadMessageAsyncTask(PostReadMessageProgressDto progress);

        /**
         * 実行後コールバックです.
         *
         * @param result result
         */
        void postExecuteByPostReadMessageAsyncTask(PostReadMessageResultDto result);

        /**
         * キャンセルコールバックです.
         */
        void cancelByPostReadMessageAsyncTask();
    }
}
