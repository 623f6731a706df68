// Stand-in for the DBFlow runtime (not served by any registry): only what this app calls.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

/**
 * A model that writes itself through its adapter. Update and delete find the row by the adapter's
 * primary key condition.
 */
public abstract class BaseModel {

    /**
     * A plain INSERT: a row with the same primary key makes it throw.
     */
    public void insert() {
        ModelAdapter<BaseModel> adapter = getModelAdapter();
        SQLiteStatement statement = getDatabase().compileStatement(adapter.getInsertStatementQuery());
        try {
            adapter.bindToStatement(statement, this);
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    public void update() {
        ModelAdapter<BaseModel> adapter = getModelAdapter();
        ContentValues contentValues = new ContentValues();
        adapter.bindToContentValues(contentValues, this);
        ConditionQueryBuilder<BaseModel> where = adapter.getPrimaryModelWhere(this);
        getDatabase().update(adapter.getTableName(), contentValues, where.getQuery(), where.getArgs());
    }

    public void delete() {
        ModelAdapter<BaseModel> adapter = getModelAdapter();
        ConditionQueryBuilder<BaseModel> where = adapter.getPrimaryModelWhere(this);
        getDatabase().delete(adapter.getTableName(), where.getQuery(), where.getArgs());
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    private SQLiteDatabase getDatabase() {
        return FlowManager.getDatabaseForTable(getClass()).getWritableDatabase();
    }
}
