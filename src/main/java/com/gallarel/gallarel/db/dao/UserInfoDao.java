package com.gallarel.gallarel.db.dao;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.gallarel.gallarel.db.model.UserInfo;

/**
 * <Br>Description : UserInfo Dao
 */

public class UserInfoDao {

    /**
     * Assumes at most one row. Returns null when the table is empty.
     */
    public UserInfo select() {
        return new Select()
                .from(UserInfo.class)
                .querySingle();
    }

    public void insert(UserInfo userInfo) {
        userInfo.insert();
    }

    public void update(UserInfo userInfo) {
        userInfo.update();
    }

    public void delete(UserInfo userInfo) {
        userInfo.delete();
    }
}
