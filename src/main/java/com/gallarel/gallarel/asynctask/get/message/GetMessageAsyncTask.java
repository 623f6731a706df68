/*
 * Fetches messages newer than the stored last update time for the user's device key and salon, and
 * stores them as unread with their detail lines. It then purges stored messages older than one
 * year, and adjusts a shared unread counter for both changes. The counter is raised by each new
 * message and each read message that came back. It is lowered by each unread message purged. All
 * work runs in doInBackground. The callback is told before the run, after the run, and on cancel,
 * on the UI thread. The purge sits in finally, so it runs even after an API error or an exception.
 */
package com.gallarel.gallarel.asynctask.get.message;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.Log;

import com.gallarel.gallarel.db.dao.MasterLastUpdateDao;
import com.gallarel.gallarel.db.dao.MessageDao;
import com.gallarel.gallarel.db.dao.MessageDetailDao;
import com.gallarel.gallarel.db.dao.UnreadCountDao;
import com.gallarel.gallarel.db.dao.UserInfoDao;
import com.gallarel.gallarel.db.dao.UserSalonSettingDao;
import com.gallarel.gallarel.db.model.MasterLastUpdate;
import com.gallarel.gallarel.db.model.Message;
import com.gallarel.gallarel.db.model.MessageDetail;
import com.gallarel.gallarel.db.model.UnreadCount;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.gallarel.db.model.UserSalonSetting;
import com.gallarel.gallarel.net.get.message.GetMessageClient;
import com.gallarel.gallarel.net.get.message.GetMessageDetailDto;
import com.gallarel.gallarel.net.get.message.GetMessageDto;
import com.gallarel.gallarel.net.get.message.GetMessageRequest;
import com.gallarel.gallarel.net.get.message.GetMessageResponse;
import com.gallarel.gallarel.util.DBUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GetMessageAsyncTask extends AsyncTask<GetMessageParamsDto, GetMessageProgressDto, GetMessageResultDto> {

    /*
       コールバックを受け取るインターフェイスクラス
    */
    public static interface GetMessageAsyncTaskCallback {
        /**
         * Runs on the UI thread before the background work starts.
         */
        void preExecuteByGetMessageAsyncTask(  );

        /**
         * Receives true when the API reported errors, and false otherwise.
         */
        void postExecuteByGetMessageAsyncTask( GetMessageResultDto resultDto );

        void progressUpdateByGetMessageAsyncTask( GetMessageProgressDto progressDto );

        /**
         * Called from both onCancelled variants, so a cancel reaches the caller whichever one the
         * platform invokes.
         */
        void cancelByGetMessageAsyncTask( );
    }

    private Context context;
    /**
     * When the callback is null, every notification is skipped.
     */
    private GetMessageAsyncTaskCallback callback = null;

    /**
     * コンストラクタ
     */
    public GetMessageAsyncTask ( Context context, GetMessageAsyncTaskCallback callback ) {
        super();
        this.context = context;
        this.callback = callback;
    }

    /**************************************************************
     *
     * AsyncTask関数群
     *
     **************************************************************/

    @Override
    protected void onPreExecute( ) {
        super.onPreExecute();
        // 呼び出し先にコールバック処理
        if( callback != null ) callback.preExecuteByGetMessageAsyncTask(  );
    }

    @Override
    protected void onProgressUpdate( GetMessageProgressDto... progressDtos ) {
        super.onProgressUpdate( progressDtos );
        // 呼び出し先にコールバック処理
        if( callback != null ) callback.progressUpdateByGetMessageAsyncTask( progressDtos[0] );
    }

    @Override
    protected GetMessageResultDto doInBackground( GetMessageParamsDto... params ) {

        /*
            doInBackground()メソッドはAsyncTaskの非同期処理を行うメソッドです。
            このメソッドでAPIを呼び出しDBに保存を行います。
         */

        try {

            MasterLastUpdateDao masterLastUpdate = new MasterLastUpdateDao();
            MasterLastUpdate masterLastUpdateInfo = masterLastUpdate.selectByMessage();
            // Sent to the server as a string of digits running from the year down to the seconds.
            String lastUpdateDate = DateFormat.format("yyyyMMddkkmmss", masterLastUpdateInfo.lastUpdate ).toString();

            UserInfoDao userInfoDao = new UserInfoDao();
            UserInfo userInfo = userInfoDao.select();

            UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
            UserSalonSetting userSalonSetting = userSalonSettingDao.select();

            GetMessageRequest request = new GetMessageRequest();
            request.setCustomerKey( userInfo.deviceUniqueKey );
            request.setSalonCode( userSalonSetting.salonCode );
            request.setLastUpdateDate( lastUpdateDate );

            // The time is taken before the request. Messages arriving during the call are then
            // fetched again on the next run instead of falling into the gap.
            Date getMessageDate = new Date( System.currentTimeMillis() );

            GetMessageClient client = new GetMessageClient( context );
            GetMessageResponse response = client.request( request );

            // エラーが発生した場合
            if( ( response.getErrors() != null ) && ( response.getErrors().size() > 0 ) ){
                // An error response leaves all stored messages and counters untouched. The purge
                // in finally still runs.
                return new GetMessageResultDto( true );
            }

            MessageDao messageDao = new MessageDao();
            MessageDetailDao messageDetailDao = new MessageDetailDao();

            /**
             * テーブルにデータを保存する。
             */
            int addCount = 0;
            int unreadAgainCount = 0;
            // HH is 24-hour. A receive date that fails to parse leaves the field as it was: the
            // old value for an update, the default for a new row.
            SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmmss" );
            for( GetMessageDto entity : response.getMessages() ){

                boolean isUpdate = false;

                // A message whose id is already stored is overwritten in place rather than
                // duplicated.
                Message target = messageDao.select( entity.getMessageId() );
                if( target != null ) {
                    isUpdate = true;
                } else {
                    target = new Message();
                }
                target.salonCode = entity.getSalonCode();
                target.messageId = entity.getMessageId();
                target.title = entity.getTitle();
                try{
                    target.receiveDate = sdf.parse( entity.getReceiveDate() );
                } catch( ParseException ex ) {
                }
                target.categoryName = entity.getCategoryName();
                target.categoryColor = entity.getCategoryColor();
                target.imageURL = entity.getImageURL();
                // Every received message is stored as unread, including one that updates an
                // existing row; a read one is counted as unread again below.
                if( isUpdate && target.read ){
                    unreadAgainCount++;
                }
                target.read = false;
                // remoteRead is cleared as well, so the message is treated as unread on both sides
                // again.
                target.remoteRead = false;

                if( isUpdate ){
                    messageDao.update( target );
                } else {
                    addCount++;
                    target.insertDate = new Date(System.currentTimeMillis());
                    messageDao.insert( target );
                }

                // The old detail lines of an updated message are dropped, so the new set fully
                // replaces them, with no stale or duplicate lines.
                if( isUpdate ){
                    // Dbからメッセージ詳細を取得
                    List<MessageDetail> detail = messageDetailDao.select(target.messageId);
                    // メッセージ詳細をDBから削除
                    messageDetailDao.delete(detail);
                }

                // seqId numbers the detail lines from 0 in the order the server sent them.
                long detailLong = 0;
                for( GetMessageDetailDto detailDto : entity.getMessage() ){

                    MessageDetail targetDetail = new MessageDetail();
                    targetDetail.salonCode = target.salonCode;
                    targetDetail.messageId = target.messageId;
                    targetDetail.seqId = detailLong;
                    targetDetail.text = detailDto.getText();
                    targetDetail.size = detailDto.getSize();
                    targetDetail.color = detailDto.getColor();
                    targetDetail.bold = detailDto.isBold();
                    targetDetail.url = detailDto.getIsUrl();
                    // メッセージ詳細をDBに追加
                    messageDetailDao.insert( targetDetail );
                    detailLong ++;
                }
            }

            /**
             * Dbに追加件数を保存
             */
            if( response.getMessages().size() > 0 ){
                // DbにMESSAGEテーブルの最終更新日を保存
                masterLastUpdateInfo.lastUpdate = getMessageDate;
                // The last update time advances only when messages arrived, so an empty response
                // queries the same window next time.
                masterLastUpdate.update( masterLastUpdateInfo );
                // DbにMESSAGEテーブルの未読件数を保存
                UnreadCountDao unreadCountDao = new UnreadCountDao();
                UnreadCount unreadCountInfo = unreadCountDao.selectByMessage();
                // For example, a counter of 3 with 2 new messages and 1 read message that came
                // back becomes 6.
                unreadCountInfo.unreadCount = unreadCountInfo.unreadCount + addCount + unreadAgainCount;
                unreadCountDao.update( unreadCountInfo );
            }

        } finally {

            /**
             * 基準日時より前のメッセージを削除
             */
            Calendar nowCal = Calendar.getInstance();
            nowCal.setTime( new Date(System.currentTimeMillis()));
            // 現在の１年前を基準日時とする
            nowCal.add( Calendar.YEAR, -1 );

            // Dumps the database contents before and after the purge.
            DBUtils.outputDBDatas();

            Log.d( this.getClass().toString(), "削除基準日時 : " + nowCal.getTime().toString() );

            MessageDao messageDao = new MessageDao();
            MessageDetailDao messageDetailDao = new MessageDetailDao();
            long unread = 0;
            // Each message returned is deleted together with its detail lines.
            List<Message> messageList = messageDao.selectByPast(nowCal.getTime());
            for( Message message : messageList ){

                // Only unread messages lower the counter, because read ones were never counted.
                // For example, purging 2 unread and 3 read messages from a counter of 6 leaves 4.
                if( !message.read ){
                    unread++;
                }

                // Dbからメッセージ詳細を取得
                List<MessageDetail> detail = messageDetailDao.select( message.messageId );

                // メッセージ詳細をDBから削除
                messageDetailDao.delete( detail );
                // メッセージをDBから削除
                messageDao.delete( message );
            }
            UnreadCountDao unreadCountDao = new UnreadCountDao();
            UnreadCount unreadCount = unreadCountDao.selectByMessage();
            unreadCount.unreadCount = unreadCount.unreadCount - unread;
            unreadCountDao.update( unreadCount );

            DBUtils.outputDBDatas();
        }

        // This line is reached only when no exception was thrown. An exception still passes
        // through the purge before it propagates.
        return new GetMessageResultDto( false );
    }

    @Override
    protected void onPostExecute( GetMessageResultDto resultDto ) {
        super.onPostExecute(resultDto);
        // 呼び出し先にコールバック処理
        if( callback != null ) callback.postExecuteByGetMessageAsyncTask( resultDto );
    }

    @Override
    protected void onCancelled( GetMessageResultDto resultDto ){
        // 呼び出し先にコールバック処理
        if( callback != null ) callback.cancelByGetMessageAsyncTask(  );
    }

    @Override
    protected void onCancelled(  ) {
        super.onCancelled();
        // 呼び出し先にコールバック処理
        if( callback != null ) callback.cancelByGetMessageAsyncTask(  );
    }

}
