/*
 * Maps SalonMessageDetail objects to and from the SalonMessageDetail table, with the same flow as
 * the SalonInfo adapter: positional INSERT binding, ContentValues binding, loading cursor columns
 * by name, and a CREATE TABLE statement. A row is identified by the pair salonCode and seqId,
 * which form the composite primary key and both where clauses. seqId and size are primitives and
 * are written without null checks, while bold goes through the Boolean type converter.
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

public final class SalonMessageDetail$Adapter extends ModelAdapter<SalonMessageDetail> {

    @Override
    public Class<SalonMessageDetail> getModelClass() {
        return SalonMessageDetail.class;
    }

    @Override
    public String getTableName() {
        return SalonMessageDetail$Table.TABLE_NAME;
    }

    @Override
    protected final String getInsertStatementQuery() {
        // Placeholders 1 to 7 must stay in the order that bindToStatement binds them. The
        // upper-case names resolve to the camelCase columns because SQLite column names are
        // case-insensitive.
        return "INSERT INTO `SalonMessageDetail` (`SALONCODE`, `SEQID`, `TEXT`, `SIZE`, `COLOR`, `BOLD`, `URL`) VALUES (?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    public final SalonMessageDetail newInstance() {
        return new SalonMessageDetail();
    }


    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement, SalonMessageDetail model) {
        Object $modelsalonCode = model.salonCode;
        if ($modelsalonCode != null) {
            sqLiteStatement.bindString(1, (String) $modelsalonCode);
        } else {
            sqLiteStatement.bindNull(1);
        }

        // seqId is a primitive long, so it always binds a number, and a field never set stores 0.
        sqLiteStatement.bindLong(2, model.seqId);

        Object $modeltext = model.text;
        if ($modeltext != null) {
            sqLiteStatement.bindString(3, (String) $modeltext);
        } else {
            sqLiteStatement.bindNull(3);
        }

        // The int size widens to long for bindLong.
        sqLiteStatement.bindLong(4, model.size);

        Object $modelcolor = model.color;
        if ($modelcolor != null) {
            sqLiteStatement.bindString(5, (String) $modelcolor);
        } else {
            sqLiteStatement.bindNull(5);
        }

        // bold is autoboxed and converted by the registered Boolean converter. The result must be
        // an Integer for the cast to succeed.
        Integer converterbold = (Integer) FlowManager
                .getTypeConverterForClass(Boolean.class)
                .getDBValue(model.bold);
        if (converterbold != null) {
            sqLiteStatement.bindLong(6, (int) converterbold);
        } else {
            sqLiteStatement.bindNull(6);
        }

        Object $modelurl = model.url;
        if ($modelurl != null) {
            sqLiteStatement.bindString(7, (String) $modelurl);
        } else {
            sqLiteStatement.bindNull(7);
        }
    }

    @Override
    public void bindToContentValues(ContentValues contentValues, SalonMessageDetail model) {
        Object $modelsalonCode = model.salonCode;
        if ($modelsalonCode != null) {
            contentValues.put(SalonMessageDetail$Table.SALONCODE, (String) $modelsalonCode);
        } else {
            contentValues.putNull(SalonMessageDetail$Table.SALONCODE);
        }

        // The cast boxes the long, so put(String, Long) is chosen and the value is stored as a
        // Long.
        contentValues.put(SalonMessageDetail$Table.SEQID, (Long) model.seqId);

        Object $modeltext = model.text;
        if ($modeltext != null) {
            contentValues.put(SalonMessageDetail$Table.TEXT, (String) $modeltext);
        } else {
            contentValues.putNull(SalonMessageDetail$Table.TEXT);
        }

        // Boxing to Integer selects the put(String, Integer) overload.
        contentValues.put(SalonMessageDetail$Table.SIZE, (Integer) model.size);

        Object $modelcolor = model.color;
        if ($modelcolor != null) {
            contentValues.put(SalonMessageDetail$Table.COLOR, (String) $modelcolor);
        } else {
            contentValues.putNull(SalonMessageDetail$Table.COLOR);
        }

        Integer converterbold = (Integer) FlowManager
                .getTypeConverterForClass(Boolean.class)
                .getDBValue(model.bold);
        if (converterbold != null) {
            contentValues.put(SalonMessageDetail$Table.BOLD, converterbold);
        } else {
            contentValues.putNull(SalonMessageDetail$Table.BOLD);
        }

        Object $modelurl = model.url;
        if ($modelurl != null) {
            contentValues.put(SalonMessageDetail$Table.URL, (String) $modelurl);
        } else {
            contentValues.putNull(SalonMessageDetail$Table.URL);
        }
    }

    /**
     * Identical to bindToContentValues. Both key columns are supplied because the database
     * generates neither.
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, SalonMessageDetail model) {
        Object $modelsalonCode = model.salonCode;
        if ($modelsalonCode != null) {
            contentValues.put(SalonMessageDetail$Table.SALONCODE, (String) $modelsalonCode);
        } else {
            contentValues.putNull(SalonMessageDetail$Table.SALONCODE);
        }

        contentValues.put(SalonMessageDetail$Table.SEQID, (Long) model.seqId);

        Object $modeltext = model.text;
        if ($modeltext != null) {
            contentValues.put(SalonMessageDetail$Table.TEXT, (String) $modeltext);
        } else {
            contentValues.putNull(SalonMessageDetail$Table.TEXT);
        }

        contentValues.put(SalonMessageDetail$Table.SIZE, (Integer) model.size);

        Object $modelcolor = model.color;
        if ($modelcolor != null) {
            contentValues.put(SalonMessageDetail$Table.COLOR, (String) $modelcolor);
        } else {
            contentValues.putNull(SalonMessageDetail$Table.COLOR);
        }

        Integer converterbold = (Integer) FlowManager
                .getTypeConverterForClass(Boolean.class)
                .getDBValue(model.bold);
        if (converterbold != null) {
            contentValues.put(SalonMessageDetail$Table.BOLD, converterbold);
        } else {
            contentValues.putNull(SalonMessageDetail$Table.BOLD);
        }

        Object $modelurl = model.url;
        if ($modelurl != null) {
            contentValues.put(SalonMessageDetail$Table.URL, (String) $modelurl);
        } else {
            contentValues.putNull(SalonMessageDetail$Table.URL);
        }
    }

    /**
     * True only when a row matches both salonCode and seqId. A row with the same salonCode but
     * another seqId does not count.
     */
    @Override
    public boolean exists(SalonMessageDetail model) {
        return new Select().from(SalonMessageDetail.class).where(getPrimaryModelWhere(model)).hasData();
    }

    @Override
    public void loadFromCursor(Cursor cursor, SalonMessageDetail model) {
        int index_salonCode = cursor.getColumnIndex("salonCode");
        if (index_salonCode != -1) {
            if (cursor.isNull(index_salonCode)) {
                model.salonCode = null;
            } else {
                model.salonCode = cursor.getString(index_salonCode);
            }
        }

        // Primitive column with no isNull test: the value from getLong is stored directly.
        int index_seqId = cursor.getColumnIndex("seqId");
        if (index_seqId != -1) {
            model.seqId = cursor.getLong(index_seqId);
        }

        int index_text = cursor.getColumnIndex("text");
        if (index_text != -1) {
            if (cursor.isNull(index_text)) {
                model.text = null;
            } else {
                model.text = cursor.getString(index_text);
            }
        }

        int index_size = cursor.getColumnIndex("size");
        if (index_size != -1) {
            model.size = cursor.getInt(index_size);
        }

        int index_color = cursor.getColumnIndex("color");
        if (index_color != -1) {
            if (cursor.isNull(index_color)) {
                model.color = null;
            } else {
                model.color = cursor.getString(index_color);
            }
        }

        // No isNull test: getInt feeds the Boolean converter, and the result is unboxed into the
        // primitive bold field.
        int index_bold = cursor.getColumnIndex("bold");
        if (index_bold != -1) {
            model.bold = (Boolean) FlowManager
                    .getTypeConverterForClass(Boolean.class)
                    .getModelValue(cursor.getInt(index_bold));
        }

        int index_url = cursor.getColumnIndex("url");
        if (index_url != -1) {
            if (cursor.isNull(index_url)) {
                model.url = null;
            } else {
                model.url = cursor.getString(index_url);
            }
        }
    }

    @Override
    public ConditionQueryBuilder<SalonMessageDetail> getPrimaryModelWhere(SalonMessageDetail model) {
        // Joins both key columns. For example, salonCode "A1" with seqId 3 matches only the row
        // (A1, 3), not the row (A1, 2).
        return new ConditionQueryBuilder<>(SalonMessageDetail.class, Condition.column("salonCode").is(model.salonCode), Condition.column("seqId").is(model.seqId));
    }

    @Override
    public ConditionQueryBuilder<SalonMessageDetail> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(SalonMessageDetail.class, Condition.column("salonCode").is("?"), Condition.column("seqId").is("?"));
    }

    @Override
    public String getCreationQuery() {
        // PRIMARY KEY(salonCode, seqId) lets one salonCode own many rows, one per seqId. Inserting
        // a pair that already exists violates the key.
        return "CREATE TABLE IF NOT EXISTS `SalonMessageDetail`(`salonCode` TEXT, `seqId` INTEGER, `text` TEXT, `size` INTEGER, `color` TEXT, `bold` INTEGER, `url` TEXT, PRIMARY KEY(`salonCode`, `seqId`));";
    }
}
