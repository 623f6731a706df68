/*
 * Holds one row of the SalonMessageDetail table. The adapter reads and writes these public fields
 * directly and keys rows by salonCode plus seqId.
 */
package com.gallarel.gallarel.db.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SalonMessageDetail extends BaseModel {

    public String salonCode;

    /**
     * Together with salonCode, forms the primary key.
     */
    public long seqId;

    public String text;

    public int size;

    public String color;

    public boolean bold;

    public String url;

    @Override
    public String toString() {
        return "SalonMessageDetail{" +
                "salonCode='" + salonCode + '\'' +
                ", seqId=" + seqId +
                ", text='" + text + '\'' +
                ", size=" + size +
                ", color='" + color + '\'' +
                ", bold=" + bold +
                ", url='" + url + '\'' +
                '}';
    }
}
