// Stand-in for the DBFlow runtime (not served by any registry): only what this app calls.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Entry point: init(Context) loads the generated holder, and the models and queries look up their
 * database, adapter and type converters here.
 */
public class FlowManager {

    private static Context context;

    private static DatabaseHolder databaseHolder;

    /**
     * Starts afresh on each call: the holder and its database definitions from an earlier call
     * (an earlier Application) are dropped, so the database is opened again on this context.
     */
    public static synchronized void init(Context context) {
        FlowManager.context = context;
        databaseHolder = new GeneratedDatabaseHolder();
    }

    public static Context getContext() {
        return context;
    }

    public static TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return databaseHolder.getTypeConverterForClass(clazz);
    }

    public static BaseDatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseHolder.getDatabaseForTable(table);
    }

    @SuppressWarnings("unchecked")
    public static <ModelClass> ModelAdapter<ModelClass> getModelAdapter(Class<ModelClass> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }
}
