// Stand-in for the DBFlow runtime (not served by any registry): only what this app calls.
package com.raizlabs.android.dbflow.sql.builder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Conditions joined with AND, as a WHERE clause with "?" placeholders and their parameters.
 */
public class ConditionQueryBuilder<ModelClass> {

    private final List<Condition> conditions = new ArrayList<>();

    /**
     * The table class only types the builder; the table is named by the query that uses it.
     */
    public ConditionQueryBuilder(Class<ModelClass> table, Condition... conditions) {
        this.conditions.addAll(Arrays.asList(conditions));
    }

    public ConditionQueryBuilder<ModelClass> putCondition(Condition condition) {
        conditions.add(condition);
        return this;
    }

    public int size() {
        return conditions.size();
    }

    public String getQuery() {
        StringBuilder query = new StringBuilder();
        for (Condition condition : conditions) {
            if (query.length() > 0) {
                query.append(" AND ");
            }
            query.append(condition.getQuery());
        }
        return query.toString();
    }

    public String[] getArgs() {
        List<String> args = new ArrayList<>();
        for (Condition condition : conditions) {
            String arg = condition.getArg();
            if (arg != null) {
                args.add(arg);
            }
        }
        return args.toArray(new String[0]);
    }
}
