/*
 * Converts UnreadCount between the model's fields and SQLite. Data goes in through statement
 * binding or content values and comes out through cursor reading. The primary key is the pair
 * salonCode and kind, and getPrimaryModelWhere builds that pair for exists, so a row matches only
 * when both values agree. salonCode and unreadCount are nullable and are written as SQL NULL when
 * null. kind is a primitive int and is always written as a number.
 */
package com.gallarel.gallarel.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps UnreadCount to its SQLite table. Column names and their order here must agree with
 * UnreadCount$Table and the creation query.
 */
public final class UnreadCount$Adapter extends ModelAdapter<UnreadCount> {

  @Override
  public Class<UnreadCount> getModelClass() {
    return UnreadCount.class;
  }

  @Override
  public String getTableName() {
    return UnreadCount$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // SQLite ignores case in column names, so these upper-case names reach the lower-case columns
    // declared in getCreationQuery.
    return "INSERT INTO `UnreadCount` (`SALONCODE`, `KIND`, `UNREADCOUNT`) VALUES (?, ?, ?)"
        ;
  }

  @Override
  public final UnreadCount newInstance(){
    return new UnreadCount();
  }
  /**
   * Bind indexes start at 1 and follow the insert column order: 1 salonCode, 2 kind,
   * 3 unreadCount.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement,
                              UnreadCount model) {
    if (model.salonCode != null) {
      sqLiteStatement.bindString(1, model.salonCode);
    } else {
      sqLiteStatement.bindNull(1);
    }
    // kind is a primitive int, so there is no null branch; a model whose kind was never set writes
    // 0.
    sqLiteStatement.bindLong(2, model.kind);
    if (model.unreadCount != null) {
      sqLiteStatement.bindLong(3, model.unreadCount);
    } else {
      sqLiteStatement.bindNull(3);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues,
                                  UnreadCount model) {
    if (model.salonCode != null) {
      contentValues.put(UnreadCount$Table.SALONCODE, model.salonCode);
    } else {
      contentValues.putNull(UnreadCount$Table.SALONCODE);
    }
    contentValues.put(UnreadCount$Table.KIND, Integer.valueOf(model.kind));
    if (model.unreadCount != null) {
      contentValues.put(UnreadCount$Table.UNREADCOUNT, model.unreadCount);
    } else {
      contentValues.putNull(UnreadCount$Table.UNREADCOUNT);
    }
  }

  /**
   * Builds the same values as bindToContentValues, so the two methods must be changed together.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, UnreadCount model) {
    if (model.salonCode != null) {
      contentValues.put(UnreadCount$Table.SALONCODE, model.salonCode);
    } else {
      contentValues.putNull(UnreadCount$Table.SALONCODE);
    }
    contentValues.put(UnreadCount$Table.KIND, Integer.valueOf(model.kind));
    if (model.unreadCount != null) {
      contentValues.put(UnreadCount$Table.UNREADCOUNT, model.unreadCount);
    } else {
      contentValues.putNull(UnreadCount$Table.UNREADCOUNT);
    }
  }


  /**
   * True when a row with the same salonCode and kind is already stored.
   */
  @Override
  public boolean exists(UnreadCount model) {
    // The SELECT uses both key columns taken from this model, so two rows that differ only in kind
    // count as separate entries.
    return new Select()
    .from(UnreadCount.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public void loadFromCursor(Cursor cursor, UnreadCount model) {
    // A column missing from the cursor (index -1) leaves the field as it was, so a query that
    // selects fewer columns keeps the model's earlier values.
    int index_SALONCODE = cursor.getColumnIndex("salonCode");
    if(index_SALONCODE != -1) {
      if(cursor.isNull(index_SALONCODE)) {
          model.salonCode = null;
      } else {
          model.salonCode = cursor.getString(index_SALONCODE);
      }
    }
    int index_KIND = cursor.getColumnIndex("kind");
    if(index_KIND != -1) {
        // There is no isNull check here because the target field is a primitive int and cannot
        // hold null.
        model.kind = cursor.getInt(index_KIND);
    }
    int index_UNREADCOUNT = cursor.getColumnIndex("unreadCount");
    if(index_UNREADCOUNT != -1) {
      if(cursor.isNull(index_UNREADCOUNT)) {
          model.unreadCount = null;
      } else {
          // NULL was handled just above, so unreadCount stays null for an empty column and is
          // boxed into a Long otherwise.
          model.unreadCount = cursor.getLong(index_UNREADCOUNT);
      }
    }
  }

  @Override
  public ConditionQueryBuilder<UnreadCount> getPrimaryModelWhere(UnreadCount model) {
    return new ConditionQueryBuilder<>(UnreadCount.class,
    Condition.column("salonCode").is(model.salonCode)
    ,Condition.column("kind").is(model.kind)
    );
  }

    @Override
    public ConditionQueryBuilder<UnreadCount> createPrimaryModelWhere() {
      // These are the same two key conditions as in getPrimaryModelWhere, with "?" placeholders in
      // place of a model's values.
      return new ConditionQueryBuilder<>(UnreadCount.class,
    Condition.column("salonCode").is("?")
    ,Condition.column("kind").is("?")
    );
  }

  @Override
  public String getCreationQuery() {
    // IF NOT EXISTS lets the query run again against an existing table without an error. The
    // composite PRIMARY KEY rejects a second row with the same salonCode and kind.
    return "CREATE TABLE IF NOT EXISTS `UnreadCount`(`salonCode` TEXT, `kind` INTEGER, `unreadCount` INTEGER, PRIMARY KEY(`salonCode`, `kind`));";
  }
}
