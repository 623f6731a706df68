package com.gallarel.gallarel.db.dao;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.gallarel.gallarel.db.model.Message;
import com.gallarel.gallarel.db.model.UserSalonSetting;

import java.util.Date;
import java.util.List;

/**
 * <Br>Description : Message Dao
 */

public class MessageDao {

    /**
     * Every query here is limited to the salon in the single UserSalonSetting row. That row must
     * exist, or reading salonCode throws. This lookup returns null when no message has the id.
     */
    public Message select(String messageId) {
        UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
        UserSalonSetting userSalonSetting = userSalonSettingDao.select();
        return new Select()
                .from(Message.class)
                .where(Condition.column("salonCode").eq(userSalonSetting.salonCode))
                .and(Condition.column("messageId").eq(messageId))
                .querySingle();
    }

    public List<Message> selectAll() {
        UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
        UserSalonSetting userSalonSetting = userSalonSettingDao.select();
        // The false flag sorts descending, so the newest receiveDate comes first.
        return new Select()
                .from(Message.class)
                .where(Condition.column("salonCode").eq(userSalonSetting.salonCode))
                .orderBy(false, "receiveDate")
                .queryList();
    }

    /**
     * The bound is inclusive. A message received exactly at the given time is also returned.
     */
    public List<Message> selectByPast(Date oneYearsAgoTime) {
        UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
        UserSalonSetting userSalonSetting = userSalonSettingDao.select();
        return new Select()
                .from(Message.class)
                .where(Condition.column("salonCode").eq(userSalonSetting.salonCode))
                .and(Condition.column("receiveDate").lessThanOrEq(oneYearsAgoTime))
                .queryList();
    }

    /**
     * Selects messages whose read flag is true, newest first. No other state is filtered.
     */
    public List<Message> selectByUnsend() {
        UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
        UserSalonSetting userSalonSetting = userSalonSettingDao.select();
        return new Select()
                .from(Message.class)
                .where(Condition.column("salonCode").eq(userSalonSetting.salonCode))
                .and(Condition.column("read").eq(true))
                .orderBy(false, "receiveDate")
                .queryList();
    }

    public void insert(Message message) {
        message.insert();
    }

    public void update(Message message) {
        message.update();
    }

    public void delete(Message message) {
        message.delete();
    }

    /**
     * Each row is deleted on its own call. An empty list does nothing, and a failure partway
     * leaves the earlier deletions in place.
     */
    public void deleteAll(List<Message> messages) {
        for (Message message : messages) {
            delete(message);
        }
    }
}
