package com.gallarel.gallarel.db.dao;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.gallarel.gallarel.db.model.UserSalonSetting;

/**
 * <Br>Description : UserSalonSetting Dao
 */

public class UserSalonSettingDao {

    /**
     * The other DAOs limit their queries by this row's salonCode, so it must exist before they
     * run. Returns null when none is stored.
     */
    public UserSalonSetting select() {
        return new Select()
                .from(UserSalonSetting.class)
                .querySingle();
    }

    public void insert(UserSalonSetting userSalonSetting) {
        userSalonSetting.insert();
    }

    public void update(UserSalonSetting userSalonSetting) {
        userSalonSetting.update();
    }

    public void delete(UserSalonSetting userSalonSetting) {
        userSalonSetting.delete();
    }
}
