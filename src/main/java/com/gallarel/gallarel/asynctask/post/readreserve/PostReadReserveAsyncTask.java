/*
 * Reports each locally stored reservation not yet sent as opened to the server, one request per
 * row, and flags each row the server accepts as read remotely. The work happens in doInBackground
 * on a worker thread: it reads the customer key, loads the unsent reservations, posts each with
 * its open time, then updates the accepted rows. The callback hooks run on the UI thread and
 * forward start, progress, result and cancel to the screen. Params are not read, and the result
 * DTO carries no data.
 */
package com.gallarel.gallarel.asynctask.post.readreserve;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.DateFormat;

import com.gallarel.gallarel.db.dao.ReserveDao;
import com.gallarel.gallarel.db.dao.UserInfoDao;
import com.gallarel.gallarel.db.model.Reserve;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.gallarel.net.post.readreserve.PostReadReserveClient;
import com.gallarel.gallarel.net.post.readreserve.PostReadReserveRequest;
import com.gallarel.gallarel.net.post.readreserve.PostReadReserveResponse;

import java.util.List;

public class PostReadReserveAsyncTask extends AsyncTask<PostReadReserveParamsDto, PostReadReserveProgressDto, PostReadReserveResultDto> {
    /**
     * 画面です.
     */
    private Context context;

    /**
     * コールバックです.
     */
    private PostReadReserveAsyncTaskCallback callback;

    /**
     * コンストラクタです.
     *
     * @param callback コールバック
     */
    public PostReadReserveAsyncTask(Context context, PostReadReserveAsyncTaskCallback callback) {
        // The context is kept for building the network client. A null callback is allowed because
        // each hook tests it first.
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (this.callback != null) {
            this.callback.preExecuteByPostReadReserveAsyncTask();
        }
    }

    @Override
    protected void onProgressUpdate(PostReadReserveProgressDto... progresses) {
        super.onProgressUpdate(progresses);

        // Forwards just the first progress entry, and skips the call when the array is null or
        // empty.
        if (this.callback != null && progresses != null && progresses.length > 0) {
            this.callback.progressUpdateByPostReadReserveAsyncTask(progresses[0]);
        }
    }

    @Override
    protected PostReadReserveResultDto doInBackground(PostReadReserveParamsDto... params) {
        UserInfoDao userInfoDao = new UserInfoDao();
        UserInfo userInfo = userInfoDao.select();
        // The stored device unique key serves as the customer key on every request in the loop.
        String customerKey = userInfo.deviceUniqueKey;

        ReserveDao reserveDao = new ReserveDao();
        List<Reserve> updateList = reserveDao.selectByUnsend();

        PostReadReserveClient readReserveClient = new PostReadReserveClient(context);
        for(Reserve reserve : updateList) {
            PostReadReserveRequest request = new PostReadReserveRequest();
            request.setCustomerKey(customerKey);
            // Formats openDate as 14 digits, year through second, with no separators, the form the
            // request carries.
            request.setOpenDate(DateFormat.format("yyyyMMddkkmmss", reserve.openDate).toString());
            // The reservation id is passed to the client apart from the request object.
            PostReadReserveResponse response = readReserveClient.request(request, reserve.reservId);
            // Only a null or empty error list counts as success. A rejected reservation keeps its
            // stored flag, and the loop moves on to the next row.
            if(response.getErrors() == null || response.getErrors().size() <= 0) {
                reserve.remoteRead = true;
                reserveDao.update(reserve);
            }
        }

        return new PostReadReserveResultDto();
    }

    @Override
    protected void onPostExecute(PostReadReserveResultDto postReadReserveResultDto) {
        super.onPostExecute(postReadReserveResultDto);

        if (this.callback != null) {
            this.callback.postExecuteByPostReadReserveAsyncTask(postReadReserveResultDto);
        }
    }

    /**
     * Not calling super here stops AsyncTask's default from also invoking onCancelled(), so the
     * screen hears of a cancellation once.
     */
    @Override
    protected void onCancelled(PostReadReserveResultDto postReadReserveResultDto) {
        if (this.callback != null) {
            this.callback.cancelByPostReadReserveAsyncTask();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if (this.callback != null) {
            this.callback.cancelByPostReadReserveAsyncTask();
        }
    }

    /**
     * コールバックです.
     */
    public interface PostReadReserveAsyncTaskCallback {

        /**
         * 実行前コールバックです.
         */
        void preExecuteByPostReadReserveAsyncTask();

        /**
         * 実行中コールバックです.
         *
         * @param postReadReserveProgressDto progress
         */
        void progressUpdateByPostReadReserveAsyncTask(PostReadReserveProgressDto postReadReserveProgressDto);

        /**
         * 実行後コールバックです.
         *
         * @param postReadReserveResultDto result
         */
        void postExecuteByPostReadReserveAsyncTask(PostReadReserveResultDto postReadReserveResultDto);

        /**
         * キャンセルコールバックです.
         */
        void cancelByPostReadReserveAsyncTask();
    }
}
