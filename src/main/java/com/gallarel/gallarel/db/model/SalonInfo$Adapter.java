/*
 * Maps SalonInfo objects to and from the SalonInfo SQLite table for DBFlow. getCreationQuery
 * builds the table. A row is written either by bindToStatement filling the INSERT text from
 * getInsertStatementQuery, or by bindToContentValues or bindToInsertValues, and loadFromCursor
 * fills a model from a query result. Text fields pass straight through, with NULL standing for
 * null, while insertDate and isTemp go through the type converters FlowManager holds for Date and
 * Boolean. Row identity rests on salonCode alone: it is the primary key, the caching id and the
 * only term of the where clauses used by exists.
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
 * Holds no fields of its own, so every method works only from its arguments and the converters
 * FlowManager returns. Column names, positions and types must stay in step across the methods
 * below and SalonInfo$Table.
 */
public final class SalonInfo$Adapter extends ModelAdapter<SalonInfo> {

    @Override
    public Class<SalonInfo> getModelClass() {
        return SalonInfo.class;
    }

    @Override
    public String getTableName() {
        // The table name comes from SalonInfo$Table, so the adapter and the constants class share
        // one string. It must equal the name written into the INSERT and CREATE TABLE texts below.
        return SalonInfo$Table.TABLE_NAME;
    }

    @Override
    protected final String getInsertStatementQuery() {
        // Columns are listed in the order bindToStatement fills the placeholders, from 1 for
        // SALONCODE to 15 for ISTEMP, so reordering one side without the other writes values into
        // the wrong columns. The names here are upper case while the creation query uses
        // camelCase; this works because SQLite matches column names without regard to case.
        return "INSERT INTO `SalonInfo` (`SALONCODE`, `SALONNAME`, `POSTALCODE`, `ADDRESS`, `TEL`, `FAX`, `SITE`, `STATION`, `HOLIDAY`, `BUSINESSHOURS`, `CHANNELS`, `IMAGEURL`, `RESERVSITE`, `INSERTDATE`, `ISTEMP`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    public final SalonInfo newInstance() {
        // Returns a fresh model with Java defaults: every String field and insertDate are null,
        // and isTemp is false.
        return new SalonInfo();
    }


