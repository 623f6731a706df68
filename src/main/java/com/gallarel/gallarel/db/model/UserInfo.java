package com.gallarel.gallarel.db.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * The registered customer, keyed by deviceUniqueKey (the customer key the server returned). The
 * app keeps a single row: it deletes the stored one before inserting a new one.
 */
public class UserInfo extends BaseModel {
    public String name;
    public String phone;
    public String deviceUniqueKey;
    public Date insertDate;

    @Override
    public String toString() {
        return "UserInfo{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", deviceUniqueKey='" + deviceUniqueKey + '\'' +
                ", insertDate=" + insertDate +
                '}';
    }
}
