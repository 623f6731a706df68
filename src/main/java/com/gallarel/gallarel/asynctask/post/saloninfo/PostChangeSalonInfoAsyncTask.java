/*
 * Asks the server to move the user from the stored salon to a newly chosen one. When the server
 * accepts, it replaces the locally stored salon setting with the new code. doInBackground takes
 * the new code from the first parameter and reads the current salon setting and user info. It
 * posts both codes keyed by the device unique key, then builds a result whose flag is true on
 * failure and false on success. The UI-thread hooks pass start, progress, that result and
 * cancellation to the screen's callback, which may be null.
 */
package com.gallarel.gallarel.asynctask.post.saloninfo;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.gallarel.gallarel.db.dao.UserInfoDao;
import com.gallarel.gallarel.db.dao.UserSalonSettingDao;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.gallarel.db.model.UserSalonSetting;
import com.gallarel.gallarel.net.post.changesalon.PostChangeSalonClient;
import com.gallarel.gallarel.net.post.changesalon.PostChangeSalonRequest;
import com.gallarel.gallarel.net.post.changesalon.PostChangeSalonResponse;

import java.util.Date;

/**
 * サロン情報更新非同期タスクです.
 */
public class PostChangeSalonInfoAsyncTask extends AsyncTask<PostChangeSalonInfoParamsDto, PostChangeSalonInfoProgressDto, PostChangeSalonInfoResultDto> {
    /**
     * 画面です.
     */
    private Context context;

    /**
     * コールバックです.
     */
    private PostChangeSalonInfoAsyncTaskCallback callback;

    /**
     * コンストラクタです.
     *
     * @param callback コールバック
     */
    public PostChangeSalonInfoAsyncTask(Context context, PostChangeSalonInfoAsyncTaskCallback callback) {
        // The context is used only to build the network client.
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (this.callback != null) {
            this.callback.preExecuteByPostChangeSalonInfoAsyncTask();
        }
    }

    @Override
    protected void onProgressUpdate(PostChangeSalonInfoProgressDto... progresses) {
        super.onProgressUpdate(progresses);

        // A null or empty progress array is ignored; otherwise only its first entry reaches the
        // callback.
        if (this.callback != null && progresses != null && progresses.length > 0) {
            this.callback.progressUpdateByPostChangeSalonInfoAsyncTask(progresses[0]);
        }
    }

    @Override
    protected PostChangeSalonInfoResultDto doInBackground(PostChangeSalonInfoParamsDto... params) {
        // パラメータを取得する.
        PostChangeSalonInfoParamsDto param = params[0];
        // Only the first parameter object is read. Its salon code is the destination, sent as the
        // new code.
        String salonCode = param.getSalonCode();

        UserSalonSettingDao usDao = new UserSalonSettingDao();
        UserSalonSetting usSetting = usDao.select();

        UserInfoDao userDao = new UserInfoDao();
        UserInfo userInfo = userDao.select();

        PostChangeSalonRequest requestBody = new PostChangeSalonRequest();
        requestBody.setNewSalonCode(salonCode);
        // The code currently stored locally is sent as the original code, so the request names
        // both ends of the change.
        requestBody.setOriginalSalonCode(usSetting.salonCode);
        PostChangeSalonClient client = new PostChangeSalonClient(this.context);

        PostChangeSalonResponse response = client.request(requestBody, userInfo.deviceUniqueKey);

        PostChangeSalonInfoResultDto resultDto;
        // A non-empty error list means failure: the local setting is left untouched and the result
        // is built with true.
        if (response.getErrors() != null && response.getErrors().size() > 0) {
            Log.d(getClass().toString(), "fail");
            resultDto = new PostChangeSalonInfoResultDto(true);
        } else {
            Log.d(getClass().toString(), "success");
            Log.d(getClass().toString(), "salonCode : " + salonCode);
            Log.d(getClass().toString(), "setting : " + usSetting.salonCode);
            // The old row is deleted before the new one is inserted, so the old code is not kept
            // stored alongside the new one. insertDate records the time of the switch.
            usDao.delete(usSetting);
            usSetting = new UserSalonSetting();
            usSetting.salonCode = salonCode;
            usSetting.insertDate = new Date(System.currentTimeMillis());
            usDao.insert(usSetting);
            resultDto = new PostChangeSalonInfoResultDto(false);
        }
        return resultDto;
    }

    @Override
    protected void onPostExecute(PostChangeSalonInfoResultDto postSalonInfoResultDto) {
        super.onPostExecute(postSalonInfoResultDto);

        if (this.callback != null) {
            this.callback.postExecuteByPostChangeSalonInfoAsyncTask(postSalonInfoResultDto);
        }
    }

    /**
     * Overriding without super prevents AsyncTask's default from also calling onCancelled(), so
     * the cancel callback runs once per cancellation.
     */
    @Override
    protected void onCancelled(PostChangeSalonInfoResultDto postSalonInfoResultDto) {
        if (this.callback != null) {
            this.callback.cancelByPostChangeSalonInfoAsyncTask();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if (this.callback != null) {
            this.callback.cancelByPostChangeSalonInfoAsyncTask();
        }
    }

    /**
     * コールバックです.
     */
    public interface PostChangeSalonInfoAsyncTaskCallback {

        /**
         * 実行前コールバックです.
         */
        void preExecuteByPostChangeSalonInfoAsyncTask();

        /**
         * 実行中コールバックです.
         *
         * @param progress progress
         */
        void progressUpdateByPostChangeSalonInfoAsyncTask(PostChangeSalonInfoProgressDto progress);

        /**
         * 実行後コールバックです.
         *
         * @param result result
         */
        void postExecuteByPostChangeSalonInfoAsyncTask(PostChangeSalonInfoResultDto result);

        /**
         * キャンセルコールバックです.
         */
        void cancelByPostChangeSalonInfoAsyncTask();
    }
}
