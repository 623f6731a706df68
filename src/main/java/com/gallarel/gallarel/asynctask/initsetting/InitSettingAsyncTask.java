/*
 * Runs first-time setup off the UI thread. The customer's name and phone are cleaned and posted to
 * register the device. The returned customer key is then used to post the salon code, and the
 * local database is rewritten only when both requests report no errors. That local step replaces
 * the stored user row, adds a salon setting row and removes salon rows flagged as temporary. The
 * result object is built with true on either request's error and false on success, and it reaches
 * the optional callback on the main thread. Cancellation is reported to the same callback instead
 * of a result.
 */
package com.gallarel.gallarel.asynctask.initsetting;

import android.content.Context;
import android.os.AsyncTask;

import com.gallarel.gallarel.R;
import com.gallarel.gallarel.db.dao.SalonInfoDao;
import com.gallarel.gallarel.db.dao.UserInfoDao;
import com.gallarel.gallarel.db.dao.UserSalonSettingDao;
import com.gallarel.gallarel.db.model.SalonInfo;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.gallarel.db.model.UserSalonSetting;
import com.gallarel.gallarel.net.post.addsalon.PostAddSalonClient;
import com.gallarel.gallarel.net.post.addsalon.PostAddSalonRequest;
import com.gallarel.gallarel.net.post.addsalon.PostAddSalonResponse;
import com.gallarel.gallarel.net.post.customer.PostCustomerClient;
import com.gallarel.gallarel.net.post.customer.PostCustomerRequest;
import com.gallarel.gallarel.net.post.customer.PostCustomerResponse;

import java.util.Date;
import java.util.List;

public class InitSettingAsyncTask extends AsyncTask<InitSettingParamsDto, InitSettingProgressDto, InitSettingResultDto> {

    /**
     * Implemented by the UI side; each method is called on the main thread from the matching
     * AsyncTask stage, and passing a null callback makes every stage silent.
     */
    public interface InitSettingAsyncTaskCallback {

        void preExecuteByInitSettingAsyncTask();

        void progressUpdateByInitSettingAsyncTask(InitSettingProgressDto initSettingProgressDto);

        void postExecuteByInitSettingAsyncTask(InitSettingResultDto initSettingResultDto);

        void cancelByInitSettingAsyncTask();
    }

    /**
     * Used to read the device type string and handed to both network clients.
     */
    private Context context;
    private InitSettingAsyncTaskCallback callback;

    public InitSettingAsyncTask(final Context context, final InitSettingAsyncTaskCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (this.callback != null) {
            this.callback.preExecuteByInitSettingAsyncTask();
        }
    }

    @Override
    protected void onProgressUpdate(InitSettingProgressDto... values) {
        super.onProgressUpdate(values);

        if (this.callback != null) {
            if (values == null) {
                return;
            }
            // Only the first progress value is forwarded; a null or empty array sends nothing.
            if (values.length > 0) {
                this.callback.progressUpdateByInitSettingAsyncTask(values[0]);
            }
        }
    }

    @Override
    protected InitSettingResultDto doInBackground(InitSettingParamsDto... settingParams) {
        // Only the first params object is read; tel must be non-null or replace() throws. Full-width
        // spaces are trimmed too.
        InitSettingParamsDto settingParam = settingParams[0];
        String name = settingParam.getName();
        name = trim(name);
        String tel = settingParam.getTel();
        tel = trim(tel);
        // Hyphens are removed after trimming, so "090-1234-5678" is sent as "09012345678".
        tel = tel.replace("-", "");

        //通信してデバイス登録、サーバーに変更して情報を保存するのに成功したら、ローカルのアプリ内DBの変更をする

        PostCustomerRequest postCustomerRequest = new PostCustomerRequest();
        postCustomerRequest.setName(name);
        postCustomerRequest.setTel(tel);
        postCustomerRequest.setDeviceType(context.getString(R.string.deviceType));

        PostCustomerClient postCustomerClient = new PostCustomerClient(this.context);
        PostCustomerResponse postCustomerResponse = postCustomerClient.request(postCustomerRequest);

        InitSettingResultDto initSettingResultDto = null;

        // A null error list is treated the same as an empty one, so the success branch runs and
        // reads getCustomer() from the response.
        if (postCustomerResponse.getErrors() != null && postCustomerResponse.getErrors().size() > 0) {
            //エラー処理
            initSettingResultDto = new InitSettingResultDto(true);
        } else {
            //成功処理

            //レスポンスからcustomerKeyを取得
            String customerKey = postCustomerResponse.getCustomer().getCustomerKey();

            //取得したcustomerKeyでサロンコードをサーバーに登録する
            String salonCode = settingParam.getSalonCode();

            PostAddSalonRequest postAddSalonRequest = new PostAddSalonRequest();
            postAddSalonRequest.setSalonCode(salonCode);

            PostAddSalonClient postAddSalonClient = new PostAddSalonClient(this.context);
            // The salon is registered under the customer key just returned, so this request can
            // only run after the customer post succeeds.
            PostAddSalonResponse postAddSalonResponse = postAddSalonClient.request(postAddSalonRequest, customerKey);

            // If this second request reports errors, the customer post has already gone through
            // but nothing is written locally.
            if (postAddSalonResponse.getErrors() != null && postAddSalonResponse.getErrors().size() > 0) {
                //エラー処理
                initSettingResultDto = new InitSettingResultDto(true);
            } else {
                //成功処理

                //local DBにsetting情報を記憶
                saveUserInfo(settingParam.getName(), settingParam.getTel(), customerKey);
                // Each call adds a new setting row; unlike the user info, no existing setting rows
                // are removed first.
                saveUserSalonSetting(settingParam.getSalonCode());

                //salon_infoテーブルで、is_temp=trueの物をdelete
                deleteTempSalonInfo();

                //salon_infoテーブルの顧客に新しく登録されたサロンの情報を取得しに行く
                SalonInfoDao salonInfoDao = new SalonInfoDao();
                salonInfoDao.select(salonCode);

                // false marks success for the caller's result handling.
                initSettingResultDto = new InitSettingResultDto(false);
            }
        }
        // Each branch above assigns a result object, so the value returned here is never null.
        return initSettingResultDto;
    }

