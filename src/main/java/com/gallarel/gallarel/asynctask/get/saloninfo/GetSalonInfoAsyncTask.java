/*
 * Requests one salon's details from the server on a background thread and turns the response into
 * a GetSalonInfoDto that is handed back through the callback. doInBackground takes the salon code
 * from the first params DTO and sends one request. On a usable response it copies each salon field
 * and rebuilds the notice messages as local detail DTOs numbered from zero. An error list or a
 * missing salon gives a result with no salon and the error flag set. The UI-thread hooks pass each
 * lifecycle step to the optional callback.
 */
package com.gallarel.gallarel.asynctask.get.saloninfo;

import android.content.Context;
import android.os.AsyncTask;

import com.gallarel.gallarel.db.dao.UserInfoDao;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.gallarel.net.get.saloninfo.GetSalonInfoClient;
import com.gallarel.gallarel.net.get.saloninfo.GetSalonInfoRequest;
import com.gallarel.gallarel.net.get.saloninfo.GetSalonInfoResponse;

import java.util.ArrayList;
import java.util.Date;

/**
 * SalonInfo取得AsyncTask
 */
public class GetSalonInfoAsyncTask extends AsyncTask<GetSalonInfoParamsDto, GetSalonInfoProgressDto, GetSalonInfoResultDto> {

    private Context context;

    /**
     * May be null, so every hook checks it first.
     */
    private GetSalonInfoAsyncTaskCallback callback;

    /**
     * コンストラクタ
     * @param context コンテキスト
     */
    public GetSalonInfoAsyncTask(Context context, GetSalonInfoAsyncTaskCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (null != callback) {
            callback.preExecuteByGetSalonInfoAsyncTask();
        }
    }

    @Override
    protected void onProgressUpdate(GetSalonInfoProgressDto... params) {
        super.onProgressUpdate(params);
        // Forwards the first progress DTO only when a callback is set and at least one DTO was
        // published.
        if ((null != callback) && (null != params) && (params.length > 0)) {
            callback.progressUpdateByGetSalonInfoAsyncTask(params[0]);
        }
    }

    @Override
    protected GetSalonInfoResultDto doInBackground(GetSalonInfoParamsDto... params) {

        // 取得
        GetSalonInfoParamsDto param = params[0];

        // リクエストパラメータDTO作成
        GetSalonInfoRequest request = new GetSalonInfoRequest();
        // Only the first params DTO is read. Its salon code goes onto the request unchecked.
        request.setSalonCode(param.getSalonCode());

        GetSalonInfoClient client = new GetSalonInfoClient(context);

        // レスポンス取得
        GetSalonInfoResponse response = client.request(request);

        // Either condition alone fails the task: a response with errors fails even if it also
        // carries a salon, and a missing salon fails even with no errors.
        if (((null != response.getErrors()) && (response.getErrors().size() > 0))
            || (null == response.getSalon())) {
            // エラーあり もしくはSalon情報なし
            GetSalonInfoResultDto result = new GetSalonInfoResultDto(null);
            // Callers must check this flag, because getSalon() is null in this case.
            result.setError(true);
            return result;
        } else {
            GetSalonInfoDto salon = new GetSalonInfoDto();
            // Every field is copied from the server's salon object, so the salon code here is the
            // one in the response rather than the one in the request.
            salon.setSalonCode(response.getSalon().getSalonCode());
            salon.setSalonName(response.getSalon().getSalonName());
            salon.setPostalCode(response.getSalon().getPostalCode());
            salon.setAddress(response.getSalon().getAddress());
            salon.setTel(response.getSalon().getTel());
            salon.setFax(response.getSalon().getFax());
            salon.setSite(response.getSalon().getSite());
            salon.setStation(response.getSalon().getStation());
            salon.setHoliday(response.getSalon().getHoliday());
            salon.setBusinessHours(response.getSalon().getBusinessHours());
            salon.setChannels(response.getSalon().getChannels());
            salon.setReservSite(response.getSalon().getReservSite());
            // Starts with an empty list that the loop below fills through getMessage(). The result
            // therefore always holds a list, which is empty when the response has no messages.
            salon.setMessage(new ArrayList<GetSalonInfoMessageDetailDto>());
            salon.setImageURL(response.getSalon().getImageURL());

            // seqId records each message's position, so three messages get 0, 1 and 2 in response
            // order.
            long seqId = 0L;
            if (null != response.getSalon().getMessage()) {
                // The loop variable is the network-layer detail DTO, named in full because this
                // package has a class with the same simple name.
                for (com.gallarel.gallarel.net.get.saloninfo.GetSalonInfoMessageDetailDto message : response.getSalon().getMessage()) {
                    GetSalonInfoMessageDetailDto detail = new GetSalonInfoMessageDetailDto();
                    detail.seqId = seqId;
                    detail.setText(message.getText());
                    detail.setSize(message.getSize());
                    detail.setColor(message.getColor());
                    detail.setIsBold(message.isBold());
                    detail.setIsUrl(message.getIsUrl());

                    salon.getMessage().add(detail);

                    seqId ++;
                }
            }

            return new GetSalonInfoResultDto(salon);
        }
    }

    @Override
    protected void onPostExecute(GetSalonInfoResultDto results) {
        super.onPostExecute(results);
        if (null != callback) {
            callback.postExecuteByGetSalonInfoAsyncTask(results);
        }
    }

    private void saveUserInfo(String userName, String userTel, String deviceUniqueKey) {
        UserInfo entity = new UserInfo();
        entity.name = userName;
        entity.phone = userTel;
        entity.deviceUniqueKey = deviceUniqueKey;
        entity.insertDate = new Date(System.currentTimeMillis());

        UserInfoDao dao = new UserInfoDao();

        UserInfo deleteEntity = dao.select();
        dao.delete(deleteEntity);
        dao.insert(entity);
    }

    /**
     * Does not call super. On platforms where the default onCancelled(Result) calls onCancelled(),
     * this keeps the callback firing once per cancellation.
     */
    @Override
    protected void onCancelled(GetSalonInfoResultDto result) {
        if (null != callback) {
            callback.cancelByGetSalonInfoAsyncTask();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (null != callback) {
            callback.cancelByGetSalonInfoAsyncTask();
        }
    }


    /**
     * 当画面へのコールバックインタフェース
     *
     */
    public interface GetSalonInfoAsyncTaskCallback {

        /**
         * AsyncTask実行 <br/>
         *
         */
        public void preExecuteByGetSalonInfoAsyncTask();

        /**
         * AsyncTaskの進捗状況更新<br/>
         *
         * @param params パラメーター
         */
        public void progressUpdateByGetSalonInfoAsyncTask(GetSalonInfoProgressDto params);

        /**
         * AsyncTask正常終了<br/>
         *
         * @param result 結果
         */
        public void postExecuteByGetSalonInfoAsyncTask(GetSalonInfoResultDto result);

        /**
         * AsyncTaskキャンセル <br/>
         *
         */
        public void cancelByGetSalonInfoAsyncTask();
    }
}