    /**
     * Fills the 15 placeholders of the INSERT text by position. Each text field binds as a string,
     * or as SQL NULL when it is null, so a model with only salonCode set still inserts a full row
     * with NULL in the other text columns.
     */
    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement, SalonInfo model) {
        // The field is read into an Object and cast back to String. The null test picks bindNull
        // instead of bindString because SQLiteProgram.bindString rejects a null value.
        Object $modelsalonCode = model.salonCode;
        if ($modelsalonCode != null) {
            sqLiteStatement.bindString(1, (String) $modelsalonCode);
        } else {
            sqLiteStatement.bindNull(1);
        }

        Object $modelsalonName = model.salonName;
        if ($modelsalonName != null) {
            sqLiteStatement.bindString(2, (String) $modelsalonName);
        } else {
            sqLiteStatement.bindNull(2);
        }

        Object $modelpostalCode = model.postalCode;
        if ($modelpostalCode != null) {
            sqLiteStatement.bindString(3, (String) $modelpostalCode);
        } else {
            sqLiteStatement.bindNull(3);
        }

        Object $modeladdress = model.address;
        if ($modeladdress != null) {
            sqLiteStatement.bindString(4, (String) $modeladdress);
        } else {
            sqLiteStatement.bindNull(4);
        }

        Object $modeltel = model.tel;
        if ($modeltel != null) {
            sqLiteStatement.bindString(5, (String) $modeltel);
        } else {
            sqLiteStatement.bindNull(5);
        }

        Object $modelfax = model.fax;
        if ($modelfax != null) {
            sqLiteStatement.bindString(6, (String) $modelfax);
        } else {
            sqLiteStatement.bindNull(6);
        }

        Object $modelsite = model.site;
        if ($modelsite != null) {
            sqLiteStatement.bindString(7, (String) $modelsite);
        } else {
            sqLiteStatement.bindNull(7);
        }

        Object $modelstation = model.station;
        if ($modelstation != null) {
            sqLiteStatement.bindString(8, (String) $modelstation);
        } else {
            sqLiteStatement.bindNull(8);
        }

        Object $modelholiday = model.holiday;
        if ($modelholiday != null) {
            sqLiteStatement.bindString(9, (String) $modelholiday);
        } else {
            sqLiteStatement.bindNull(9);
        }

        Object $modelbusinessHours = model.businessHours;
        if ($modelbusinessHours != null) {
            sqLiteStatement.bindString(10, (String) $modelbusinessHours);
        } else {
            sqLiteStatement.bindNull(10);
        }

        Object $modelchannels = model.channels;
        if ($modelchannels != null) {
            sqLiteStatement.bindString(11, (String) $modelchannels);
        } else {
            sqLiteStatement.bindNull(11);
        }

        Object $modelimageURL = model.imageURL;
        if ($modelimageURL != null) {
            sqLiteStatement.bindString(12, (String) $modelimageURL);
        } else {
            sqLiteStatement.bindNull(12);
        }

        Object $modelreservSite = model.reservSite;
        if ($modelreservSite != null) {
            sqLiteStatement.bindString(13, (String) $modelreservSite);
        } else {
            sqLiteStatement.bindNull(13);
        }

        // The Date converter registered with FlowManager turns insertDate into its database form,
        // and the cast requires that form to be a Long. A null result binds NULL at position 14,
        // which the INTEGER insertDate column accepts.
        Long converterinsertDate = (Long) FlowManager
                .getTypeConverterForClass(Date.class)
                .getDBValue(model.insertDate);
        if (converterinsertDate != null) {
            sqLiteStatement.bindLong(14, (long) converterinsertDate);
        } else {
            sqLiteStatement.bindNull(14);
        }

        // isTemp is a primitive boolean, autoboxed to Boolean for the converter. The converter's
        // result is cast to Integer and bound as a long at position 15, so the Boolean converter
        // must produce an Integer or the cast throws ClassCastException.
        Integer converterisTemp = (Integer) FlowManager
                .getTypeConverterForClass(Boolean.class)
                .getDBValue(model.isTemp);
        if (converterisTemp != null) {
            sqLiteStatement.bindLong(15, (int) converterisTemp);
        } else {
            sqLiteStatement.bindNull(15);
        }
    }

    /**
     * Puts the same 15 values as bindToStatement into ContentValues, keyed by the SalonInfo$Table
     * column names. Each null gets putNull, so every key is present and an update through these
     * values sets a null field to NULL rather than leaving the old value.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, SalonInfo model) {
        Object $modelsalonCode = model.salonCode;
        if ($modelsalonCode != null) {
            contentValues.put(SalonInfo$Table.SALONCODE, (String) $modelsalonCode);
        } else {
            contentValues.putNull(SalonInfo$Table.SALONCODE);
        }

        Object $modelsalonName = model.salonName;
        if ($modelsalonName != null) {
            contentValues.put(SalonInfo$Table.SALONNAME, (String) $modelsalonName);
        } else {
            contentValues.putNull(SalonInfo$Table.SALONNAME);
        }

        Object $modelpostalCode = model.postalCode;
        if ($modelpostalCode != null) {
            contentValues.put(SalonInfo$Table.POSTALCODE, (String) $modelpostalCode);
        } else {
            contentValues.putNull(SalonInfo$Table.POSTALCODE);
        }

        Object $modeladdress = model.address;
        if ($modeladdress != null) {
            contentValues.put(SalonInfo$Table.ADDRESS, (String) $modeladdress);
        } else {
            contentValues.putNull(SalonInfo$Table.ADDRESS);
        }

        Object $modeltel = model.tel;
        if ($modeltel != null) {
            contentValues.put(SalonInfo$Table.TEL, (String) $modeltel);
        } else {
            contentValues.putNull(SalonInfo$Table.TEL);
        }

        Object $modelfax = model.fax;
        if ($modelfax != null) {
            contentValues.put(SalonInfo$Table.FAX, (String) $modelfax);
        } else {
            contentValues.putNull(SalonInfo$Table.FAX);
        }

        Object $modelsite = model.site;
        if ($modelsite != null) {
            contentValues.put(SalonInfo$Table.SITE, (String) $modelsite);
        } else {
            contentValues.putNull(SalonInfo$Table.SITE);
        }

        Object $modelstation = model.station;
        if ($modelstation != null) {
            contentValues.put(SalonInfo$Table.STATION, (String) $modelstation);
        } else {
            contentValues.putNull(SalonInfo$Table.STATION);
        }

        Object $modelholiday = model.holiday;
        if ($modelholiday != null) {
            contentValues.put(SalonInfo$Table.HOLIDAY, (String) $modelholiday);
        } else {
            contentValues.putNull(SalonInfo$Table.HOLIDAY);
        }

        Object $modelbusinessHours = model.businessHours;
        if ($modelbusinessHours != null) {
            contentValues.put(SalonInfo$Table.BUSINESSHOURS, (String) $modelbusinessHours);
        } else {
            contentValues.putNull(SalonInfo$Table.BUSINESSHOURS);
        }

        Object $modelchannels = model.channels;
        if ($modelchannels != null) {
            contentValues.put(SalonInfo$Table.CHANNELS, (String) $modelchannels);
        } else {
            contentValues.putNull(SalonInfo$Table.CHANNELS);
        }

        Object $modelimageURL = model.imageURL;
        if ($modelimageURL != null) {
            contentValues.put(SalonInfo$Table.IMAGEURL, (String) $modelimageURL);
        } else {
            contentValues.putNull(SalonInfo$Table.IMAGEURL);
        }

        Object $modelreservSite = model.reservSite;
        if ($modelreservSite != null) {
            contentValues.put(SalonInfo$Table.RESERVSITE, (String) $modelreservSite);
        } else {
            contentValues.putNull(SalonInfo$Table.RESERVSITE);
        }

        // Uses the same Date conversion as bindToStatement. The Long then goes in under INSERTDATE
        // through the put(String, Long) overload.
        Long converterinsertDate = (Long) FlowManager
                .getTypeConverterForClass(Date.class)
                .getDBValue(model.insertDate);
        if (converterinsertDate != null) {
            contentValues.put(SalonInfo$Table.INSERTDATE, converterinsertDate);
        } else {
            contentValues.putNull(SalonInfo$Table.INSERTDATE);
        }

        // Uses the same Boolean conversion as bindToStatement, stored as an Integer under ISTEMP.
        Integer converterisTemp = (Integer) FlowManager
                .getTypeConverterForClass(Boolean.class)
                .getDBValue(model.isTemp);
        if (converterisTemp != null) {
            contentValues.put(SalonInfo$Table.ISTEMP, converterisTemp);
        } else {
            contentValues.putNull(SalonInfo$Table.ISTEMP);
        }
    }

    /**
     * Produces exactly the same keys and values as bindToContentValues, including salonCode.
     * salonCode is a TEXT primary key that the database does not generate, so an insert must carry
     * it.
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, SalonInfo model) {
        Object $modelsalonCode = model.salonCode;
        if ($modelsalonCode != null) {
            contentValues.put(SalonInfo$Table.SALONCODE, (String) $modelsalonCode);
        } else {
            contentValues.putNull(SalonInfo$Table.SALONCODE);
        }

        Object $modelsalonName = model.salonName;
        if ($modelsalonName != null) {
            contentValues.put(SalonInfo$Table.SALONNAME, (String) $modelsalonName);
        } else {
            contentValues.putNull(SalonInfo$Table.SALONNAME);
        }

        Object $modelpostalCode = model.postalCode;
        if ($modelpostalCode != null) {
            contentValues.put(SalonInfo$Table.POSTALCODE, (String) $modelpostalCode);
        } else {
            contentValues.putNull(SalonInfo$Table.POSTALCODE);
        }

        Object $modeladdress = model.address;
        if ($modeladdress != null) {
            contentValues.put(SalonInfo$Table.ADDRESS, (String) $modeladdress);
        } else {
            contentValues.putNull(SalonInfo$Table.ADDRESS);
        }

        Object $modeltel = model.tel;
        if ($modeltel != null) {
            contentValues.put(SalonInfo$Table.TEL, (String) $modeltel);
        } else {
            contentValues.putNull(SalonInfo$Table.TEL);
        }

        Object $modelfax = model.fax;
        if ($modelfax != null) {
            contentValues.put(SalonInfo$Table.FAX, (String) $modelfax);
        } else {
            contentValues.putNull(SalonInfo$Table.FAX);
        }

        Object $modelsite = model.site;
        if ($modelsite != null) {
            contentValues.put(SalonInfo$Table.SITE, (String) $modelsite);
        } else {
            contentValues.putNull(SalonInfo$Table.SITE);
        }

        Object $modelstation = model.station;
        if ($modelstation != null) {
            contentValues.put(SalonInfo$Table.STATION, (String) $modelstation);
        } else {
            contentValues.putNull(SalonInfo$Table.STATION);
        }

        Object $modelholiday = model.holiday;
        if ($modelholiday != null) {
            contentValues.put(SalonInfo$Table.HOLIDAY, (String) $modelholiday);
        } else {
            contentValues.putNull(SalonInfo$Table.HOLIDAY);
        }

        Object $modelbusinessHours = model.businessHours;
        if ($modelbusinessHours != null) {
            contentValues.put(SalonInfo$Table.BUSINESSHOURS, (String) $modelbusinessHours);
        } else {
            contentValues.putNull(SalonInfo$Table.BUSINESSHOURS);
        }

        Object $modelchannels = model.channels;
        if ($modelchannels != null) {
            contentValues.put(SalonInfo$Table.CHANNELS, (String) $modelchannels);
        } else {
            contentValues.putNull(SalonInfo$Table.CHANNELS);
        }

        Object $modelimageURL = model.imageURL;
        if ($modelimageURL != null) {
            contentValues.put(SalonInfo$Table.IMAGEURL, (String) $modelimageURL);
        } else {
            contentValues.putNull(SalonInfo$Table.IMAGEURL);
        }

        Object $modelreservSite = model.reservSite;
        if ($modelreservSite != null) {
            contentValues.put(SalonInfo$Table.RESERVSITE, (String) $modelreservSite);
        } else {
            contentValues.putNull(SalonInfo$Table.RESERVSITE);
        }

        // Uses the same Date conversion as the other binders, so a stored date reads back through
        // the same converter in loadFromCursor.
        Long converterinsertDate = (Long) FlowManager
                .getTypeConverterForClass(Date.class)
                .getDBValue(model.insertDate);
        if (converterinsertDate != null) {
            contentValues.put(SalonInfo$Table.INSERTDATE, converterinsertDate);
        } else {
            contentValues.putNull(SalonInfo$Table.INSERTDATE);
        }

        // Uses the same Boolean-to-Integer conversion as the other binders.
        Integer converterisTemp = (Integer) FlowManager
                .getTypeConverterForClass(Boolean.class)
                .getDBValue(model.isTemp);
        if (converterisTemp != null) {
            contentValues.put(SalonInfo$Table.ISTEMP, converterisTemp);
        } else {
            contentValues.putNull(SalonInfo$Table.ISTEMP);
        }
    }

    /**
     * Runs a SELECT on SalonInfo filtered by getPrimaryModelWhere and reports whether any row came
     * back. A model therefore counts as existing exactly when some stored row has the same
     * salonCode, whatever its other columns hold.
     */
    @Override
    public boolean exists(SalonInfo model) {
        return new Select().from(SalonInfo.class).where(getPrimaryModelWhere(model)).hasData();
    }

    /**
     * Copies each column the cursor contains into the model. Lookups are by column name, so the
     * cursor may hold any subset of the columns in any order.
     */
    @Override
    public void loadFromCursor(Cursor cursor, SalonInfo model) {
        // getColumnIndex gives -1 when the cursor lacks the column, and the field then keeps its
        // current value, so a partial projection does not wipe other fields. A column that is
        // present but NULL sets the field to null.
        int index_salonCode = cursor.getColumnIndex("salonCode");
        if (index_salonCode != -1) {
            if (cursor.isNull(index_salonCode)) {
                model.salonCode = null;
            } else {
                model.salonCode = cursor.getString(index_salonCode);
            }
        }

        int index_salonName = cursor.getColumnIndex("salonName");
        if (index_salonName != -1) {
            if (cursor.isNull(index_salonName)) {
                model.salonName = null;
            } else {
                model.salonName = cursor.getString(index_salonName);
            }
        }

        int index_postalCode = cursor.getColumnIndex("postalCode");
        if (index_postalCode != -1) {
            if (cursor.isNull(index_postalCode)) {
                model.postalCode = null;
            } else {
                model.postalCode = cursor.getString(index_postalCode);
            }
        }

        int index_address = cursor.getColumnIndex("address");
        if (index_address != -1) {
            if (cursor.isNull(index_address)) {
                model.address = null;
            } else {
                model.address = cursor.getString(index_address);
            }
        }

        int index_tel = cursor.getColumnIndex("tel");
        if (index_tel != -1) {
            if (cursor.isNull(index_tel)) {
                model.tel = null;
            } else {
                model.tel = cursor.getString(index_tel);
            }
        }

        int index_fax = cursor.getColumnIndex("fax");
        if (index_fax != -1) {
            if (cursor.isNull(index_fax)) {
                model.fax = null;
            } else {
                model.fax = cursor.getString(index_fax);
            }
        }

        int index_site = cursor.getColumnIndex("site");
        if (index_site != -1) {
            if (cursor.isNull(index_site)) {
                model.site = null;
            } else {
                model.site = cursor.getString(index_site);
            }
        }

        int index_station = cursor.getColumnIndex("station");
        if (index_station != -1) {
            if (cursor.isNull(index_station)) {
                model.station = null;
            } else {
                model.station = cursor.getString(index_station);
            }
        }

        int index_holiday = cursor.getColumnIndex("holiday");
        if (index_holiday != -1) {
            if (cursor.isNull(index_holiday)) {
                model.holiday = null;
            } else {
                model.holiday = cursor.getString(index_holiday);
            }
        }

        int index_businessHours = cursor.getColumnIndex("businessHours");
        if (index_businessHours != -1) {
            if (cursor.isNull(index_businessHours)) {
                model.businessHours = null;
            } else {
                model.businessHours = cursor.getString(index_businessHours);
            }
        }

        int index_channels = cursor.getColumnIndex("channels");
        if (index_channels != -1) {
            if (cursor.isNull(index_channels)) {
                model.channels = null;
            } else {
                model.channels = cursor.getString(index_channels);
            }
        }

        int index_imageURL = cursor.getColumnIndex("imageURL");
        if (index_imageURL != -1) {
            if (cursor.isNull(index_imageURL)) {
                model.imageURL = null;
            } else {
                model.imageURL = cursor.getString(index_imageURL);
            }
        }

        int index_reservSite = cursor.getColumnIndex("reservSite");
        if (index_reservSite != -1) {
            if (cursor.isNull(index_reservSite)) {
                model.reservSite = null;
            } else {
                model.reservSite = cursor.getString(index_reservSite);
            }
        }

        // insertDate follows the same absent, NULL or value cases as the text columns.
        int index_insertDate = cursor.getColumnIndex("insertDate");
        if (index_insertDate != -1) {
            if (cursor.isNull(index_insertDate)) {
                model.insertDate = null;
            } else {
                // The stored INTEGER is read with getLong and passed to the Date converter's
                // getModelValue, the reverse of the getDBValue call used when binding.
                model.insertDate = (Date) FlowManager
                        .getTypeConverterForClass(Date.class)
                        .getModelValue(cursor.getLong(index_insertDate));
            }
        }

        // Unlike the other columns, there is no isNull test here. The int from getInt goes through
        // the Boolean converter, and the Boolean it returns is unboxed into the primitive isTemp
        // field.
        int index_isTemp = cursor.getColumnIndex("isTemp");
        if (index_isTemp != -1) {
            model.isTemp = (Boolean) FlowManager
                    .getTypeConverterForClass(Boolean.class)
                    .getModelValue(cursor.getInt(index_isTemp));
        }
    }

    /**
     * Declares that SalonInfo rows have a caching id. The three methods below all name salonCode
     * as that id.
     */
    @Override
    public boolean hasCachingId() {
        return true;
    }

    @Override
    public Object getCachingId(SalonInfo model) {
        // Returns the same value that getPrimaryModelWhere matches on, so a cached model and its
        // table row share one key.
        return model.salonCode;
    }

    @Override
    public String getCachingColumnName() {
        // This name must match the column in the CREATE TABLE text and the getColumnIndex lookup
        // in loadFromCursor.
        return "salonCode";
    }

    @Override
    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        // Reads the id with getString, matching the TEXT column type and the String returned by
        // getCachingId, so ids taken from a model and from a cursor are the same kind of object.
        return cursor.getString(index);
    }

    @Override
    public ConditionQueryBuilder<SalonInfo> getPrimaryModelWhere(SalonInfo model) {
        // Builds the condition salonCode = model.salonCode. exists relies on it, so it selects at
        // most one row under the primary key.
        return new ConditionQueryBuilder<>(SalonInfo.class, Condition.column("salonCode").is(model.salonCode));
    }

    @Override
    public ConditionQueryBuilder<SalonInfo> createPrimaryModelWhere() {
        // Builds the same salonCode condition as getPrimaryModelWhere, but with the string "?" in
        // place of a model's key, so no model is needed.
        return new ConditionQueryBuilder<>(SalonInfo.class, Condition.column("salonCode").is("?"));
    }

    @Override
    public String getCreationQuery() {
        // IF NOT EXISTS makes this a no-op once the table exists, so editing this text does not
        // change a table that is already stored. salonCode is the sole primary key, and insertDate
        // and isTemp are INTEGER to hold the converters' Long and Integer outputs.
        return "CREATE TABLE IF NOT EXISTS `SalonInfo`(`salonCode` TEXT, `salonName` TEXT, `postalCode` TEXT, `address` TEXT, `tel` TEXT, `fax` TEXT, `site` TEXT, `station` TEXT, `holiday` TEXT, `businessHours` TEXT, `channels` TEXT, `imageURL` TEXT, `reservSite` TEXT, `insertDate` INTEGER, `isTemp` INTEGER, PRIMARY KEY(`salonCode`));";
    }
}
