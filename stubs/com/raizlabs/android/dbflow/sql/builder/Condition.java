// Stand-in for the DBFlow runtime (not served by any registry): only what this app calls.
package com.raizlabs.android.dbflow.sql.builder;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * One comparison of a column with a value. The value is passed to SQLite as a parameter, after the
 * registered type converter for its class (Boolean, Date) has turned it into its column value.
 */
public class Condition {

    private final String columnName;

    private String operation;

    private Object value;

    private Condition(String columnName) {
        this.columnName = columnName;
    }

    public static Condition column(String columnName) {
        return new Condition(columnName);
    }

    public Condition is(Object value) {
        return operation("=", value);
    }

    public Condition eq(Object value) {
        return is(value);
    }

    public Condition lessThanOrEq(Object value) {
        return operation("<=", value);
    }

    private Condition operation(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        return this;
    }

    /**
     * The SQL with one "?" for the value, or IS NULL when the value is null.
     */
    String getQuery() {
        if (value == null) {
            return "`" + columnName + "` IS NULL";
        }
        return "`" + columnName + "` " + operation + " ?";
    }

    /**
     * The parameter for the "?", or null when there is none.
     */
    @SuppressWarnings("unchecked")
    String getArg() {
        if (value == null) {
            return null;
        }
        TypeConverter converter = FlowManager.getTypeConverterForClass(value.getClass());
        return String.valueOf(converter != null ? converter.getDBValue(value) : value);
    }
}
