/*
 * Maps MessageDetail objects to and from rows of the MessageDetail SQLite table for DBFlow's
 * ModelAdapter. There are three ways to write a row. bindToStatement fills the INSERT placeholders
 * by position, and the two ContentValues binders fill the same values by column name.
 * loadFromCursor reverses the mapping. Strings become TEXT or NULL, and the bold flag passes
 * through the registered Boolean type converter. getPrimaryModelWhere, exists and the table's
 * PRIMARY KEY all identify a row by the same triple: salonCode, messageId and seqId.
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

public final class MessageDetail$Adapter extends ModelAdapter<MessageDetail> {

  @Override
  public final Class<MessageDetail> getModelClass() {
    return MessageDetail.class;
  }

  @Override
  public final String getTableName() {
    return MessageDetail$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The placeholders follow the order SALONCODE to URL, so the indexes 1 to 8 in bindToStatement
    // must keep that order. The upper-case names still reach the camelCase columns of
    // getCreationQuery because SQLite identifiers are case-insensitive.
    return "INSERT INTO `MessageDetail` (`SALONCODE`, `MESSAGEID`, `SEQID`, `TEXT`, `SIZE`, `COLOR`, `BOLD`, `URL`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public final void bindToStatement(SQLiteStatement sqLiteStatement, MessageDetail model) {
    // SQLiteStatement.bindString rejects null, so each nullable string is checked first and bound
    // as SQL NULL when it is missing.
    if (model.salonCode != null) {
      sqLiteStatement.bindString(1, model.salonCode);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.messageId != null) {
      sqLiteStatement.bindString(2, model.messageId);
    } else {
      sqLiteStatement.bindNull(2);
    }
    sqLiteStatement.bindLong(3, model.seqId);
    if (model.text != null) {
      sqLiteStatement.bindString(4, model.text);
    } else {
      sqLiteStatement.bindNull(4);
    }
    sqLiteStatement.bindLong(5, model.size);
    if (model.color != null) {
      sqLiteStatement.bindString(6, model.color);
    } else {
      sqLiteStatement.bindNull(6);
    }
    // bold is autoboxed and handed to the converter registered for Boolean. The Integer cast
    // requires that converter to return an Integer, and a null result is bound as NULL.
    Object model_boldValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.bold);
    if (model_boldValue != null) {
      sqLiteStatement.bindLong(7, ((Integer) model_boldValue).intValue());
    } else {
      sqLiteStatement.bindNull(7);
    }
    if (model.url != null) {
      sqLiteStatement.bindString(8, model.url);
    } else {
      sqLiteStatement.bindNull(8);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, MessageDetail model) {
    if (model.salonCode != null) {
      contentValues.put("salonCode", model.salonCode);
    } else {
      contentValues.putNull("salonCode");
    }
    if (model.messageId != null) {
      contentValues.put("messageId", model.messageId);
    } else {
      contentValues.putNull("messageId");
    }
    contentValues.put("seqId", model.seqId);
    if (model.text != null) {
      contentValues.put("text", model.text);
    } else {
      contentValues.putNull("text");
    }
    contentValues.put("size", model.size);
    if (model.color != null) {
      contentValues.put("color", model.color);
    } else {
      contentValues.putNull("color");
    }
    Object model_boldValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.bold);
    if (model_boldValue != null) {
      contentValues.put("bold", (Integer) model_boldValue);
    } else {
      contentValues.putNull("bold");
    }
    if (model.url != null) {
      contentValues.put("url", model.url);
    } else {
      contentValues.putNull("url");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, MessageDetail model) {
    if (model.salonCode != null) {
      contentValues.put("salonCode", model.salonCode);
    } else {
      contentValues.putNull("salonCode");
    }
    if (model.messageId != null) {
      contentValues.put("messageId", model.messageId);
    } else {
      contentValues.putNull("messageId");
    }
    contentValues.put("seqId", model.seqId);
    if (model.text != null) {
      contentValues.put("text", model.text);
    } else {
      contentValues.putNull("text");
    }
    contentValues.put("size", model.size);
    if (model.color != null) {
      contentValues.put("color", model.color);
    } else {
      contentValues.putNull("color");
    }
    Object model_boldValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.bold);
    if (model_boldValue != null) {
      contentValues.put("bold", (Integer) model_boldValue);
    } else {
      contentValues.putNull("bold");
    }
    if (model.url != null) {
      contentValues.put("url", model.url);
    } else {
      contentValues.putNull("url");
    }
  }

  @Override
  public final boolean exists(MessageDetail model) {
    // Selects rows matching the three key values and reports whether any came back; no other
    // column affects the answer.
    return new Select().from(MessageDetail.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MessageDetail model) {
    // getColumnIndex returns -1 when the cursor lacks a column, so a query selecting only some
    // columns fills just those fields and leaves the rest untouched.
    int model_salonCodeIndex = cursor.getColumnIndex("salonCode");
    if (model_salonCodeIndex != -1) {
      // A stored NULL sets the field to null explicitly, overwriting whatever the passed-in model
      // held.
      if (cursor.isNull(model_salonCodeIndex)) {
        model.salonCode = null;
      } else {
        model.salonCode = cursor.getString(model_salonCodeIndex);
      }
    }
    int model_messageIdIndex = cursor.getColumnIndex("messageId");
    if (model_messageIdIndex != -1) {
      if (cursor.isNull(model_messageIdIndex)) {
        model.messageId = null;
      } else {
        model.messageId = cursor.getString(model_messageIdIndex);
      }
    }
    int model_seqIdIndex = cursor.getColumnIndex("seqId");
    if (model_seqIdIndex != -1) {
      model.seqId = cursor.getLong(model_seqIdIndex);
    }
    int model_textIndex = cursor.getColumnIndex("text");
    if (model_textIndex != -1) {
      if (cursor.isNull(model_textIndex)) {
        model.text = null;
      } else {
        model.text = cursor.getString(model_textIndex);
      }
    }
    int model_sizeIndex = cursor.getColumnIndex("size");
    if (model_sizeIndex != -1) {
      model.size = cursor.getInt(model_sizeIndex);
    }
    int model_colorIndex = cursor.getColumnIndex("color");
    if (model_colorIndex != -1) {
      if (cursor.isNull(model_colorIndex)) {
        model.color = null;
      } else {
        model.color = cursor.getString(model_colorIndex);
      }
    }
    int model_boldIndex = cursor.getColumnIndex("bold");
    if (model_boldIndex != -1) {
      // No isNull branch here, because the primitive field cannot hold null. The stored integer
      // goes back through the Boolean converter and is unboxed.
      model.bold = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(model_boldIndex));
    }
    int model_urlIndex = cursor.getColumnIndex("url");
    if (model_urlIndex != -1) {
      if (cursor.isNull(model_urlIndex)) {
        model.url = null;
      } else {
        model.url = cursor.getString(model_urlIndex);
      }
    }
  }

  @Override
  public final ConditionQueryBuilder<MessageDetail> getPrimaryModelWhere(MessageDetail model) {
    // Joins the model's three key values into one condition. For example, salonCode "S1",
    // messageId "M1" and seqId 2 match that row only, not seqId 1 of the same message.
    return new ConditionQueryBuilder<MessageDetail>(MessageDetail.class, Condition.column("salonCode").is(model.salonCode),Condition.column("messageId").is(model.messageId),Condition.column("seqId").is(model.seqId));
  }

  @Override
  public final ConditionQueryBuilder<MessageDetail> createPrimaryModelWhere(
    ) {
    // Uses the same three columns in the same order as getPrimaryModelWhere, with "?" in place of
    // values.
    return new ConditionQueryBuilder<MessageDetail>(MessageDetail.class, Condition.column("salonCode").is("?"),Condition.column("messageId").is("?"),Condition.column("seqId").is("?"));
  }

  @Override
  public String getCreationQuery() {
    // IF NOT EXISTS lets this run on a database that already has the table. Under the composite
    // key, ("S1","M1",0) and ("S1","M1",1) can both be stored, but a second ("S1","M1",0)
    // conflicts.
    return "CREATE TABLE IF NOT EXISTS `MessageDetail`(`salonCode` TEXT, `messageId` TEXT, `seqId` INTEGER, `text` TEXT, `size` INTEGER, `color` TEXT, `bold` INTEGER, `url` TEXT, PRIMARY KEY(`salonCode`, `messageId`, `seqId`));";
  }

  @Override
  public final MessageDetail newInstance() {
    return new MessageDetail();
  }
}
