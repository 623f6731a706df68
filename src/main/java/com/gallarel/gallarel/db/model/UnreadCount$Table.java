/*
 * Names of the UnreadCount table and its columns, each column matching a field of the UnreadCount
 * model.
 */
package com.gallarel.gallarel.db.model;

public final class UnreadCount$Table {

  public static final String TABLE_NAME = "UnreadCount";

  public static final String SALONCODE = "salonCode";

  public static final String KIND = "kind";

  public static final String UNREADCOUNT = "unreadCount";
}
