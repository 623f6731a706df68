/*
 * Names the Message table and its eleven columns; the adapter uses these strings as ContentValues
 * keys.
 */
package com.gallarel.gallarel.db.model;

public final class Message$Table {

  public static final String TABLE_NAME = "Message";

  public static final String SALONCODE = "salonCode";

  public static final String MESSAGEID = "messageId";

  public static final String CATEGORYNAME = "categoryName";

  public static final String CATEGORYCOLOR = "categoryColor";

  public static final String TITLE = "title";

  public static final String RECEIVEDATE = "receiveDate";

  /**
   * Spelled with upper-case URL, exactly as in the creation query and the cursor lookup by name.
   */
  public static final String IMAGEURL = "imageURL";

  public static final String READ = "read";

  public static final String OPENDATE = "openDate";

  public static final String REMOTEREAD = "remoteRead";

  public static final String INSERTDATE = "insertDate";
}
