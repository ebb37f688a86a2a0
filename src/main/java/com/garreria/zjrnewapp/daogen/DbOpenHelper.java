/*
 * Opens the named SQLite database through DaoMaster's schema helper, which creates the tables of
 * the schema's DAOs when the database is new.
 */
package com.garreria.zjrnewapp.daogen;

import android.content.Context;

/**
 * Opens the app's database and creates the tables of the schema.
 */
public class DbOpenHelper extends DaoMaster.SchemaOpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

}
