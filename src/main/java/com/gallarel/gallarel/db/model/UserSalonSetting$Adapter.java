/*
 * Converts UserSalonSetting between its two fields and SQLite. Writing goes through statement
 * binding, content values or insert values, and reading goes through a cursor. salonCode is the
 * sole primary key, used by exists and both where builders. insertDate passes through DBFlow's
 * registered Date type converter, stored as a Long in an INTEGER column and rebuilt as a Date on
 * load. Both fields are written as SQL NULL when null.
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
 * Maps UserSalonSetting to its SQLite table. Column names and their order here must agree with
 * UserSalonSetting$Table and the creation query.
 */
public final class UserSalonSetting$Adapter extends ModelAdapter<UserSalonSetting> {

  @Override
  public Class<UserSalonSetting> getModelClass() {
    return UserSalonSetting.class;
  }

  @Override
  public String getTableName() {
    return UserSalonSetting$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // SQLite ignores case in identifiers, so the upper-case names here match the lower-case
    // columns of getCreationQuery.
    return "INSERT INTO `UserSalonSetting` (`SALONCODE`, `INSERTDATE`) VALUES (?, ?)"
        ;
  }

  @Override
  public final UserSalonSetting newInstance(){
    return new UserSalonSetting();
  }
  /**
   * Bind indexes start at 1 and follow the insert column order: 1 salonCode, 2 insertDate.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement,
                              UserSalonSetting model) {
    if (model.salonCode != null) {
      sqLiteStatement.bindString(1, model.salonCode);
    } else {
      sqLiteStatement.bindNull(1);
    }
    // The Date converter's database value is cast to Long for bindLong; when the converter yields
    // null, the column is bound as NULL.
    Object refValue2 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (refValue2 != null) {
      sqLiteStatement.bindLong(2, (Long) refValue2);
    } else {
      sqLiteStatement.bindNull(2);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues,
                                  UserSalonSetting model) {
    if (model.salonCode != null) {
      contentValues.put(UserSalonSetting$Table.SALONCODE, model.salonCode);
    } else {
      contentValues.putNull(UserSalonSetting$Table.SALONCODE);
    }
    // This needs the same Long result from the Date converter as bindToStatement; the three write
    // methods must change together.
    Object refValue2 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (refValue2 != null) {
      contentValues.put(UserSalonSetting$Table.INSERTDATE, (Long) refValue2);
    } else {
      contentValues.putNull(UserSalonSetting$Table.INSERTDATE);
    }
  }

  /**
   * Builds the same values as bindToContentValues, so the two methods must be changed together.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, UserSalonSetting model) {
    if (model.salonCode != null) {
      contentValues.put(UserSalonSetting$Table.SALONCODE, model.salonCode);
    } else {
      contentValues.putNull(UserSalonSetting$Table.SALONCODE);
    }
    Object refValue2 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (refValue2 != null) {
      contentValues.put(UserSalonSetting$Table.INSERTDATE, (Long) refValue2);
    } else {
      contentValues.putNull(UserSalonSetting$Table.INSERTDATE);
    }
  }


  /**
   * True when a row with the same salonCode is already stored.
   */
  @Override
  public boolean exists(UserSalonSetting model) {
    // The lookup uses salonCode alone, so a row for that salon counts as existing whatever its
    // insertDate is.
    return new Select()
    .from(UserSalonSetting.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public void loadFromCursor(Cursor cursor, UserSalonSetting model) {
    // A column missing from the cursor (index -1) leaves its field untouched, so only the selected
    // columns overwrite the model.
    int index_SALONCODE = cursor.getColumnIndex("salonCode");
    if(index_SALONCODE != -1) {
      if(cursor.isNull(index_SALONCODE)) {
          model.salonCode = null;
      } else {
          model.salonCode = cursor.getString(index_SALONCODE);
      }
    }
    int index_INSERTDATE = cursor.getColumnIndex("insertDate");
    if(index_INSERTDATE != -1) {
      if(cursor.isNull(index_INSERTDATE)) {
          model.insertDate = null;
      } else {
          // The Long read here is turned back into a Date by getModelValue, reversing the
          // getDBValue conversion used on write.
          model.insertDate = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_INSERTDATE));
      }
    }
  }

  @Override
  public ConditionQueryBuilder<UserSalonSetting> getPrimaryModelWhere(UserSalonSetting model) {
    // The condition names only salonCode, in line with the single-column PRIMARY KEY of
    // getCreationQuery.
    return new ConditionQueryBuilder<>(UserSalonSetting.class,
    Condition.column("salonCode").is(model.salonCode)
    );
  }

    @Override
    public ConditionQueryBuilder<UserSalonSetting> createPrimaryModelWhere() {
      // This is the same key condition with a "?" placeholder instead of a model's value.
      return new ConditionQueryBuilder<>(UserSalonSetting.class,
    Condition.column("salonCode").is("?")
    );
  }

  @Override
  public String getCreationQuery() {
    // IF NOT EXISTS allows the query to be run against an existing table without error. The
    // salonCode key allows only one row per salon.
    return "CREATE TABLE IF NOT EXISTS `UserSalonSetting`(`salonCode` TEXT, `insertDate` INTEGER, PRIMARY KEY(`salonCode`));";
  }
}
