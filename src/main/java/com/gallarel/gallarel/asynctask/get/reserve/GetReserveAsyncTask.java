/*
 * Fetches the reserves changed since the last recorded fetch time from the server and merges them
 * into the local reserve table on a background thread, then deletes reserves older than one year.
 * doInBackground reads the stored last-fetch time, device key and salon code, and sends one
 * request. It inserts or updates a row for each returned reserve and marks each one unread, then
 * moves the last-fetch time and the reserve unread counter forward. Its finally block deletes the
 * old rows and lowers the same counter by the unread ones it removed, whatever the request's
 * outcome. The UI-thread hooks pass each lifecycle step to the optional callback.
 */
package com.gallarel.gallarel.asynctask.get.reserve;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.Log;

import com.gallarel.gallarel.db.dao.MasterLastUpdateDao;
import com.gallarel.gallarel.db.dao.ReserveDao;
import com.gallarel.gallarel.db.dao.UnreadCountDao;
import com.gallarel.gallarel.db.dao.UserInfoDao;
import com.gallarel.gallarel.db.dao.UserSalonSettingDao;
import com.gallarel.gallarel.db.model.MasterLastUpdate;
import com.gallarel.gallarel.db.model.Reserve;
import com.gallarel.gallarel.db.model.UnreadCount;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.gallarel.db.model.UserSalonSetting;
import com.gallarel.gallarel.net.get.reserve.GetReserveClient;
import com.gallarel.gallarel.net.get.reserve.GetReserveDto;
import com.gallarel.gallarel.net.get.reserve.GetReserveRequest;
import com.gallarel.gallarel.net.get.reserve.GetReserveResponse;
import com.gallarel.gallarel.util.DBUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Reserve取得AsyncTask
 */
public class GetReserveAsyncTask extends AsyncTask<GetReserveParamsDto, GetReserveProgressDto, GetReserveResultDto> {

    /**
     * Passed to the network client that doInBackground creates.
     */
    private Context context;

    /**
     * May be null, so every hook checks it before calling.
     */
    private GetReserveAsyncTaskCallback callback;

    /**
     * コンストラクタ
     * @param context コンテキスト
     */
    public GetReserveAsyncTask(Context context, GetReserveAsyncTaskCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (null != callback) {
            callback.preExecuteByGetReserveAsyncTask();
        }
    }

    @Override
    protected void onProgressUpdate(GetReserveProgressDto... params) {
        super.onProgressUpdate(params);
        if (null != callback) {
            // Passes on only the first progress DTO of each update.
            callback.progressUpdateByGetReserveAsyncTask(params[0]);
        }
    }

