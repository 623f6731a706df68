/*
 * Names of the UserSalonSetting table and its salonCode and insertDate columns.
 */
package com.gallarel.gallarel.db.model;

public final class UserSalonSetting$Table {

  public static final String TABLE_NAME = "UserSalonSetting";

  public static final String SALONCODE = "salonCode";

  public static final String INSERTDATE = "insertDate";
}
