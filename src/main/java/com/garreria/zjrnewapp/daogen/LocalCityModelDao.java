/*
 * Maps LocalCityModel objects to the LOCAL_CITY_MODEL table for greenDAO. Each field's ordinal in
 * Properties is also its column position in the CREATE TABLE statement and its cursor offset, and
 * bindValues writes fields at ordinal plus one because statement parameters start at 1. The
 * primary key is the text field local_id, which the caller must set before insert, since the
 * database does not generate it.
 */
package com.garreria.zjrnewapp.daogen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garreria.zjrnewapp.model.LocalCityModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_CITY_MODEL".
 */
public class LocalCityModelDao extends AbstractDao<LocalCityModel, String> {

    /**
     * The same quoted name appears in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "LOCAL_CITY_MODEL";
    /**
     * Column properties of entity LocalCityModel.
     */
    public static class Properties {
        /**
         * Only localId is flagged as the primary key (fourth argument true); the int field id is
         * an ordinary NOT NULL column.
         */
        public final static Property localId = new Property(0, String.class, "local_id", true, "LOCAL_ID");
        public final static Property id = new Property(1, int.class, "id", false, "ID");
        public final static Property cityName = new Property(2, String.class, "city_name", false, "CITY_NAME");
        public final static Property proviceId = new Property(3, int.class, "proviceId", false, "PROVICE_ID");
        public final static Property field1 = new Property(4, String.class, "field1", false, "FIELD1");
        public final static Property field2 = new Property(5, String.class, "field2", false, "FIELD2");
        public final static Property field3 = new Property(6, String.class, "field3", false, "FIELD3");
        public final static Property field4 = new Property(7, String.class, "field4", false, "FIELD4");
        public final static Property field5 = new Property(8, String.class, "field5", false, "FIELD5");
    }


    public LocalCityModelDao(DaoConfig config) {
        super(config);
    }
    
    public LocalCityModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Entities of this DAO may be updated. */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false it
        // throws there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_CITY_MODEL\" (" +
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"CITY_NAME\" TEXT," + // 2: cityName
                "\"PROVICE_ID\" INTEGER NOT NULL ," + // 3: proviceId
                "\"FIELD1\" TEXT," + // 4: field1
                "\"FIELD2\" TEXT," + // 5: field2
                "\"FIELD3\" TEXT," + // 6: field3
                "\"FIELD4\" TEXT," + // 7: field4
                "\"FIELD5\" TEXT);"); // 8: field5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_CITY_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalCityModel entity) {
        // Without this, a field that is null now but was bound for an earlier entity on the same
        // statement would keep the earlier value instead of becoming NULL.
        stmt.clearBindings();
 
        String localId = entity.getLocal_id();
        if (localId != null) {
            // A null local_id is left unbound, so the insert would try to store NULL in a NOT NULL
            // primary key and SQLite rejects it.
            stmt.bindString(1, localId);
        }
        // Primitive int fields are always bound, so an unset id or proviceId is stored as 0, never
        // NULL.
        stmt.bindLong(2, entity.getId());
 
        String cityName = entity.getCity_name();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }
        stmt.bindLong(4, entity.getProviceId());
 
        String field1 = entity.getField1();
        if (field1 != null) {
            stmt.bindString(5, field1);
        }
 
        String field2 = entity.getField2();
        if (field2 != null) {
            stmt.bindString(6, field2);
        }
 
        String field3 = entity.getField3();
        if (field3 != null) {
            stmt.bindString(7, field3);
        }
 
        String field4 = entity.getField4();
        if (field4 != null) {
            stmt.bindString(8, field4);
        }
 
        String field5 = entity.getField5();
        if (field5 != null) {
            stmt.bindString(9, field5);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalCityModel entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's Database wrapper; both must
        // bind the same fields at the same positions.
        stmt.clearBindings();
 
        String localId = entity.getLocal_id();
        if (localId != null) {
            stmt.bindString(1, localId);
        }
        stmt.bindLong(2, entity.getId());
 
        String cityName = entity.getCity_name();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }
        stmt.bindLong(4, entity.getProviceId());
 
        String field1 = entity.getField1();
        if (field1 != null) {
            stmt.bindString(5, field1);
        }
 
        String field2 = entity.getField2();
        if (field2 != null) {
            stmt.bindString(6, field2);
        }
 
        String field3 = entity.getField3();
        if (field3 != null) {
            stmt.bindString(7, field3);
        }
 
        String field4 = entity.getField4();
        if (field4 != null) {
            stmt.bindString(8, field4);
        }
 
        String field5 = entity.getField5();
        if (field5 != null) {
            stmt.bindString(9, field5);
        }
    }

    /** Reads the primary key of the row at the given column offset. */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; it is 0 for a plain query and
        // larger when these columns follow other columns in the same row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Creates an entity from the row at the given column offset. */
    @Override
    public LocalCityModel readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, and the NOT NULL integer columns are read without an
        // isNull check. With offset 3, for example, city_name is read from column 5 and proviceId
        // from column 6.
        LocalCityModel entity = new LocalCityModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityName
            cursor.getInt(offset + 3), // proviceId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // field1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // field2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // field3
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // field4
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // field5
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalCityModel entity, int offset) {
        // Overwrites every field of an existing entity from the row, turning NULL text columns
        // into null.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setCity_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProviceId(cursor.getInt(offset + 3));
        entity.setField1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setField2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setField3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setField4(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setField5(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final String updateKeyAfterInsert(LocalCityModel entity, long rowId) {
        // The text key is the one the caller supplied, so the SQLite rowId is ignored and nothing
        // on the entity changes.
        return entity.getLocal_id();
    }
    
    /** Returns the primary key of the entity, or null for a null entity. */
    @Override
    public String getKey(LocalCityModel entity) {
        if(entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    /** Whether the entity has a primary key set. */
    @Override
    public boolean hasKey(LocalCityModel entity) {
        // entity must not be null here, unlike getKey, which accepts null.
        return entity.getLocal_id() != null;
    }

}
