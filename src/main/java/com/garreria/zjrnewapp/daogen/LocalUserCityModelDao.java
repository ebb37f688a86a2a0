/*
 * Maps LocalUserCityModel objects to the LOCAL_USER_CITY_MODEL table for greenDAO. Unlike
 * LocalCityModelDao and LocalSearchHistoryModelDao, the key is a nullable Long stored in an
 * AUTOINCREMENT _id column, so a new entity can be inserted with a null id and receive the id
 * SQLite assigns. The other three fields are text and are bound, or read back as null, only when
 * present. Here city_id is text, while LocalSearchHistoryModel stores it as an int.
 */
package com.garreria.zjrnewapp.daogen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garreria.zjrnewapp.model.LocalUserCityModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_USER_CITY_MODEL".
 */
public class LocalUserCityModelDao extends AbstractDao<LocalUserCityModel, Long> {

    public static final String TABLENAME = "LOCAL_USER_CITY_MODEL";

    /**
     * Column properties of entity LocalUserCityModel.
     */
    public static class Properties {
        /**
         * The column name is _id, not an upper-case name like the other properties; the fourth
         * argument true marks it as the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property cityId = new Property(2, String.class, "city_id", false, "CITY_ID");
        public final static Property name = new Property(3, String.class, "name", false, "NAME");
    }


    public LocalUserCityModelDao(DaoConfig config) {
        super(config);
    }
    
    public LocalUserCityModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Entities of this DAO may be updated. */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give each row inserted with a NULL _id a new id above any
        // used before, so ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_USER_CITY_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"CITY_ID\" TEXT," + // 2: cityId
                "\"NAME\" TEXT);"); // 3: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_USER_CITY_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalUserCityModel entity) {
        // Needed so a null id on this entity leaves parameter 1 NULL instead of an id bound
        // earlier on the same statement, which would insert under that id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the key; a set id, say 7, is written as _id
        // 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String cityId = entity.getCity_id();
        if (cityId != null) {
            stmt.bindString(3, cityId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalUserCityModel entity) {
        // Same binding as the SQLiteStatement overload, kept in step with it for greenDAO's
        // Database wrapper.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String cityId = entity.getCity_id();
        if (cityId != null) {
            stmt.bindString(3, cityId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    /** Reads the primary key of the row at the given column offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first because the key is a Long that may be null, whereas getLong alone
        // yields a primitive.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Creates an entity from the row at the given column offset. */
    @Override
    public LocalUserCityModel readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns _id, USERID, CITY_ID and NAME are read from 0 to 3; with
        // offset 4 they move to 4 to 7.
        LocalUserCityModel entity = new LocalUserCityModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalUserCityModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalUserCityModel entity, long rowId) {
        // Writes the rowId SQLite assigned back into the entity, so after a new entity is inserted
        // its getId returns, for example, 12 instead of null.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the primary key of the entity, or null for a null entity. */
    @Override
    public Long getKey(LocalUserCityModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Whether the entity has a primary key set. */
    @Override
    public boolean hasKey(LocalUserCityModel entity) {
        // A new entity with a null id counts as keyless.
        return entity.getId() != null;
    }

}
