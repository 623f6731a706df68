/*
 * Names the SalonMessageDetail table and its columns for SalonMessageDetail$Adapter's
 * ContentValues keys.
 */
package com.gallarel.gallarel.db.model;

public final class SalonMessageDetail$Table {
    public static final String TABLE_NAME = "SalonMessageDetail";

    public static final String SALONCODE = "salonCode";

    public static final String SEQID = "seqId";

    public static final String TEXT = "text";

    public static final String SIZE = "size";

    public static final String COLOR = "color";

    public static final String BOLD = "bold";

    public static final String URL = "url";
}
