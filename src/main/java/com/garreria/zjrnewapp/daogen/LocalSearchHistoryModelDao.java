/*
 * Maps LocalSearchHistoryModel objects to the LOCAL_SEARCH_HISTORY_MODEL table for greenDAO. Field
 * ordinals in Properties match column positions in the table and cursor, and statement parameters
 * use ordinal plus one. The five text fields are bound only when non-null, city_id and search_mill
 * are primitives and always bound, and local_id is a text key the caller supplies.
 */
package com.garreria.zjrnewapp.daogen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garreria.zjrnewapp.model.LocalSearchHistoryModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_SEARCH_HISTORY_MODEL".
 */
public class LocalSearchHistoryModelDao extends AbstractDao<LocalSearchHistoryModel, String> {

    /**
     * The same quoted name appears in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "LOCAL_SEARCH_HISTORY_MODEL";

    /**
     * Column properties of entity LocalSearchHistoryModel.
     */
    public static class Properties {
        public final static Property localId = new Property(0, String.class, "local_id", true, "LOCAL_ID");
        public final static Property userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property goodsName = new Property(2, String.class, "goods_name", false, "GOODS_NAME");
        public final static Property goodsId = new Property(3, String.class, "goods_id", false, "GOODS_ID");
        public final static Property specId = new Property(4, String.class, "spec_id", false, "SPEC_ID");
        public final static Property cityId = new Property(5, int.class, "city_id", false, "CITY_ID");
        /**
         * Declared long, unlike the int city_id, so it is bound with bindLong and read with
         * getLong at column 6.
         */
        public final static Property searchMill = new Property(6, long.class, "search_mill", false, "SEARCH_MILL");
    }


    public LocalSearchHistoryModelDao(DaoConfig config) {
        super(config);
    }
    
    public LocalSearchHistoryModelDao(DaoConfig config, DaoSession daoSession) {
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
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_SEARCH_HISTORY_MODEL\" (" +
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"USERID\" TEXT," + // 1: userid
                "\"GOODS_NAME\" TEXT," + // 2: goodsName
                "\"GOODS_ID\" TEXT," + // 3: goodsId
                "\"SPEC_ID\" TEXT," + // 4: specId
                "\"CITY_ID\" INTEGER NOT NULL ," + // 5: cityId
                "\"SEARCH_MILL\" INTEGER NOT NULL );"); // 6: searchMill
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_SEARCH_HISTORY_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalSearchHistoryModel entity) {
        // Without this, a field that is null now but was bound for an earlier entity on the same
        // statement would keep the earlier value instead of becoming NULL.
        stmt.clearBindings();
 
        String localId = entity.getLocal_id();
        if (localId != null) {
            // Left unbound when null, which the NOT NULL primary key on LOCAL_ID makes SQLite
            // reject on insert.
            stmt.bindString(1, localId);
        }
 
        // The other text columns accept NULL, so a null userid, goods_name, goods_id or spec_id is
        // simply stored as NULL.
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String goodsName = entity.getGoods_name();
        if (goodsName != null) {
            stmt.bindString(3, goodsName);
        }
 
        String goodsId = entity.getGoods_id();
        if (goodsId != null) {
            stmt.bindString(4, goodsId);
        }
 
        String specId = entity.getSpec_id();
        if (specId != null) {
            stmt.bindString(5, specId);
        }
        // Bound unconditionally, so an unset city_id or search_mill reaches the row as 0.
        stmt.bindLong(6, entity.getCity_id());
        stmt.bindLong(7, entity.getSearch_mill());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalSearchHistoryModel entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's Database wrapper; both must
        // bind the same fields at the same positions.
        stmt.clearBindings();
 
        String localId = entity.getLocal_id();
        if (localId != null) {
            stmt.bindString(1, localId);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String goodsName = entity.getGoods_name();
        if (goodsName != null) {
            stmt.bindString(3, goodsName);
        }
 
        String goodsId = entity.getGoods_id();
        if (goodsId != null) {
            stmt.bindString(4, goodsId);
        }
 
        String specId = entity.getSpec_id();
        if (specId != null) {
            stmt.bindString(5, specId);
        }
        stmt.bindLong(6, entity.getCity_id());
        stmt.bindLong(7, entity.getSearch_mill());
    }

    /** Reads the primary key of the row at the given column offset. */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query and
        // larger when these columns follow other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Creates an entity from the row at the given column offset. */
    @Override
    public LocalSearchHistoryModel readEntity(Cursor cursor, int offset) {
        // The two NOT NULL integer columns at offsets 5 and 6 are read without isNull; with offset
        // 2, for example, search_mill comes from cursor column 8.
        LocalSearchHistoryModel entity = new LocalSearchHistoryModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goodsId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // specId
            cursor.getInt(offset + 5), // cityId
            cursor.getLong(offset + 6) // searchMill
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalSearchHistoryModel entity, int offset) {
        // Refreshes an existing entity in place from the row, field by field.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoods_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoods_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSpec_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity_id(cursor.getInt(offset + 5));
        entity.setSearch_mill(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(LocalSearchHistoryModel entity, long rowId) {
        // The text key is the one the caller supplied, so the SQLite rowId is ignored and nothing
        // on the entity changes.
        return entity.getLocal_id();
    }
    
    /** Returns the primary key of the entity, or null for a null entity. */
    @Override
    public String getKey(LocalSearchHistoryModel entity) {
        if(entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    /** Whether the entity has a primary key set. */
    @Override
    public boolean hasKey(LocalSearchHistoryModel entity) {
        // entity must not be null here, unlike getKey, which accepts null.
        return entity.getLocal_id() != null;
    }

}
