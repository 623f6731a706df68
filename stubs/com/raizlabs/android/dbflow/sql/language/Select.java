// Stand-in for the DBFlow runtime (not served by any registry): only what this app calls.
package com.raizlabs.android.dbflow.sql.language;

/**
 * Starts a query over all columns: new Select().from(Model.class)...
 */
public class Select {

    public <ModelClass> From<ModelClass> from(Class<ModelClass> table) {
        return new From<>(table);
    }
}