    /**
     * Ignores its params, since everything the request needs comes from the local tables. Returns
     * a result flagged true when the server reports errors and false otherwise, but in both cases
     * only after the finally block has run the purge.
     */
    @Override
    protected GetReserveResultDto doInBackground(GetReserveParamsDto... params) {

        // リクエストパラメータDTO作成
        GetReserveRequest request = new GetReserveRequest();

        try {
            // 最終取得日(reserve)を取得
            MasterLastUpdateDao masterDao = new MasterLastUpdateDao();
            // This is the reserve row of the last-update table. Its time limits what the server
            // returns, and it is rewritten below when reserves arrive.
            MasterLastUpdate masterEntity = masterDao.selectByReserve();

            Date reserveLastUpdateDate = masterEntity.lastUpdate;
            // Sent as a 14-character year-month-day-hour-minute-second string in the device's
            // local time.
            String reserveLastUpdateDateStr = DateFormat.format("yyyyMMddkkmmss", reserveLastUpdateDate).toString();

            // 認証情報を取得
            UserInfoDao userDao = new UserInfoDao();
            UserInfo userEntity = userDao.select();
            // 美容院設定を取得
            UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
            UserSalonSetting userSalonSettingEntity = userSalonSettingDao.select();

            // The credentials and the salon come from single rows of the user table and the
            // salon-setting table.
            request.setCustomerKey(userEntity.deviceUniqueKey);
            request.setSalonCode(userSalonSettingEntity.salonCode);

            // 最終取得日(クライアント時間)を設定
            request.setLastUpdateDate(reserveLastUpdateDateStr);

            // 取得実行時のシステム日時を保持
            Date nowDate = new Date(System.currentTimeMillis());

            // nowDate is taken before this request is sent, so the time later stored as the last
            // fetch is no later than the moment the server was asked.
            GetReserveClient client = new GetReserveClient(context);
            GetReserveResponse response = client.request(request);

            // Any non-empty error list ends the merge with an error result. No reserve is written
            // and the last-fetch time is left as it was, so the same window is asked for again
            // next time.
            if ((null != response.getErrors()) && (response.getErrors().size() > 0)) {
                // エラーあり
                return new GetReserveResultDto(true);
            } else {
                ReserveDao reserveDao = new ReserveDao();
                int insertCount = 0;
                int unreadAgainCount = 0;

                // Each returned reserve is looked up by its reserve ID. A match is updated in
                // place and a miss becomes a new row.
                for (GetReserveDto dto : response.getReserves()) {
                    // ReservIDで既存データかを判定する
                    Reserve entity = reserveDao.select(dto.getReservId());
                    boolean isUpdate = true;
                    if (null == entity) {
                        isUpdate = false;
                        entity = new Reserve();
                    }

                    entity.salonCode = dto.getSalonCode();
                    entity.reservId = dto.getReservId();
                    // Parses the server's 14-digit date in the device's default time zone. A
                    // string that fails to parse leaves reservDate as it was: the stored value for
                    // an existing row, or the entity's default for a new one.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    try {
                        entity.reservDate = sdf.parse(dto.getReservDate());
                    } catch (ParseException e) {
                        // 日付の変換に失敗した場合は設定しない.
                    }
                    entity.dispReserveDate = dto.getDispReservDate();
                    entity.person = dto.getPerson();
                    entity.content = dto.getContent();
                    entity.remarks = dto.getRemarks();
                    entity.cancelUrl = dto.getCancelUrl();
                    // Updated reserves are reset to unread as well; a read one is added to the
                    // unread counter below together with the inserts.
                    if (isUpdate && entity.read) {
                        unreadAgainCount++;
                    }
                    // Both read flags are cleared for every returned reserve, new or changed.
                    entity.read = false;
                    entity.remoteRead = false;

                    if (!isUpdate) {
                        // 新規
                        insertCount ++;

                        // Only new rows get an insert time, so updates keep the original one.
                        entity.insertDate = new Date(System.currentTimeMillis());

                        reserveDao.insert(entity);
                    } else {
                        reserveDao.update(entity);
                    }
                }

                // 取得件数がある場合
                if (response.getReserves().size() > 0) {
                    // 最終取得日を保存
                    masterEntity.lastUpdate = nowDate;
                    // The last-fetch time advances whenever something was inserted or updated, so
                    // the same reserves are not requested again next time.
                    masterDao.update(masterEntity);

                    // The counter only moves here when the response held at least one reserve,
                    // matching the loop above that counted the inserts and the re-unread rows.
                    UnreadCountDao unreadCountDao = new UnreadCountDao();
                    UnreadCount entity = unreadCountDao.selectByReserve();
                    // Adds the new rows and the read rows made unread again, e.g. 3 unread plus 2
                    // inserts gives 5.
                    entity.unreadCount = entity.unreadCount + insertCount + unreadAgainCount;
                    unreadCountDao.update(entity);
                }
            }
        } finally {
            // システム日時を取得
            Calendar nowCal = Calendar.getInstance();
            // The finally block runs on every exit from the try block, including the error return
            // and any exception, so old rows are removed even when the fetch fails. The cutoff is
            // exactly one year before the current moment, taken in the default calendar.
            nowCal.setTime(new Date(System.currentTimeMillis()));
            // 1年前の日付を算出
            nowCal.add(Calendar.YEAR, -1);

            // DB状態をすべて出力
            DBUtils.outputDBDatas();

            Log.d(this.getClass().toString(), "削除基準日時 : " + nowCal.getTime().toString());

            // 1年前の日付よりも過去に存在する予約情報を削除
            long deleteUnreadCount = 0;
            ReserveDao deleteReserveDao = new ReserveDao();
            // Returns the rows that the DAO finds to be earlier than the cutoff, and the count is
            // logged below.
            List<Reserve> deleteTargetEntities = deleteReserveDao.selectByPast(nowCal.getTime());
            Log.d(this.getClass().toString(), "target : " + deleteTargetEntities.size());
            // Counts the rows still unread among those to be deleted, so the counter drops by
            // exactly what leaves the table. For example, a counter of 5 with 2 unread among 3
            // purged rows becomes 3.
            for (Reserve deleteTargetEntity : deleteTargetEntities) {
                if (!deleteTargetEntity.read) {
                    deleteUnreadCount++;
                }
            }
            deleteReserveDao.deleteAll(deleteTargetEntities);

            UnreadCountDao unreadCountDao = new UnreadCountDao();
            // The counter is read again here instead of reusing the try block's entity, because
            // that block may have failed before loading it or may have changed it.
            UnreadCount unreadCountEntity = unreadCountDao.selectByReserve();
            unreadCountEntity.unreadCount = unreadCountEntity.unreadCount - deleteUnreadCount;
            unreadCountDao.update(unreadCountEntity);

            // DB状態をすべて出力
            DBUtils.outputDBDatas();
        }

        // 正常終了
        return new GetReserveResultDto(false);
    }

    @Override
    protected void onPostExecute(GetReserveResultDto results) {
        super.onPostExecute(results);
        if (null != callback) {
            callback.postExecuteByGetReserveAsyncTask(results);
        }
    }

    /**
     * Does not call super. On platforms where the default onCancelled(Result) calls onCancelled(),
     * this keeps the callback firing once per cancellation.
     */
    @Override
    protected void onCancelled(GetReserveResultDto result) {
        if (null != callback) {
            callback.cancelByGetReserveAsyncTask();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (null != callback) {
            callback.cancelByGetReserveAsyncTask();
        }
    }


    /**
     * 当画面へのコールバックインタフェース
     *
     */
    public interface GetReserveAsyncTaskCallback {

        /**
         * AsyncTask実行 <br/>
         *
         */
        public void preExecuteByGetReserveAsyncTask();

        /**
         * AsyncTaskの進捗状況更新<br/>
         *
         * @param params パラメーター
         */
        public void progressUpdateByGetReserveAsyncTask(GetReserveProgressDto params);

        /**
         * AsyncTask正常終了<br/>
         *
         * @param result 結果
         */
        public void postExecuteByGetReserveAsyncTask(GetReserveResultDto result);

        /**
         * AsyncTaskキャンセル <br/>
         *
         */
        public void cancelByGetReserveAsyncTask();
    }
}
