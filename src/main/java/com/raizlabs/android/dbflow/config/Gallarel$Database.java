/*
 * Registers the app's model classes with DBFlow and reports fixed database settings. The
 * constructor first maps each model class to this definition in the shared holder. It then fills
 * the inherited model list, the table-name lookup and the adapter map, one entry per model in the
 * same order. Table names equal the simple class names, so a name such as "Reserve" resolves back
 * to its class.
 */
package com.raizlabs.android.dbflow.config;

/**
 * Binds the nine model classes below to the "Gallarel" database and supplies its fixed settings.
 */
public final class Gallarel$Database extends com.raizlabs.android.dbflow.config.BaseDatabaseDefinition {


    public Gallarel$Database(DatabaseHolder holder) {
        // The holder is shared by all database definitions; this entry lets any operation on one
        // of these model classes find this database.
        holder.putDatabaseForTable(com.gallarel.gallarel.db.model.UnreadCount.class, this);

        holder.putDatabaseForTable(com.gallarel.gallarel.db.model.MasterLastUpdate.class, this);

        holder.putDatabaseForTable(com.gallarel.gallarel.db.model.SalonInfo.class, this);

        holder.putDatabaseForTable(com.gallarel.gallarel.db.model.UserSalonSetting.class, this);

        holder.putDatabaseForTable(com.gallarel.gallarel.db.model.UserInfo.class, this);

        holder.putDatabaseForTable(com.gallarel.gallarel.db.model.SalonMessageDetail.class, this);

        holder.putDatabaseForTable(com.gallarel.gallarel.db.model.Reserve.class, this);

        holder.putDatabaseForTable(com.gallarel.gallarel.db.model.Message.class, this);

        holder.putDatabaseForTable(com.gallarel.gallarel.db.model.MessageDetail.class, this);


        // Each model gets three entries: it is added to models, keyed by its table name, and given
        // an instance of its generated $Adapter, which does the row-to-object mapping.
        models.add(com.gallarel.gallarel.db.model.UnreadCount.class);
        modelTableNames.put("UnreadCount", com.gallarel.gallarel.db.model.UnreadCount.class);
        modelAdapters.put(com.gallarel.gallarel.db.model.UnreadCount.class, new com.gallarel.gallarel.db.model.UnreadCount$Adapter());

        models.add(com.gallarel.gallarel.db.model.MasterLastUpdate.class);
        modelTableNames.put("MasterLastUpdate", com.gallarel.gallarel.db.model.MasterLastUpdate.class);
        modelAdapters.put(com.gallarel.gallarel.db.model.MasterLastUpdate.class, new com.gallarel.gallarel.db.model.MasterLastUpdate$Adapter());

        models.add(com.gallarel.gallarel.db.model.SalonInfo.class);
        modelTableNames.put("SalonInfo", com.gallarel.gallarel.db.model.SalonInfo.class);
        modelAdapters.put(com.gallarel.gallarel.db.model.SalonInfo.class, new com.gallarel.gallarel.db.model.SalonInfo$Adapter());

        models.add(com.gallarel.gallarel.db.model.UserSalonSetting.class);
        modelTableNames.put("UserSalonSetting", com.gallarel.gallarel.db.model.UserSalonSetting.class);
        modelAdapters.put(com.gallarel.gallarel.db.model.UserSalonSetting.class, new com.gallarel.gallarel.db.model.UserSalonSetting$Adapter());

        models.add(com.gallarel.gallarel.db.model.UserInfo.class);
        modelTableNames.put("UserInfo", com.gallarel.gallarel.db.model.UserInfo.class);
        modelAdapters.put(com.gallarel.gallarel.db.model.UserInfo.class, new com.gallarel.gallarel.db.model.UserInfo$Adapter());

        models.add(com.gallarel.gallarel.db.model.SalonMessageDetail.class);
        modelTableNames.put("SalonMessageDetail", com.gallarel.gallarel.db.model.SalonMessageDetail.class);
        modelAdapters.put(com.gallarel.gallarel.db.model.SalonMessageDetail.class, new com.gallarel.gallarel.db.model.SalonMessageDetail$Adapter());

        models.add(com.gallarel.gallarel.db.model.Reserve.class);
        modelTableNames.put("Reserve", com.gallarel.gallarel.db.model.Reserve.class);
        modelAdapters.put(com.gallarel.gallarel.db.model.Reserve.class, new com.gallarel.gallarel.db.model.Reserve$Adapter());

        models.add(com.gallarel.gallarel.db.model.Message.class);
        modelTableNames.put("Message", com.gallarel.gallarel.db.model.Message.class);
        modelAdapters.put(com.gallarel.gallarel.db.model.Message.class, new com.gallarel.gallarel.db.model.Message$Adapter());

        models.add(com.gallarel.gallarel.db.model.MessageDetail.class);
        modelTableNames.put("MessageDetail", com.gallarel.gallarel.db.model.MessageDetail.class);
        modelAdapters.put(com.gallarel.gallarel.db.model.MessageDetail.class, new com.gallarel.gallarel.db.model.MessageDetail$Adapter());

    }

    @Override
    public final boolean isForeignKeysSupported() {
        // With this false, SQLite does not enforce references between these tables.
        return false;
    }

    @Override
    public final boolean backupEnabled() {
        // Backup of the database file is turned off.
        return false;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        // Consistency checks of the database file are turned off.
        return false;
    }

    @Override
    public final int getDatabaseVersion() {
        // DBFlow compares this with the stored version to decide whether to run upgrades, so a
        // schema change to these models needs it raised.
        return 1;
    }

    @Override
    public final String getDatabaseName() {
        // DBFlow derives the SQLite file name from this value, so changing it points the app at a
        // different, empty database.
        return "Gallarel";
    }

}
