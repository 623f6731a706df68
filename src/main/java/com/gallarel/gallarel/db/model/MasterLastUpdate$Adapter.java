/*
 * Maps MasterLastUpdate objects to and from rows of one SQLite table through the DBFlow
 * ModelAdapter contract. Writes go through bindToStatement for the prepared insert, or through the
 * two ContentValues binders. Reads go through loadFromCursor. Both directions pass Date fields
 * through the Date type converter held by FlowManager and use SQL NULL for null values. Rows are
 * identified by the pair salonCode and kind, which getPrimaryModelWhere, exists and the creation
 * query all share.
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

public final class MasterLastUpdate$Adapter extends ModelAdapter<MasterLastUpdate> {

  @Override
  public Class<MasterLastUpdate> getModelClass() {
    return MasterLastUpdate.class;
  }

  @Override
  public String getTableName() {
    return MasterLastUpdate$Table.TABLE_NAME;
  }

  /**
   * bindToStatement fills the four placeholders by position, so this column order and the bind
   * indexes there must change together. The upper-case names still match the lower-case columns
   * because SQLite compares identifiers case-insensitively.
   */
  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `MasterLastUpdate` (`SALONCODE`, `KIND`, `LASTUPDATE`, `INSERTDATE`) VALUES (?, ?, ?, ?)"
        ;
  }

  @Override
  public final MasterLastUpdate newInstance(){
    return new MasterLastUpdate();
  }
  /**
   * Null strings and dates are bound as SQL NULL, while kind is a primitive int and is always
   * bound as a long.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement,
                              MasterLastUpdate model) {
    if (model.salonCode != null) {
      sqLiteStatement.bindString(1, model.salonCode);
    } else {
      sqLiteStatement.bindNull(1);
    }
    sqLiteStatement.bindLong(2, model.kind);
    // The converter's database value is cast to Long for bindLong, and a null result goes to
    // bindNull instead.
    Object refValue4 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.lastUpdate);
    if (refValue4 != null) {
      sqLiteStatement.bindLong(3, (Long) refValue4);
    } else {
      sqLiteStatement.bindNull(3);
    }
    Object refValue5 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (refValue5 != null) {
      sqLiteStatement.bindLong(4, (Long) refValue5);
    } else {
      sqLiteStatement.bindNull(4);
    }
  }

  /**
   * Uses the column names from MasterLastUpdate$Table as keys and sets the same values
   * bindToStatement binds. It calls putNull instead of leaving a key out, so a null field writes
   * NULL into its column.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues,
                                  MasterLastUpdate model) {
    if (model.salonCode != null) {
      contentValues.put(MasterLastUpdate$Table.SALONCODE, model.salonCode);
    } else {
      contentValues.putNull(MasterLastUpdate$Table.SALONCODE);
    }
    contentValues.put(MasterLastUpdate$Table.KIND, Integer.valueOf(model.kind));
    Object refValue4 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.lastUpdate);
    if (refValue4 != null) {
      contentValues.put(MasterLastUpdate$Table.LASTUPDATE, (Long) refValue4);
    } else {
      contentValues.putNull(MasterLastUpdate$Table.LASTUPDATE);
    }
    Object refValue5 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (refValue5 != null) {
      contentValues.put(MasterLastUpdate$Table.INSERTDATE, (Long) refValue5);
    } else {
      contentValues.putNull(MasterLastUpdate$Table.INSERTDATE);
    }
  }

  /**
   * Puts the same keys and values as bindToContentValues, field for field.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, MasterLastUpdate model) {
    if (model.salonCode != null) {
      contentValues.put(MasterLastUpdate$Table.SALONCODE, model.salonCode);
    } else {
      contentValues.putNull(MasterLastUpdate$Table.SALONCODE);
    }
    contentValues.put(MasterLastUpdate$Table.KIND, Integer.valueOf(model.kind));
    Object refValue4 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.lastUpdate);
    if (refValue4 != null) {
      contentValues.put(MasterLastUpdate$Table.LASTUPDATE, (Long) refValue4);
    } else {
      contentValues.putNull(MasterLastUpdate$Table.LASTUPDATE);
    }
    Object refValue5 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (refValue5 != null) {
      contentValues.put(MasterLastUpdate$Table.INSERTDATE, (Long) refValue5);
    } else {
      contentValues.putNull(MasterLastUpdate$Table.INSERTDATE);
    }
  }


  /**
   * Runs a SELECT limited to the model's salonCode and kind pair and reports whether any row came
   * back.
   */
  @Override
  public boolean exists(MasterLastUpdate model) {
    return new Select()
    .from(MasterLastUpdate.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Columns are looked up by name, so a cursor without a column (index -1) leaves that field
   * unchanged. A narrow projection therefore fills only the fields it selected.
   */
  @Override
  public void loadFromCursor(Cursor cursor, MasterLastUpdate model) {
    int index_SALONCODE = cursor.getColumnIndex("salonCode");
    if(index_SALONCODE != -1) {
      if(cursor.isNull(index_SALONCODE)) {
          model.salonCode = null;
      } else {
          model.salonCode = cursor.getString(index_SALONCODE);
      }
    }
    int index_KIND = cursor.getColumnIndex("kind");
    // There is no isNull branch because kind is a primitive int and cannot hold null.
    if(index_KIND != -1) {
        model.kind = cursor.getInt(index_KIND);
    }
    int index_LASTUPDATE = cursor.getColumnIndex("lastUpdate");
    if(index_LASTUPDATE != -1) {
      if(cursor.isNull(index_LASTUPDATE)) {
          model.lastUpdate = null;
      } else {
          // The stored INTEGER is read as a long and turned back into a Date by the same converter
          // used when writing.
          model.lastUpdate = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_LASTUPDATE));
      }
    }
    int index_INSERTDATE = cursor.getColumnIndex("insertDate");
    if(index_INSERTDATE != -1) {
      if(cursor.isNull(index_INSERTDATE)) {
          model.insertDate = null;
      } else {
          model.insertDate = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_INSERTDATE));
      }
    }
  }

  /**
   * Builds the key condition from the model's current values. For salonCode "S1" and kind 2, it
   * matches the row holding exactly that pair, so changing either field targets a different row.
   */
  @Override
  public ConditionQueryBuilder<MasterLastUpdate> getPrimaryModelWhere(MasterLastUpdate model) {
    return new ConditionQueryBuilder<>(MasterLastUpdate.class,
    Condition.column("salonCode").is(model.salonCode)
    ,Condition.column("kind").is(model.kind)
    );
  }

    /**
     * Uses the same two key columns, compared with "?" in place of values, so the condition
     * depends on no instance.
     */
    @Override
    public ConditionQueryBuilder<MasterLastUpdate> createPrimaryModelWhere() {
      return new ConditionQueryBuilder<>(MasterLastUpdate.class,
    Condition.column("salonCode").is("?")
    ,Condition.column("kind").is("?")
    );
  }

  /**
   * Dates and kind are stored as INTEGER. IF NOT EXISTS lets this run against an existing
   * database, and PRIMARY KEY(salonCode, kind) allows one row per pair.
   */
  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `MasterLastUpdate`(`salonCode` TEXT, `kind` INTEGER, `lastUpdate` INTEGER, `insertDate` INTEGER, PRIMARY KEY(`salonCode`, `kind`));";
  }
}
