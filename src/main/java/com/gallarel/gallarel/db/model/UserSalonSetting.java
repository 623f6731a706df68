package com.gallarel.gallarel.db.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * The salon the customer is using now, keyed by salonCode. Switching salons deletes this row and
 * inserts one for the new salon.
 */
public class UserSalonSetting extends BaseModel {
    public String salonCode;
    public Date insertDate;

    @Override
    public String toString() {
        return "UserSalonSetting{" +
                "salonCode='" + salonCode + '\'' +
                ", insertDate=" + insertDate +
                '}';
    }
}
