package com.gallarel.gallarel.db.dao;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.gallarel.gallarel.db.model.Reserve;
import com.gallarel.gallarel.db.model.UserSalonSetting;

import java.util.Date;
import java.util.List;

/**
 * <Br>Description : Reserve Dao
 */

public class ReserveDao {

    /**
     * Matches on the reservId column; the parameter is spelled differently. Requires a stored
     * UserSalonSetting row and returns null when nothing matches.
     */
    public Reserve select(String reserveId) {
        UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
        UserSalonSetting userSalonSetting = userSalonSettingDao.select();
        return new Select()
                .from(Reserve.class)
                .where(Condition.column("salonCode").eq(userSalonSetting.salonCode))
                .and(Condition.column("reservId").eq(reserveId))
                .querySingle();
    }

    public List<Reserve> selectAll() {
        UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
        UserSalonSetting userSalonSetting = userSalonSettingDao.select();
        // The false flag sorts descending, so the latest reservDate comes first.
        return new Select()
                .from(Reserve.class)
                .where(Condition.column("salonCode").eq(userSalonSetting.salonCode))
                .orderBy(false, "reservDate")
                .queryList();
    }

    /**
     * Filters on reservDate, not on when the row was stored. The bound is inclusive.
     */
    public List<Reserve> selectByPast(Date oneYearsAgoTime) {
        UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
        UserSalonSetting userSalonSetting = userSalonSettingDao.select();
        return new Select()
                .from(Reserve.class)
                .where(Condition.column("salonCode").eq(userSalonSetting.salonCode))
                .and(Condition.column("reservDate").lessThanOrEq(oneYearsAgoTime))
                .queryList();
    }

    /**
     * Rows must have read true and remoteRead false together. No ordering is applied.
     */
    public List<Reserve> selectByUnsend() {
        UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
        UserSalonSetting userSalonSetting = userSalonSettingDao.select();
        return new Select()
                .from(Reserve.class)
                .where(Condition.column("salonCode").eq(userSalonSetting.salonCode))
                .and(Condition.column("read").eq(true))
                .and(Condition.column("remoteRead").eq(false))
                .queryList();
    }

    public void insert(Reserve reserve) {
        reserve.insert();
    }

    public void update(Reserve reserve) {
        reserve.update();
    }

    public void delete(Reserve reserve) {
        reserve.delete();
    }

    /**
     * Deletes one by one. An empty list does nothing, and an earlier deletion stays if a later one
     * fails.
     */
    public void deleteAll(List<Reserve> reserveList) {
        for(Reserve reserve : reserveList) {
            delete(reserve);
        }
    }
}
