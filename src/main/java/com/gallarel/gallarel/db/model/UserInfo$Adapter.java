/*
 * Converts UserInfo between its fields and SQLite. There are three write paths (statement binding,
 * content values and insert values) and one read path from a cursor. All four fields are nullable
 * and are written as SQL NULL when null. insertDate goes through DBFlow's registered Date type
 * converter: it is stored as a Long in an INTEGER column and turned back into a Date on load. The
 * key is deviceUniqueKey alone, and exists and both where builders rely on it.
 */
package com.gallarel.gallarel.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

/**
 * Maps UserInfo to its SQLite table. Column names and their order here must agree with
 * UserInfo$Table and the creation query.
 */
public final class UserInfo$Adapter extends ModelAdapter<UserInfo> {

  @Override
  public Class<UserInfo> getModelClass() {
    return UserInfo.class;
  }

  @Override
  public String getTableName() {
    return UserInfo$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The upper-case column names still match the lower-case ones in getCreationQuery because
    // SQLite ignores case in identifiers.
    return "INSERT INTO `UserInfo` (`NAME`, `PHONE`, `DEVICEUNIQUEKEY`, `INSERTDATE`) VALUES (?, ?, ?, ?)"
        ;
  }

  @Override
  public final UserInfo newInstance(){
    return new UserInfo();
  }
  /**
   * Bind indexes start at 1 and follow the insert column order: 1 name, 2 phone,
   * 3 deviceUniqueKey, 4 insertDate.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement,
                              UserInfo model) {
    if (model.name != null) {
      sqLiteStatement.bindString(1, model.name);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.phone != null) {
      sqLiteStatement.bindString(2, model.phone);
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (model.deviceUniqueKey != null) {
      sqLiteStatement.bindString(3, model.deviceUniqueKey);
    } else {
      sqLiteStatement.bindNull(3);
    }
    // The registered Date converter supplies the database value, which is cast to Long for
    // bindLong; a null result is bound as NULL instead.
    Object refValue4 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (refValue4 != null) {
      sqLiteStatement.bindLong(4, (Long) refValue4);
    } else {
      sqLiteStatement.bindNull(4);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues,
                                  UserInfo model) {
    if (model.name != null) {
      contentValues.put(UserInfo$Table.NAME, model.name);
    } else {
      contentValues.putNull(UserInfo$Table.NAME);
    }
    if (model.phone != null) {
      contentValues.put(UserInfo$Table.PHONE, model.phone);
    } else {
      contentValues.putNull(UserInfo$Table.PHONE);
    }
    if (model.deviceUniqueKey != null) {
      contentValues.put(UserInfo$Table.DEVICEUNIQUEKEY, model.deviceUniqueKey);
    } else {
      contentValues.putNull(UserInfo$Table.DEVICEUNIQUEKEY);
    }
    // This relies on the same Long result from the Date converter as bindToStatement, so a change
    // of converter must be reflected in all three write methods.
    Object refValue4 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (refValue4 != null) {
      contentValues.put(UserInfo$Table.INSERTDATE, (Long) refValue4);
    } else {
      contentValues.putNull(UserInfo$Table.INSERTDATE);
    }
  }

  /**
   * Builds the same values as bindToContentValues, so the two methods must be changed together.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, UserInfo model) {
    if (model.name != null) {
      contentValues.put(UserInfo$Table.NAME, model.name);
    } else {
      contentValues.putNull(UserInfo$Table.NAME);
    }
    if (model.phone != null) {
      contentValues.put(UserInfo$Table.PHONE, model.phone);
    } else {
      contentValues.putNull(UserInfo$Table.PHONE);
    }
    if (model.deviceUniqueKey != null) {
      contentValues.put(UserInfo$Table.DEVICEUNIQUEKEY, model.deviceUniqueKey);
    } else {
      contentValues.putNull(UserInfo$Table.DEVICEUNIQUEKEY);
    }
    Object refValue4 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (refValue4 != null) {
      contentValues.put(UserInfo$Table.INSERTDATE, (Long) refValue4);
    } else {
      contentValues.putNull(UserInfo$Table.INSERTDATE);
    }
  }


  /**
   * True when a row with the same deviceUniqueKey is already stored.
   */
  @Override
  public boolean exists(UserInfo model) {
    // The lookup uses deviceUniqueKey only, so a stored row with a different name or phone but the
    // same key still counts as existing.
    return new Select()
    .from(UserInfo.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public void loadFromCursor(Cursor cursor, UserInfo model) {
    // Each column is found by name. A column absent from the cursor (index -1) leaves its field
    // unchanged rather than clearing it.
    int index_NAME = cursor.getColumnIndex("name");
    if(index_NAME != -1) {
      if(cursor.isNull(index_NAME)) {
          model.name = null;
      } else {
          model.name = cursor.getString(index_NAME);
      }
    }
    int index_PHONE = cursor.getColumnIndex("phone");
    if(index_PHONE != -1) {
      if(cursor.isNull(index_PHONE)) {
          model.phone = null;
      } else {
          model.phone = cursor.getString(index_PHONE);
      }
    }
    int index_DEVICEUNIQUEKEY = cursor.getColumnIndex("deviceUniqueKey");
    if(index_DEVICEUNIQUEKEY != -1) {
      if(cursor.isNull(index_DEVICEUNIQUEKEY)) {
          model.deviceUniqueKey = null;
      } else {
          model.deviceUniqueKey = cursor.getString(index_DEVICEUNIQUEKEY);
      }
    }
    int index_INSERTDATE = cursor.getColumnIndex("insertDate");
    if(index_INSERTDATE != -1) {
      if(cursor.isNull(index_INSERTDATE)) {
          model.insertDate = null;
      } else {
          // The stored Long goes back through the converter's getModelValue, the reverse of the
          // getDBValue call used when writing.
          model.insertDate = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_INSERTDATE));
      }
    }
  }

  @Override
  public ConditionQueryBuilder<UserInfo> getPrimaryModelWhere(UserInfo model) {
    // The condition names only deviceUniqueKey, matching the single-column PRIMARY KEY in
    // getCreationQuery.
    return new ConditionQueryBuilder<>(UserInfo.class,
    Condition.column("deviceUniqueKey").is(model.deviceUniqueKey)
    );
  }

    @Override
    public ConditionQueryBuilder<UserInfo> createPrimaryModelWhere() {
      // This is the same single key condition, with a "?" placeholder instead of a model's value.
      return new ConditionQueryBuilder<>(UserInfo.class,
    Condition.column("deviceUniqueKey").is("?")
    );
  }

  @Override
  public String getCreationQuery() {
    // insertDate is INTEGER because the converter's value is bound as a Long. Because
    // deviceUniqueKey is the whole primary key, a second row with the same key conflicts with the
    // first.
    return "CREATE TABLE IF NOT EXISTS `UserInfo`(`name` TEXT, `phone` TEXT, `deviceUniqueKey` TEXT, `insertDate` INTEGER, PRIMARY KEY(`deviceUniqueKey`));";
  }
}
