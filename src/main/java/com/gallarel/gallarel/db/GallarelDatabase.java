package com.gallarel.gallarel.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * <Br>Description : GallarelDB
 */

@Database(name = GallarelDatabase.NAME, version = GallarelDatabase.VERSION)
public class GallarelDatabase {

    public static final String NAME = "Gallarel";

    /**
     * Database version given to DBFlow; raise it whenever a table layout changes.
     */
    public static final int VERSION = 1;

}
