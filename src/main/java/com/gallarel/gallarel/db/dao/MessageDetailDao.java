package com.gallarel.gallarel.db.dao;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.gallarel.gallarel.db.model.MessageDetail;
import com.gallarel.gallarel.db.model.UserSalonSetting;

import java.util.List;

/**
 * <Br>Description : MessageDetail Dao
 */

public class MessageDetailDao {

    /**
     * Unlike the other queries, this one is not limited to the current salon.
     */
    public List<MessageDetail> selectAll() {
        return new Select()
                .from(MessageDetail.class)
                .queryList();
    }

    /**
     * Returns the rows for one message in ascending seqId order, which is the order to rebuild it
     * in. No match gives an empty list.
     */
    public List<MessageDetail> select(String messageId) {
        UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
        UserSalonSetting userSalonSetting = userSalonSettingDao.select();
        return new Select()
                .from(MessageDetail.class)
                .where(Condition.column("salonCode").eq(userSalonSetting.salonCode))
                .and(Condition.column("messageId").eq(messageId))
                .orderBy(true, "seqId")
                .queryList();
    }

    public void insert(MessageDetail messageDetail) {
        messageDetail.insert();
    }

    /**
     * Rows are inserted one at a time in list order. An empty list writes nothing.
     */
    public void insert(List<MessageDetail> messageDetails) {
        for (MessageDetail messageDetail : messageDetails) {
            messageDetail.insert();
        }
    }

    public void delete(MessageDetail messageDetail) {
        messageDetail.delete();
    }

    public void delete(List<MessageDetail> messageDetails) {
        for(MessageDetail messageDetail : messageDetails) {
            delete(messageDetail);
        }
    }
}
