/*
 * Names the SalonInfo table and its columns. SalonInfo$Adapter uses these strings as ContentValues
 * keys, so each must match a column name in that adapter's CREATE TABLE text.
 */
package com.gallarel.gallarel.db.model;

public final class SalonInfo$Table {
    public static final String TABLE_NAME = "SalonInfo";

    /**
     * This is the primary key column, which is also the caching column.
     */
    public static final String SALONCODE = "salonCode";

    public static final String SALONNAME = "salonName";

    public static final String POSTALCODE = "postalCode";

    public static final String ADDRESS = "address";

    public static final String TEL = "tel";

    public static final String FAX = "fax";

    public static final String SITE = "site";

    public static final String STATION = "station";

    public static final String HOLIDAY = "holiday";

    public static final String BUSINESSHOURS = "businessHours";

    public static final String CHANNELS = "channels";

    public static final String IMAGEURL = "imageURL";

    public static final String RESERVSITE = "reservSite";

    public static final String INSERTDATE = "insertDate";

    public static final String ISTEMP = "isTemp";
}
