/*
 * Holds the values of one Reserve table row, identified by the pair salonCode and reservId.
 * Reserve$Adapter reads and writes these fields, converting the Date fields and the two boolean
 * flags for storage. The Date fields may be null when stored, while the booleans always hold true
 * or false.
 */
package com.gallarel.gallarel.db.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class Reserve extends BaseModel{

    public String salonCode;

    public String reservId;

    public Date reservDate;

    public String dispReserveDate;

    public String person;

    public String content;

    public String remarks;

    public String cancelUrl;

    /**
     * Primitive, so a loaded row always yields true or false here, never null; remoteRead below
     * behaves the same.
     */
    public boolean read;

    public Date openDate;

    public boolean remoteRead;

    public Date insertDate;

    /**
     * Reserve$Adapter.newInstance calls this constructor to get a blank object that loadFromCursor
     * can then fill.
     */
    public Reserve() {
        super();
    }

    public Reserve(String salonCode, String reservId, Date reservDate, String dispReserveDate, String person, String content, String remarks, String cancelUrl, boolean read, Date openDate, boolean remoteRead, Date insertDate) {
        this.salonCode = salonCode;
        this.reservId = reservId;
        this.reservDate = reservDate;
        this.dispReserveDate = dispReserveDate;
        this.person = person;
        this.content = content;
        this.remarks = remarks;
        this.cancelUrl = cancelUrl;
        this.read = read;
        this.openDate = openDate;
        this.remoteRead = remoteRead;
        this.insertDate = insertDate;
    }

    @Override
    public String toString() {
        return "Reserve{" +
                "salonCode='" + salonCode + '\'' +
                ", reservId='" + reservId + '\'' +
                ", reservDate=" + reservDate +
                ", dispReserveDate='" + dispReserveDate + '\'' +
                ", person='" + person + '\'' +
                ", content='" + content + '\'' +
                ", remarks='" + remarks + '\'' +
                ", cancelUrl='" + cancelUrl + '\'' +
                ", read=" + read +
                ", openDate=" + openDate +
                ", remoteRead=" + remoteRead +
                ", insertDate=" + insertDate +
                '}';
    }
}
