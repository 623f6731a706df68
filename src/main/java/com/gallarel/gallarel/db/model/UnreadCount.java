/*
 * A database row holding a count for one salonCode and kind, saved and loaded through BaseModel;
 * unreadCount is a boxed Long, so it may be null, which toString prints as "null".
 */
package com.gallarel.gallarel.db.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class UnreadCount extends BaseModel {
    public String salonCode;

    public int kind;

    public Long unreadCount;

    @Override
    public String toString() {
        return "UnreadCount{" +
                "salonCode='" + salonCode + '\'' +
                ", kind=" + kind +
                ", unreadCount=" + unreadCount +
                '}';
    }
}