    @Override
    protected void onPostExecute(InitSettingResultDto initSettingResultDto) {
        super.onPostExecute(initSettingResultDto);

        if (this.callback != null) {
            this.callback.postExecuteByInitSettingAsyncTask(initSettingResultDto);
        }
    }

    /**
     * Keeps a single user row by deleting whatever select() returns before inserting the new one.
     * The customer key is stored as deviceUniqueKey, and the name and tel arrive as raw params,
     * not the trimmed, hyphen-free values sent to the server.
     */
    private void saveUserInfo(String name, String tel, String deviceUniqueKey) {
        UserInfo userInfo = new UserInfo();
        userInfo.name = name;
        userInfo.phone = tel;
        userInfo.deviceUniqueKey = deviceUniqueKey;

        Date insertTime = new Date(System.currentTimeMillis());
        userInfo.insertDate = insertTime;

        UserInfoDao userInfoDao = new UserInfoDao();

        UserInfo selectUserInfo = userInfoDao.select();
        if (selectUserInfo != null) {
            userInfoDao.delete(selectUserInfo);
        }

        userInfoDao.insert(userInfo);
    }

    /**
     * Appends one setting row for the salon code, stamped with the current time, so repeated setup
     * adds further rows.
     */
    private void saveUserSalonSetting(final String salonCode) {
        UserSalonSetting userSalonSetting = new UserSalonSetting();
        userSalonSetting.salonCode = salonCode;

        Date insertTime = new Date(System.currentTimeMillis());
        userSalonSetting.insertDate = insertTime;

        UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();

        userSalonSettingDao.insert(userSalonSetting);
    }

    /**
     * Deletes each row that selectAllByTemp returns, one delete call per row; an empty list
     * deletes nothing.
     */
    private void deleteTempSalonInfo() {
        SalonInfoDao salonInfoDao = new SalonInfoDao();
        List<SalonInfo> tempInfoList = salonInfoDao.selectAllByTemp();
        for (SalonInfo salonInfo : tempInfoList) salonInfoDao.delete(salonInfo);
    }

    /**
     * Does not call super, so the framework's default forwarding to onCancelled() is skipped and
     * the callback is notified once from this path.
     */
    @Override
    protected void onCancelled(InitSettingResultDto initSettingResultDto) {
        if (this.callback != null) {
            this.callback.cancelByInitSettingAsyncTask();
        }
    }

    @Override
    protected void onCancelled() {
        // Also notifies the callback when cancellation is delivered through the no-argument form.
        super.onCancelled();

        if (this.callback != null) {
            this.callback.cancelByInitSettingAsyncTask();
        }
    }

    // 半角空白・制御文字に加えて全角空白も前後から取り除く
    public static String trim(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        int len = str.length();
        int st = 0;
        char[] val = str.toCharArray();
        while ((st < len) && (val[st] <= ' ' || val[st] == '\u3000')) {
            st++;
        }
        while ((st < len) && (val[len - 1] <= ' ' || val[len - 1] == '\u3000')) {
            len--;
        }
        // The same instance is returned when nothing was stripped.
        return ((st > 0) || (len < str.length())) ? str.substring(st, len) : str;
    }

}
