/*
 * Dumps the rows of nine DBFlow tables to the debug log, writing one header line per table
 * followed by each row's toString(). Nothing happens unless LOG_ENABLE is true, so calls to
 * outputDBDatas() can stay in place at no cost. When enabled, every table is read in full on the
 * calling thread, which can take time with large tables.
 */
package com.gallarel.gallarel.util;

import android.util.Log;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.gallarel.gallarel.db.model.MasterLastUpdate;
import com.gallarel.gallarel.db.model.Message;
import com.gallarel.gallarel.db.model.MessageDetail;
import com.gallarel.gallarel.db.model.Reserve;
import com.gallarel.gallarel.db.model.SalonInfo;
import com.gallarel.gallarel.db.model.SalonMessageDetail;
import com.gallarel.gallarel.db.model.UnreadCount;
import com.gallarel.gallarel.db.model.UserInfo;
import com.gallarel.gallarel.db.model.UserSalonSetting;

import java.util.List;

public class DBUtils {

    /**
     * Master switch for outputDBDatas(); while false the method does nothing.
     */
    private static boolean LOG_ENABLE = false;

    /**
     * Tables are dumped in a fixed order, UserInfo first and UnreadCount last, each through a
     * select with no filter or limit.
     */
    public static void outputDBDatas() {

        if (LOG_ENABLE) {
            Log.d(DBUtils.class.toString(), "UserInfo");
            {
                // Each table sits in its own block so every block can reuse the name list with a
                // different element type.
                List<UserInfo> list = new Select().from(UserInfo.class).queryList();
                // An empty table logs only its header line.
                for (UserInfo entity : list) {
                    Log.d(DBUtils.class.toString(), entity.toString());
                }
            }

            Log.d(DBUtils.class.toString(), "SalonInfo");
            {
                List<SalonInfo> list = new Select().from(SalonInfo.class).queryList();
                for (SalonInfo entity : list) {
                    Log.d(DBUtils.class.toString(), entity.toString());
                }
            }

            Log.d(DBUtils.class.toString(), "SalonMessageDetail");
            {
                List<SalonMessageDetail> list = new Select().from(SalonMessageDetail.class).queryList();
                for (SalonMessageDetail entity : list) {
                    Log.d(DBUtils.class.toString(), entity.toString());
                }
            }

            Log.d(DBUtils.class.toString(), "UserSalonSetting");
            {
                List<UserSalonSetting> list = new Select().from(UserSalonSetting.class).queryList();
                for (UserSalonSetting entity : list) {
                    Log.d(DBUtils.class.toString(), entity.toString());
                }
            }

            Log.d(DBUtils.class.toString(), "MasterLastUpdate");
            {
                List<MasterLastUpdate> list = new Select().from(MasterLastUpdate.class).queryList();
                for (MasterLastUpdate entity : list) {
                    Log.d(DBUtils.class.toString(), entity.toString());
                }
            }

            Log.d(DBUtils.class.toString(), "Message");
            {
                // Message and MessageDetail are dumped as separate tables; their rows are not
                // joined or matched.
                List<Message> list = new Select().from(Message.class).queryList();
                for (Message entity : list) {
                    Log.d(DBUtils.class.toString(), entity.toString());
                }
            }

            Log.d(DBUtils.class.toString(), "MessageDetail");
            {
                List<MessageDetail> list = new Select().from(MessageDetail.class).queryList();
                for (MessageDetail entity : list) {
                    Log.d(DBUtils.class.toString(), entity.toString());
                }
            }

            Log.d(DBUtils.class.toString(), "Reserve");
            {
                List<Reserve> list = new Select().from(Reserve.class).queryList();
                for (Reserve entity : list) {
                    Log.d(DBUtils.class.toString(), entity.toString());
                }
            }
            Log.d(DBUtils.class.toString(), "UnreadCount");
            {
                // The last table follows the same pattern, so adding a table means copying one
                // block and its header line.
                List<UnreadCount> list = new Select().from(UnreadCount.class).queryList();
                for (UnreadCount entity : list) {
                    Log.d(DBUtils.class.toString(), entity.toString());
                }
            }
        }
    }
}
