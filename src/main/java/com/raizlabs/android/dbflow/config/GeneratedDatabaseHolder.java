package com.raizlabs.android.dbflow.config;

/**
 * Registers the type converters the adapters use and the databases of this app. FlowManager.init
 * builds a new one each time.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        typeConverters.put(java.util.Date.class, new com.raizlabs.android.dbflow.converter.DateConverter());
        typeConverters.put(java.lang.Boolean.class, new com.raizlabs.android.dbflow.converter.BooleanConverter());

        new Gallarel$Database(this);
    }

}
