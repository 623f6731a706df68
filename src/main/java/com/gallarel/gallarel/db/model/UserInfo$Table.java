/*
 * Names of the UserInfo table and its four columns, matching the name, phone, deviceUniqueKey and
 * insertDate fields of UserInfo.
 */
package com.gallarel.gallarel.db.model;

public final class UserInfo$Table {

  public static final String TABLE_NAME = "UserInfo";

  public static final String NAME = "name";

  public static final String PHONE = "phone";

  public static final String DEVICEUNIQUEKEY = "deviceUniqueKey";

  public static final String INSERTDATE = "insertDate";
}
