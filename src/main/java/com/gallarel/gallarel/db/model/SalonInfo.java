/*
 * Holds one row of the SalonInfo table as public fields. SalonInfo$Adapter reads and writes these
 * fields directly by name, and the class gets its persistence methods from BaseModel.
 */
package com.gallarel.gallarel.db.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class SalonInfo extends BaseModel {


    /**
     * Primary key of the table: two objects with the same code refer to one row.
     */
    public String salonCode;
    public String salonName;
    public String postalCode;
    public String address;
    public String tel;
    public String fax;
    public String site;
    public String station;
    public String holiday;
    public String businessHours;
    public String channels;
    public String imageURL;
    public String reservSite;
    /**
     * Stored as an INTEGER through the Date type converter.
     */
    public Date insertDate;
    /**
     * Being primitive, it defaults to false and is never null when converted for binding.
     */
    public boolean isTemp;

    /**
     * Lists every field. Text values are wrapped in single quotes, so a null one prints as 'null',
     * and insertDate prints through Date.toString.
     */
    @Override
    public String toString() {
        return "SalonInfo{" +
                "salonCode='" + salonCode + '\'' +
                ", salonName='" + salonName + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", address='" + address + '\'' +
                ", tel='" + tel + '\'' +
                ", fax='" + fax + '\'' +
                ", site='" + site + '\'' +
                ", station='" + station + '\'' +
                ", holiday='" + holiday + '\'' +
                ", businessHours='" + businessHours + '\'' +
                ", channels='" + channels + '\'' +
                ", imageURL='" + imageURL + '\'' +
                ", reservSite='" + reservSite + '\'' +
                ", insertDate=" + insertDate +
                ", isTemp=" + isTemp +
                '}';
    }
}
