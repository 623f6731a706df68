/*
 * Maps Reserve objects to and from rows of the Reserve SQLite table for DBFlow. Strings are stored
 * as TEXT or NULL. The three Date fields pass through the registered Date converter into INTEGER
 * columns, and the two booleans pass through the Boolean converter. bindToStatement fills twelve
 * INSERT placeholders by position, the two ContentValues binders fill the same values by column
 * name, and loadFromCursor reverses the mapping. getPrimaryModelWhere, exists and the table's
 * PRIMARY KEY all identify a row by salonCode plus reservId.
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

public final class Reserve$Adapter extends ModelAdapter<Reserve> {

  @Override
  public final Class<Reserve> getModelClass() {
    return Reserve.class;
  }

  @Override
  public final String getTableName() {
    return Reserve$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The twelve placeholders run from SALONCODE to INSERTDATE, and the indexes 1 to 12 in
    // bindToStatement depend on this order. The upper-case names reach the camelCase columns
    // because SQLite identifiers are case-insensitive.
    return "INSERT INTO `Reserve` (`SALONCODE`, `RESERVID`, `RESERVDATE`, `DISPRESERVEDATE`, `PERSON`, `CONTENT`, `REMARKS`, `CANCELURL`, `READ`, `OPENDATE`, `REMOTEREAD`, `INSERTDATE`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public final void bindToStatement(SQLiteStatement sqLiteStatement, Reserve model) {
    // bindString rejects null, so each nullable string is checked and a missing value is bound as
    // SQL NULL. Indexes 1 and 2 hold the key columns salonCode and reservId.
    if (model.salonCode != null) {
      sqLiteStatement.bindString(1, model.salonCode);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.reservId != null) {
      sqLiteStatement.bindString(2, model.reservId);
    } else {
      sqLiteStatement.bindNull(2);
    }
    // reservDate may be null. The converter's result is bound as a long only when present, and the
    // Long cast requires the Date converter to produce a Long.
    Object model_reservDateValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.reservDate);
    if (model_reservDateValue != null) {
      sqLiteStatement.bindLong(3, (Long) model_reservDateValue);
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.dispReserveDate != null) {
      sqLiteStatement.bindString(4, model.dispReserveDate);
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.person != null) {
      sqLiteStatement.bindString(5, model.person);
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.content != null) {
      sqLiteStatement.bindString(6, model.content);
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (model.remarks != null) {
      sqLiteStatement.bindString(7, model.remarks);
    } else {
      sqLiteStatement.bindNull(7);
    }
    if (model.cancelUrl != null) {
      sqLiteStatement.bindString(8, model.cancelUrl);
    } else {
      sqLiteStatement.bindNull(8);
    }
    // read is a primitive boolean autoboxed for the Boolean converter; the converter's result must
    // be an Integer for the cast at index 9.
    Object model_readValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.read);
    if (model_readValue != null) {
      sqLiteStatement.bindLong(9, ((Integer) model_readValue).intValue());
    } else {
      sqLiteStatement.bindNull(9);
    }
    // openDate at index 10 follows the same null-or-Long path as reservDate.
    Object model_openDateValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.openDate);
    if (model_openDateValue != null) {
      sqLiteStatement.bindLong(10, (Long) model_openDateValue);
    } else {
      sqLiteStatement.bindNull(10);
    }
    // remoteRead at index 11 is converted the same way as read.
    Object model_remoteReadValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.remoteRead);
    if (model_remoteReadValue != null) {
      sqLiteStatement.bindLong(11, ((Integer) model_remoteReadValue).intValue());
    } else {
      sqLiteStatement.bindNull(11);
    }
    // insertDate fills the last placeholder, index 12; adding a column means extending the INSERT
    // text and these indexes together.
    Object model_insertDateValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (model_insertDateValue != null) {
      sqLiteStatement.bindLong(12, (Long) model_insertDateValue);
    } else {
      sqLiteStatement.bindNull(12);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Reserve model) {
    if (model.salonCode != null) {
      contentValues.put("salonCode", model.salonCode);
    } else {
      contentValues.putNull("salonCode");
    }
    if (model.reservId != null) {
      contentValues.put("reservId", model.reservId);
    } else {
      contentValues.putNull("reservId");
    }
    // Dates go in as the converter's Long, or through putNull when it returns null, so a Reserve
    // without a reservDate still gets every column key.
    Object model_reservDateValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.reservDate);
    if (model_reservDateValue != null) {
      contentValues.put("reservDate", (Long) model_reservDateValue);
    } else {
      contentValues.putNull("reservDate");
    }
    if (model.dispReserveDate != null) {
      contentValues.put("dispReserveDate", model.dispReserveDate);
    } else {
      contentValues.putNull("dispReserveDate");
    }
    if (model.person != null) {
      contentValues.put("person", model.person);
    } else {
      contentValues.putNull("person");
    }
    if (model.content != null) {
      contentValues.put("content", model.content);
    } else {
      contentValues.putNull("content");
    }
    if (model.remarks != null) {
      contentValues.put("remarks", model.remarks);
    } else {
      contentValues.putNull("remarks");
    }
    if (model.cancelUrl != null) {
      contentValues.put("cancelUrl", model.cancelUrl);
    } else {
      contentValues.putNull("cancelUrl");
    }
    // Booleans are stored as the Integer the Boolean converter returns.
    Object model_readValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.read);
    if (model_readValue != null) {
      contentValues.put("read", (Integer) model_readValue);
    } else {
      contentValues.putNull("read");
    }
    Object model_openDateValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.openDate);
    if (model_openDateValue != null) {
      contentValues.put("openDate", (Long) model_openDateValue);
    } else {
      contentValues.putNull("openDate");
    }
    Object model_remoteReadValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.remoteRead);
    if (model_remoteReadValue != null) {
      contentValues.put("remoteRead", (Integer) model_remoteReadValue);
    } else {
      contentValues.putNull("remoteRead");
    }
    Object model_insertDateValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (model_insertDateValue != null) {
      contentValues.put("insertDate", (Long) model_insertDateValue);
    } else {
      contentValues.putNull("insertDate");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Reserve model) {
    if (model.salonCode != null) {
      contentValues.put("salonCode", model.salonCode);
    } else {
      contentValues.putNull("salonCode");
    }
    if (model.reservId != null) {
      contentValues.put("reservId", model.reservId);
    } else {
      contentValues.putNull("reservId");
    }
    Object model_reservDateValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.reservDate);
    if (model_reservDateValue != null) {
      contentValues.put("reservDate", (Long) model_reservDateValue);
    } else {
      contentValues.putNull("reservDate");
    }
    if (model.dispReserveDate != null) {
      contentValues.put("dispReserveDate", model.dispReserveDate);
    } else {
      contentValues.putNull("dispReserveDate");
    }
    if (model.person != null) {
      contentValues.put("person", model.person);
    } else {
      contentValues.putNull("person");
    }
    if (model.content != null) {
      contentValues.put("content", model.content);
    } else {
      contentValues.putNull("content");
    }
    if (model.remarks != null) {
      contentValues.put("remarks", model.remarks);
    } else {
      contentValues.putNull("remarks");
    }
    if (model.cancelUrl != null) {
      contentValues.put("cancelUrl", model.cancelUrl);
    } else {
      contentValues.putNull("cancelUrl");
    }
    Object model_readValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.read);
    if (model_readValue != null) {
      contentValues.put("read", (Integer) model_readValue);
    } else {
      contentValues.putNull("read");
    }
    Object model_openDateValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.openDate);
    if (model_openDateValue != null) {
      contentValues.put("openDate", (Long) model_openDateValue);
    } else {
      contentValues.putNull("openDate");
    }
    Object model_remoteReadValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.remoteRead);
    if (model_remoteReadValue != null) {
      contentValues.put("remoteRead", (Integer) model_remoteReadValue);
    } else {
      contentValues.putNull("remoteRead");
    }
    Object model_insertDateValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (model_insertDateValue != null) {
      contentValues.put("insertDate", (Long) model_insertDateValue);
    } else {
      contentValues.putNull("insertDate");
    }
  }

  @Override
  public final boolean exists(Reserve model) {
    // Queries for a row with the model's salonCode and reservId and returns whether one exists; no
    // other column affects the answer.
    return new Select().from(Reserve.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Reserve model) {
    // A column missing from the cursor gives index -1, and the field is left untouched, so a
    // narrow projection refreshes only the selected fields.
    int model_salonCodeIndex = cursor.getColumnIndex("salonCode");
    if (model_salonCodeIndex != -1) {
      // A stored NULL sets the field to null explicitly, overwriting any earlier value on a reused
      // model.
      if (cursor.isNull(model_salonCodeIndex)) {
        model.salonCode = null;
      } else {
        model.salonCode = cursor.getString(model_salonCodeIndex);
      }
    }
    int model_reservIdIndex = cursor.getColumnIndex("reservId");
    if (model_reservIdIndex != -1) {
      if (cursor.isNull(model_reservIdIndex)) {
        model.reservId = null;
      } else {
        model.reservId = cursor.getString(model_reservIdIndex);
      }
    }
    int model_reservDateIndex = cursor.getColumnIndex("reservDate");
    if (model_reservDateIndex != -1) {
      // isNull is checked before conversion, so a NULL reservDate stays null and the Date
      // converter only sees a real stored number.
      if (cursor.isNull(model_reservDateIndex)) {
        model.reservDate = null;
      } else {
        model.reservDate = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(model_reservDateIndex));
      }
    }
    int model_dispReserveDateIndex = cursor.getColumnIndex("dispReserveDate");
    if (model_dispReserveDateIndex != -1) {
      if (cursor.isNull(model_dispReserveDateIndex)) {
        model.dispReserveDate = null;
      } else {
        model.dispReserveDate = cursor.getString(model_dispReserveDateIndex);
      }
    }
    int model_personIndex = cursor.getColumnIndex("person");
    if (model_personIndex != -1) {
      if (cursor.isNull(model_personIndex)) {
        model.person = null;
      } else {
        model.person = cursor.getString(model_personIndex);
      }
    }
    int model_contentIndex = cursor.getColumnIndex("content");
    if (model_contentIndex != -1) {
      if (cursor.isNull(model_contentIndex)) {
        model.content = null;
      } else {
        model.content = cursor.getString(model_contentIndex);
      }
    }
    int model_remarksIndex = cursor.getColumnIndex("remarks");
    if (model_remarksIndex != -1) {
      if (cursor.isNull(model_remarksIndex)) {
        model.remarks = null;
      } else {
        model.remarks = cursor.getString(model_remarksIndex);
      }
    }
    int model_cancelUrlIndex = cursor.getColumnIndex("cancelUrl");
    if (model_cancelUrlIndex != -1) {
      if (cursor.isNull(model_cancelUrlIndex)) {
        model.cancelUrl = null;
      } else {
        model.cancelUrl = cursor.getString(model_cancelUrlIndex);
      }
    }
    int model_readIndex = cursor.getColumnIndex("read");
    if (model_readIndex != -1) {
      // No isNull branch, because the primitive field cannot hold null. The stored integer goes
      // straight through the Boolean converter and is unboxed.
      model.read = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(model_readIndex));
    }
    int model_openDateIndex = cursor.getColumnIndex("openDate");
    if (model_openDateIndex != -1) {
      if (cursor.isNull(model_openDateIndex)) {
        model.openDate = null;
      } else {
        // openDate takes the same null-then-convert path as reservDate.
        model.openDate = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(model_openDateIndex));
      }
    }
    int model_remoteReadIndex = cursor.getColumnIndex("remoteRead");
    if (model_remoteReadIndex != -1) {
      // remoteRead is restored the same way as read.
      model.remoteRead = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(model_remoteReadIndex));
    }
    int model_insertDateIndex = cursor.getColumnIndex("insertDate");
    if (model_insertDateIndex != -1) {
      if (cursor.isNull(model_insertDateIndex)) {
        model.insertDate = null;
      } else {
        model.insertDate = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(model_insertDateIndex));
      }
    }
  }

  @Override
  public final ConditionQueryBuilder<Reserve> getPrimaryModelWhere(Reserve model) {
    // Builds the key filter from the model's current salonCode and reservId. For example, "S1"
    // with "R7" matches that row only, not a row with reservId "R7" under salonCode "S2".
    return new ConditionQueryBuilder<Reserve>(Reserve.class, Condition.column("salonCode").is(model.salonCode),Condition.column("reservId").is(model.reservId));
  }

  @Override
  public final ConditionQueryBuilder<Reserve> createPrimaryModelWhere(
    ) {
    // Uses the same two columns, in the order of getPrimaryModelWhere, with "?" in place of
    // values.
    return new ConditionQueryBuilder<Reserve>(Reserve.class, Condition.column("salonCode").is("?"),Condition.column("reservId").is("?"));
  }

  @Override
  public String getCreationQuery() {
    // IF NOT EXISTS lets this run when the table is already present. The composite PRIMARY KEY
    // lets one reservId appear under several salonCodes, but a second row with the same pair
    // conflicts. Date and boolean columns are INTEGER and hold the converters' output.
    return "CREATE TABLE IF NOT EXISTS `Reserve`(`salonCode` TEXT, `reservId` TEXT, `reservDate` INTEGER, `dispReserveDate` TEXT, `person` TEXT, `content` TEXT, `remarks` TEXT, `cancelUrl` TEXT, `read` INTEGER, `openDate` INTEGER, `remoteRead` INTEGER, `insertDate` INTEGER, PRIMARY KEY(`salonCode`, `reservId`));";
  }

  @Override
  public final Reserve newInstance() {
    // Returns an empty Reserve from the no-argument constructor, for loadFromCursor to fill.
    return new Reserve();
  }
}
