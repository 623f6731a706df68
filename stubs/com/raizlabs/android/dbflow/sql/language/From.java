// Stand-in for the DBFlow runtime (not served by any registry): only what this app calls.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT * on one table, with its conditions (joined with AND) and ordering. Rows are read into
 * new models through the table's adapter.
 */
public class From<ModelClass> {

    private final Class<ModelClass> table;

    private ConditionQueryBuilder<ModelClass> conditions;

    private String orderBy;

    From(Class<ModelClass> table) {
        this.table = table;
        this.conditions = new ConditionQueryBuilder<>(table);
    }

    public From<ModelClass> where(Condition condition) {
        return and(condition);
    }

    /**
     * Takes the builder's conditions in place of those given so far.
     */
    public From<ModelClass> where(ConditionQueryBuilder<ModelClass> builder) {
        conditions = builder;
        return this;
    }

    public From<ModelClass> and(Condition condition) {
        conditions.putCondition(condition);
        return this;
    }

    /**
     * Sorts by the column, ascending when ascending is true, else descending.
     */
    public From<ModelClass> orderBy(boolean ascending, String columnName) {
        orderBy = "`" + columnName + "` " + (ascending ? "ASC" : "DESC");
        return this;
    }

    public ModelClass querySingle() {
        List<ModelClass> list = query(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ModelClass> queryList() {
        return query("");
    }

    public boolean hasData() {
        return querySingle() != null;
    }

    private List<ModelClass> query(String limit) {
        ModelAdapter<ModelClass> adapter = FlowManager.getModelAdapter(table);
        String sql = "SELECT * FROM `" + adapter.getTableName() + "`";
        if (conditions.size() > 0) {
            sql += " WHERE " + conditions.getQuery();
        }
        if (orderBy != null) {
            sql += " ORDER BY " + orderBy;
        }
        List<ModelClass> list = new ArrayList<>();
        Cursor cursor = FlowManager.getDatabaseForTable(table).getWritableDatabase()
                .rawQuery(sql + limit, conditions.getArgs());
        try {
            while (cursor.moveToNext()) {
                ModelClass model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
