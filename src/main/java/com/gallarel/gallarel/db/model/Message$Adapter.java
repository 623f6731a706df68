/*
 * Converts Message objects to and from rows of the Message table for DBFlow. Saving goes through
 * bindToStatement for the prepared insert, or through the two ContentValues binders. Loading goes
 * through loadFromCursor. Both directions pass Date fields through the Date type converter and the
 * two flags through the Boolean type converter, both held by FlowManager. A message is identified
 * by salonCode plus messageId, the composite key shared by getPrimaryModelWhere, exists and the
 * creation query.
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

public final class Message$Adapter extends ModelAdapter<Message> {

  @Override
  public Class<Message> getModelClass() {
    return Message.class;
  }

  @Override
  public String getTableName() {
    return Message$Table.TABLE_NAME;
  }

  /**
   * bindToStatement fills these eleven placeholders by position, so adding or moving a column here
   * means renumbering the binds there. The upper-case names match the lower-case columns because
   * SQLite compares identifiers case-insensitively.
   */
  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `Message` (`SALONCODE`, `MESSAGEID`, `CATEGORYNAME`, `CATEGORYCOLOR`, `TITLE`, `RECEIVEDATE`, `IMAGEURL`, `READ`, `OPENDATE`, `REMOTEREAD`, `INSERTDATE`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
        ;
  }

  @Override
  public final Message newInstance(){
    return new Message();
  }
  /**
   * Each nullable string or date is bound as NULL when absent. The primitive flags read and
   * remoteRead are boxed when passed to the converter, so it always receives a non-null Boolean.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Message model) {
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
    if (model.categoryName != null) {
      sqLiteStatement.bindString(3, model.categoryName);
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.categoryColor != null) {
      sqLiteStatement.bindString(4, model.categoryColor);
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.title != null) {
      sqLiteStatement.bindString(5, model.title);
    } else {
      sqLiteStatement.bindNull(5);
    }
    // The Date converter's result is cast to Long for bindLong; a null result becomes NULL in the
    // receiveDate position.
    Object refValue6 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.receiveDate);
    if (refValue6 != null) {
      sqLiteStatement.bindLong(6, (Long) refValue6);
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (model.imageURL != null) {
      sqLiteStatement.bindString(7, model.imageURL);
    } else {
      sqLiteStatement.bindNull(7);
    }
    // The Boolean converter's database value is cast to Integer, then widened to a long for
    // bindLong; loadFromCursor reads it back with getInt.
    Object refValue8 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.read);
    if (refValue8 != null) {
      sqLiteStatement.bindLong(8, ((Integer) refValue8).intValue());
    } else {
      sqLiteStatement.bindNull(8);
    }
    Object refValue9 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.openDate);
    if (refValue9 != null) {
      sqLiteStatement.bindLong(9, (Long) refValue9);
    } else {
      sqLiteStatement.bindNull(9);
    }
    Object refValue10 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.remoteRead);
    if (refValue10 != null) {
      sqLiteStatement.bindLong(10, ((Integer) refValue10).intValue());
    } else {
      sqLiteStatement.bindNull(10);
    }
    Object refValue11 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (refValue11 != null) {
      sqLiteStatement.bindLong(11, (Long) refValue11);
    } else {
      sqLiteStatement.bindNull(11);
    }
  }

  /**
   * Uses the names from Message$Table as keys, with the same values bindToStatement binds. It
   * calls putNull rather than leaving a key out, so a null field writes NULL to its column.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, Message model) {
    if (model.salonCode != null) {
      contentValues.put(Message$Table.SALONCODE, model.salonCode);
    } else {
      contentValues.putNull(Message$Table.SALONCODE);
    }
    if (model.messageId != null) {
      contentValues.put(Message$Table.MESSAGEID, model.messageId);
    } else {
      contentValues.putNull(Message$Table.MESSAGEID);
    }
    if (model.categoryName != null) {
      contentValues.put(Message$Table.CATEGORYNAME, model.categoryName);
    } else {
      contentValues.putNull(Message$Table.CATEGORYNAME);
    }
    if (model.categoryColor != null) {
      contentValues.put(Message$Table.CATEGORYCOLOR, model.categoryColor);
    } else {
      contentValues.putNull(Message$Table.CATEGORYCOLOR);
    }
    if (model.title != null) {
      contentValues.put(Message$Table.TITLE, model.title);
    } else {
      contentValues.putNull(Message$Table.TITLE);
    }
    Object refValue6 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.receiveDate);
    if (refValue6 != null) {
      contentValues.put(Message$Table.RECEIVEDATE, (Long) refValue6);
    } else {
      contentValues.putNull(Message$Table.RECEIVEDATE);
    }
    if (model.imageURL != null) {
      contentValues.put(Message$Table.IMAGEURL, model.imageURL);
    } else {
      contentValues.putNull(Message$Table.IMAGEURL);
    }
    // The Integer cast relies on the Boolean converter's database type being Integer. Any other
    // type would throw ClassCastException here and in the matching lines of the other binders.
    Object refValue8 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.read);
    if (refValue8 != null) {
      contentValues.put(Message$Table.READ, (Integer) refValue8);
    } else {
      contentValues.putNull(Message$Table.READ);
    }
    Object refValue9 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.openDate);
    if (refValue9 != null) {
      contentValues.put(Message$Table.OPENDATE, (Long) refValue9);
    } else {
      contentValues.putNull(Message$Table.OPENDATE);
    }
    Object refValue10 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.remoteRead);
    if (refValue10 != null) {
      contentValues.put(Message$Table.REMOTEREAD, (Integer) refValue10);
    } else {
      contentValues.putNull(Message$Table.REMOTEREAD);
    }
    Object refValue11 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (refValue11 != null) {
      contentValues.put(Message$Table.INSERTDATE, (Long) refValue11);
    } else {
      contentValues.putNull(Message$Table.INSERTDATE);
    }
  }

  /**
   * Puts the same keys and values as bindToContentValues, field for field.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, Message model) {
    if (model.salonCode != null) {
      contentValues.put(Message$Table.SALONCODE, model.salonCode);
    } else {
      contentValues.putNull(Message$Table.SALONCODE);
    }
    if (model.messageId != null) {
      contentValues.put(Message$Table.MESSAGEID, model.messageId);
    } else {
      contentValues.putNull(Message$Table.MESSAGEID);
    }
    if (model.categoryName != null) {
      contentValues.put(Message$Table.CATEGORYNAME, model.categoryName);
    } else {
      contentValues.putNull(Message$Table.CATEGORYNAME);
    }
    if (model.categoryColor != null) {
      contentValues.put(Message$Table.CATEGORYCOLOR, model.categoryColor);
    } else {
      contentValues.putNull(Message$Table.CATEGORYCOLOR);
    }
    if (model.title != null) {
      contentValues.put(Message$Table.TITLE, model.title);
    } else {
      contentValues.putNull(Message$Table.TITLE);
    }
    Object refValue6 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.receiveDate);
    if (refValue6 != null) {
      contentValues.put(Message$Table.RECEIVEDATE, (Long) refValue6);
    } else {
      contentValues.putNull(Message$Table.RECEIVEDATE);
    }
    if (model.imageURL != null) {
      contentValues.put(Message$Table.IMAGEURL, model.imageURL);
    } else {
      contentValues.putNull(Message$Table.IMAGEURL);
    }
    Object refValue8 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.read);
    if (refValue8 != null) {
      contentValues.put(Message$Table.READ, (Integer) refValue8);
    } else {
      contentValues.putNull(Message$Table.READ);
    }
    Object refValue9 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.openDate);
    if (refValue9 != null) {
      contentValues.put(Message$Table.OPENDATE, (Long) refValue9);
    } else {
      contentValues.putNull(Message$Table.OPENDATE);
    }
    Object refValue10 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.remoteRead);
    if (refValue10 != null) {
      contentValues.put(Message$Table.REMOTEREAD, (Integer) refValue10);
    } else {
      contentValues.putNull(Message$Table.REMOTEREAD);
    }
    Object refValue11 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.insertDate);
    if (refValue11 != null) {
      contentValues.put(Message$Table.INSERTDATE, (Long) refValue11);
    } else {
      contentValues.putNull(Message$Table.INSERTDATE);
    }
  }

  /**
   * Selects by the salonCode and messageId pair and reports whether any row matched.
   */
  @Override
  public boolean exists(Message model) {
    return new Select()
    .from(Message.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Fields are matched by column name. A column the cursor lacks (index -1) leaves that field as
   * it was, so a narrow query fills only what it selected.
   */
  @Override
  public void loadFromCursor(Cursor cursor, Message model) {
    int index_SALONCODE = cursor.getColumnIndex("salonCode");
    if(index_SALONCODE != -1) {
      if(cursor.isNull(index_SALONCODE)) {
          model.salonCode = null;
      } else {
          model.salonCode = cursor.getString(index_SALONCODE);
      }
    }
    int index_MESSAGEID = cursor.getColumnIndex("messageId");
    if(index_MESSAGEID != -1) {
      if(cursor.isNull(index_MESSAGEID)) {
          model.messageId = null;
      } else {
          model.messageId = cursor.getString(index_MESSAGEID);
      }
    }
    int index_CATEGORYNAME = cursor.getColumnIndex("categoryName");
    if(index_CATEGORYNAME != -1) {
      if(cursor.isNull(index_CATEGORYNAME)) {
          model.categoryName = null;
      } else {
          model.categoryName = cursor.getString(index_CATEGORYNAME);
      }
    }
    int index_CATEGORYCOLOR = cursor.getColumnIndex("categoryColor");
    if(index_CATEGORYCOLOR != -1) {
      if(cursor.isNull(index_CATEGORYCOLOR)) {
          model.categoryColor = null;
      } else {
          model.categoryColor = cursor.getString(index_CATEGORYCOLOR);
      }
    }
    int index_TITLE = cursor.getColumnIndex("title");
    if(index_TITLE != -1) {
      if(cursor.isNull(index_TITLE)) {
          model.title = null;
      } else {
          model.title = cursor.getString(index_TITLE);
      }
    }
    int index_RECEIVEDATE = cursor.getColumnIndex("receiveDate");
    if(index_RECEIVEDATE != -1) {
      if(cursor.isNull(index_RECEIVEDATE)) {
          model.receiveDate = null;
      } else {
          // Turns the stored long back into a Date through the same converter used on write, so
          // both directions agree on the encoding.
          model.receiveDate = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_RECEIVEDATE));
      }
    }
    int index_IMAGEURL = cursor.getColumnIndex("imageURL");
    if(index_IMAGEURL != -1) {
      if(cursor.isNull(index_IMAGEURL)) {
          model.imageURL = null;
      } else {
          model.imageURL = cursor.getString(index_IMAGEURL);
      }
    }
    // read and remoteRead have no isNull branch because the fields are primitive. The int is
    // converted back to a Boolean and unboxed into the field.
    int index_READ = cursor.getColumnIndex("read");
    if(index_READ != -1) {
        model.read = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_READ));
    }
    int index_OPENDATE = cursor.getColumnIndex("openDate");
    if(index_OPENDATE != -1) {
      if(cursor.isNull(index_OPENDATE)) {
          model.openDate = null;
      } else {
          model.openDate = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_OPENDATE));
      }
    }
    int index_REMOTEREAD = cursor.getColumnIndex("remoteRead");
    if(index_REMOTEREAD != -1) {
        model.remoteRead = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_REMOTEREAD));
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
   * Builds the key condition from the model's current values. A message with salonCode "S1" and
   * messageId "M9" matches only the row holding that exact pair, so changing either field before a
   * lookup targets a different row.
   */
  @Override
  public ConditionQueryBuilder<Message> getPrimaryModelWhere(Message model) {
    return new ConditionQueryBuilder<>(Message.class,
    Condition.column("salonCode").is(model.salonCode)
    ,Condition.column("messageId").is(model.messageId)
    );
  }

    /**
     * Uses the same two key columns, compared with "?" in place of values, so the condition
     * depends on no instance.
     */
    @Override
    public ConditionQueryBuilder<Message> createPrimaryModelWhere() {
      return new ConditionQueryBuilder<>(Message.class,
    Condition.column("salonCode").is("?")
    ,Condition.column("messageId").is("?")
    );
  }

  /**
   * Text fields are TEXT, while dates and both flags are INTEGER. IF NOT EXISTS lets this run
   * against an existing database, and PRIMARY KEY(salonCode, messageId) allows one row per pair.
   */
  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Message`(`salonCode` TEXT, `messageId` TEXT, `categoryName` TEXT, `categoryColor` TEXT, `title` TEXT, `receiveDate` INTEGER, `imageURL` TEXT, `read` INTEGER, `openDate` INTEGER, `remoteRead` INTEGER, `insertDate` INTEGER, PRIMARY KEY(`salonCode`, `messageId`));";
  }
}
