/*
 * Holds one MasterLastUpdate row, keyed by salonCode plus kind, with nullable lastUpdate and
 * insertDate dates. The adapter reads and writes these public fields directly.
 */
package com.gallarel.gallarel.db.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class MasterLastUpdate extends BaseModel {
    public String salonCode;

    public int kind;

    public Date lastUpdate;
    public Date insertDate;

    @Override
    public String toString() {
        return "MasterLastUpdate{" +
                "salonCode='" + salonCode + '\'' +
                ", kind=" + kind +
                ", lastUpdate=" + lastUpdate +
                ", insertDate=" + insertDate +
                '}';
    }
}
