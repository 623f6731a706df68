package com.gallarel.gallarel.db.dao;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.gallarel.gallarel.db.enums.KindEnum;
import com.gallarel.gallarel.db.model.MasterLastUpdate;
import com.gallarel.gallarel.db.model.UserSalonSetting;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <Br>Description : MasterLastUpdate Dao
 */

public class MasterLastUpdateDao {

    public MasterLastUpdate selectByMessage(){
        return select(KindEnum.MESSAGE.getKind());
    }

    public MasterLastUpdate selectByReserve(){
        return select(KindEnum.RESERVE.getKind());
    }

    /**
     * Get-or-create for the current salon and kind. A missing row is saved before it is returned,
     * so the result is never null. Requires a stored UserSalonSetting row, because its salonCode
     * is read without a check.
     */
    private MasterLastUpdate select(int kind) {
        UserSalonSettingDao userSalonSettingDao = new UserSalonSettingDao();
        UserSalonSetting userSalonSetting = userSalonSettingDao.select();
        MasterLastUpdate model = new Select()
                .from(MasterLastUpdate.class)
                .where(Condition.column("salonCode").eq(userSalonSetting.salonCode))
                .and(Condition.column("kind").eq(kind))
                .querySingle();
        if (model == null) {
            // The pattern has no zone, so the date is read in the device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date lastUpdate = null;
            try {
                // A new row starts at 2000-01-01 00:00:00, so anything newer than that counts as
                // after the last update.
                lastUpdate = formatter.parse("20000101000000");
            } catch (ParseException e) {
                lastUpdate = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 365));  // ダミー
            }
            model = new MasterLastUpdate();
            model.salonCode = userSalonSetting.salonCode;
            model.kind = kind;
            model.lastUpdate = lastUpdate;
            model.insertDate = new Date(System.currentTimeMillis());
            insert(model);
        }
        return model;
    }

    public void insert(MasterLastUpdate model) {
        model.insert();
    }

    public void update(MasterLastUpdate model) {
        model.update();
    }
}
