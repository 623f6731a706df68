/*
 * Updates the stored customer's name and phone off the UI thread. The cleaned values and the
 * device type are posted under the deviceUniqueKey of the locally stored user. Only a response
 * with no errors causes the local user row to be replaced, and the replacement keeps the same key
 * with a fresh insert date. Stage changes go to an optional callback on the main thread, and the
 * result object carries true for error and false for success.
 */
package com.gallarel.gallarel.asynctask.post.customers;

import android.content.Context;
import android.os.AsyncTask;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.db.dao.UserInfoDao;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.gallarel.net.post.updatecustomer.PostUpdateCustomerClient;
import com.gallarel.gallarel.net.post.updatecustomer.PostUpdateCustomerRequest;
import com.gallarel.gallarel.net.post.updatecustomer.PostUpdateCustomerResponse;

import java.util.Date;

public class PostUserInfoAsyncTask extends AsyncTask<PostUserInfoParamsDto, PostUserInfoProgressDto, PostUserInfoResultDto> {

    public interface PostUserInfoAsyncTaskCallback {

        void preExecuteByPostUserInfoAsyncTask();

        void progressUpdateByPostUserInfoAsyncTask(PostUserInfoProgressDto postUserInfoProgressDto);

        void postExecuteByPostUserInfoAsyncTask(PostUserInfoResultDto postUserInfoResultDto);

        void cancelByPostUserInfoAsyncTask();
    }

    /**
     * Used for the device type string and by the network client.
     */
    private Context context;
    private PostUserInfoAsyncTaskCallback callback;

    public PostUserInfoAsyncTask(final Context context, final PostUserInfoAsyncTaskCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (this.callback != null) {
            this.callback.preExecuteByPostUserInfoAsyncTask();
        }
    }

    @Override
    protected void onProgressUpdate(PostUserInfoProgressDto... values) {
        super.onProgressUpdate(values);

        if (this.callback != null) {
            if (values == null) {
                return;
            }
            // Only the first value is passed on; null or empty arrays send nothing.
            if (values.length > 0) {
                this.callback.progressUpdateByPostUserInfoAsyncTask(values[0]);
            }
        }
    }

    @Override
    protected PostUserInfoResultDto doInBackground(PostUserInfoParamsDto... params) {
        // Only the first params object is read, and name and tel must be non-null because trim()
        // is called on them directly.
        PostUserInfoParamsDto settingParam = params[0];
        String name = settingParam.getName();
        // String.trim strips only characters up to U+0020, so unlike InitSettingAsyncTask.trim it
        // leaves a full-width space U+3000 in place.
        name = name.trim();
        String tel = settingParam.getTel();
        tel = tel.trim();
        // Hyphens are removed after trimming, so "03-1234-5678" is sent as "0312345678".
        tel = tel.replace("-", "");

        //通信してデバイス登録、サーバーに変更して情報を保存するのに成功したら、ローカルのアプリ内DBの変更をする

        PostUpdateCustomerRequest postCustomerRequest = new PostUpdateCustomerRequest();
        postCustomerRequest.setName(name);
        postCustomerRequest.setTel(tel);
        postCustomerRequest.setDeviceType(context.getString(R.string.deviceType));

        UserInfoDao userInfoDao = new UserInfoDao();
        // A stored user row is required, because its deviceUniqueKey is read for the request below
        // and a null result would fail on that dereference.
        UserInfo userInfo = userInfoDao.select();

        PostUpdateCustomerClient postCustomerClient = new PostUpdateCustomerClient(this.context);
        PostUpdateCustomerResponse postCustomerResponse = postCustomerClient.request(postCustomerRequest, userInfo.deviceUniqueKey);

        PostUserInfoResultDto postUserInfoResultDto;

        // A null error list counts as success.
        if (postCustomerResponse.getErrors() != null && postCustomerResponse.getErrors().size() > 0) {
            //エラー処理
            postUserInfoResultDto = new PostUserInfoResultDto(true);
        } else {
            //成功処理
            //userInfoからuniqueKeyを取得
            String customerKey = userInfo.deviceUniqueKey;

            // The old row is deleted before the new one is inserted, so a single user row remains.
            userInfoDao.delete(userInfo);

            UserInfo updateUserInfo = new UserInfo();
            // Name and tel are stored as given in the params, not the trimmed, hyphen-free values
            // the server received.
            updateUserInfo.name = settingParam.getName();
            updateUserInfo.phone = settingParam.getTel();
            updateUserInfo.deviceUniqueKey = customerKey;

            Date insertTime = new Date(System.currentTimeMillis());
            updateUserInfo.insertDate = insertTime;

            userInfoDao.insert(updateUserInfo);

            // false reports success to the callback.
            postUserInfoResultDto = new PostUserInfoResultDto(false);

        }

        return postUserInfoResultDto;
    }

    @Override
    protected void onPostExecute(PostUserInfoResultDto postUserInfoResultDto) {
        super.onPostExecute(postUserInfoResultDto);

        if (this.callback != null) {
            this.callback.postExecuteByPostUserInfoAsyncTask(postUserInfoResultDto);
        }
    }

    /**
     * Does not call super, so the default forwarding to onCancelled() is bypassed and the callback
     * is notified once here.
     */
    @Override
    protected void onCancelled(PostUserInfoResultDto postUserInfoResultDto) {
        if (this.callback != null) {
            this.callback.cancelByPostUserInfoAsyncTask();
        }
    }

    @Override
    protected void onCancelled() {
        // Reached when cancellation arrives through the no-argument form.
        super.onCancelled();

        if (this.callback != null) {
            this.callback.cancelByPostUserInfoAsyncTask();
        }
    }

}
