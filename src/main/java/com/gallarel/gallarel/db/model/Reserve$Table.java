package com.gallarel.gallarel.db.model;

/**
 * Column name constants for Reserve, equal to the names in the adapter's creation query. Apart
 * from TABLE_NAME, the adapter does not read these constants. Changing one here renames nothing in
 * the table and only breaks queries that use it.
 */
public final class Reserve$Table {
  /**
   * The column name for field {@link Reserve#salonCode}
   */
  public static final String SALONCODE = "salonCode";

  /**
   * The column name for field {@link Reserve#reservId}
   */
  public static final String RESERVID = "reservId";

  /**
   * The column name for field {@link Reserve#reservDate}
   */
  public static final String RESERVDATE = "reservDate";

  /**
   * The column name for field {@link Reserve#dispReserveDate}
   */
  public static final String DISPRESERVEDATE = "dispReserveDate";

  /**
   * The column name for field {@link Reserve#person}
   */
  public static final String PERSON = "person";

  /**
   * The column name for field {@link Reserve#content}
   */
  public static final String CONTENT = "content";

  /**
   * The column name for field {@link Reserve#remarks}
   */
  public static final String REMARKS = "remarks";

  /**
   * The column name for field {@link Reserve#cancelUrl}
   */
  public static final String CANCELURL = "cancelUrl";

  /**
   * The column name for field {@link Reserve#read}
   */
  public static final String READ = "read";

  /**
   * The column name for field {@link Reserve#openDate}
   */
  public static final String OPENDATE = "openDate";

  /**
   * The column name for field {@link Reserve#remoteRead}
   */
  public static final String REMOTEREAD = "remoteRead";

  /**
   * The column name for field {@link Reserve#insertDate}
   */
  public static final String INSERTDATE = "insertDate";

  /**
   * The table name for {@link Reserve}
   */
  public static final String TABLE_NAME = "Reserve";

}
