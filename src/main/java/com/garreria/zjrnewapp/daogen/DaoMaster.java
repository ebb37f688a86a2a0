/*
 * Describes a schema of four tables at version 1 and connects it to greenDAO. The static helpers
 * create or drop each table through its DAO, the constructor registers each DAO class so its
 * configuration enters daoConfigMap, and the session factories pass that map and the database to
 * each new DaoSession. SchemaOpenHelper creates all tables when the database is new, and
 * DevOpenHelper also drops and recreates them on upgrade.
 */
package com.garreria.zjrnewapp.daogen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers and the base master; raising it makes DevOpenHelper drop and
     * rebuild all four tables the next time an older database is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LocalCityModelDao.createTable(db, ifNotExists);
        LocalSearchHistoryModelDao.createTable(db, ifNotExists);
        LocalUserCityModelDao.createTable(db, ifNotExists);
        LocalUserModelDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        LocalCityModelDao.dropTable(db, ifExists);
        LocalSearchHistoryModelDao.dropTable(db, ifExists);
        LocalUserCityModelDao.dropTable(db, ifExists);
        LocalUserModelDao.dropTable(db, ifExists);
    }
    
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /** Creates all tables of the schema. */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Plain CREATE TABLE is used because Android calls onCreate only for a newly created
            // database, where none of these tables exist yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends SchemaOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All rows in the four tables are lost here; nothing is carried over between versions.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    /**
     * Opens its own DevOpenHelper and DaoMaster on each call, separate from the DaoMaster held by
     * DaoManager.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSessionWithSessionScope();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up each DAO class in daoConfigMap and clones the result, so a DAO not
        // registered here would make that lookup return null and the session constructor throw.
        registerDaoClass(LocalCityModelDao.class);
        registerDaoClass(LocalSearchHistoryModelDao.class);
        registerDaoClass(LocalUserCityModelDao.class);
        registerDaoClass(LocalUserModelDao.class);
    }
    
    public DaoSession newSessionWithSessionScope() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSessionWithScope(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /** Opens a new session with session scope. */
    @Override
    public AbstractDaoSession newSession() {
        return newSessionWithSessionScope();
    }
    
    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return newSessionWithScope(type);
    }
    
}
