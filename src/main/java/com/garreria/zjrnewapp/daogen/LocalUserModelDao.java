/*
 * Maps LocalUserModel to the LOCAL_USER_MODEL table for greenDAO. Properties gives each field its
 * ordinal and column name, createTable builds the columns in that same order, bindValues writes an
 * entity into an insert or update statement, and readEntity reads a cursor row back. The positions
 * must agree in all of these places: statement slots are the ordinal plus one, and cursor columns
 * are offset plus the ordinal. For example, cityId at ordinal 10 binds to slot 11 and is read from
 * offset + 10. The id and the strings may be null, while the int and double columns are NOT NULL
 * and always written.
 */
package com.garreria.zjrnewapp.daogen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garreria.zjrnewapp.model.LocalUserModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_USER_MODEL".
 */
public class LocalUserModelDao extends AbstractDao<LocalUserModel, Long> {

    /**
     * The table name that greenDAO uses in the SQL it builds.
     */
    public static final String TABLENAME = "LOCAL_USER_MODEL";

    /**
     * Column properties of entity LocalUserModel.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, held in the _id column; the true flag marks it as the key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property userId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property supplierId = new Property(3, String.class, "supplier_id", false, "SUPPLIER_ID");
        public final static Property token = new Property(4, String.class, "token", false, "TOKEN");
        public final static Property phone = new Property(5, String.class, "phone", false, "PHONE");
        public final static Property accounts = new Property(6, String.class, "accounts", false, "ACCOUNTS");
        public final static Property pwd = new Property(7, String.class, "pwd", false, "PWD");
        public final static Property shopName = new Property(8, String.class, "shopName", false, "SHOP_NAME");
        public final static Property isStaff = new Property(9, String.class, "is_staff", false, "IS_STAFF");
        /**
         * A primitive int, so an unset city is stored as 0 and never as NULL.
         */
        public final static Property cityId = new Property(10, int.class, "cityId", false, "CITY_ID");
        public final static Property cityName = new Property(11, String.class, "cityName", false, "CITY_NAME");
        public final static Property proviceId = new Property(12, int.class, "proviceId", false, "PROVICE_ID");
        public final static Property city = new Property(13, String.class, "city", false, "CITY");
        public final static Property street = new Property(14, String.class, "street", false, "STREET");
        /**
         * Latitude and longitude are primitive doubles, stored as 0.0 when never set.
         */
        public final static Property latitude = new Property(15, double.class, "latitude", false, "LATITUDE");
        public final static Property longitude = new Property(16, double.class, "longitude", false, "LONGITUDE");
    }


    public LocalUserModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Built by DaoSession with this table's DaoConfig.
     */
    public LocalUserModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Entities of this DAO may be updated. */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO's update calls rewrite an existing row, which the single stored user row
        // depends on.
        return true;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists lets the call run against a database that already has the table without
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the order readEntity reads by offset and the order bindValues
        // numbers its slots.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_USER_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"USER_ID\" TEXT," + // 2: userId
                "\"SUPPLIER_ID\" TEXT," + // 3: supplierId
                "\"TOKEN\" TEXT," + // 4: token
                "\"PHONE\" TEXT," + // 5: phone
                "\"ACCOUNTS\" TEXT," + // 6: accounts
                "\"PWD\" TEXT," + // 7: pwd
                "\"SHOP_NAME\" TEXT," + // 8: shopName
                "\"IS_STAFF\" TEXT," + // 9: isStaff
                "\"CITY_ID\" INTEGER NOT NULL ," + // 10: cityId
                "\"CITY_NAME\" TEXT," + // 11: cityName
                "\"PROVICE_ID\" INTEGER NOT NULL ," + // 12: proviceId
                "\"CITY\" TEXT," + // 13: city
                "\"STREET\" TEXT," + // 14: street
                "\"LATITUDE\" REAL NOT NULL ," + // 15: latitude
                "\"LONGITUDE\" REAL NOT NULL );"); // 16: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an error when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_USER_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalUserModel entity) {
        // The statement is reused, and a null field skips its bind, so clearing first makes that
        // column NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so AUTOINCREMENT assigns the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String supplierId = entity.getSupplier_id();
        if (supplierId != null) {
            stmt.bindString(4, supplierId);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        String accounts = entity.getAccounts();
        if (accounts != null) {
            stmt.bindString(7, accounts);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(8, pwd);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(9, shopName);
        }
 
        String isStaff = entity.getIs_staff();
        if (isStaff != null) {
            stmt.bindString(10, isStaff);
        }
        // cityId, proviceId, latitude and longitude are primitives, so they are bound without a
        // null check and fill the NOT NULL columns.
        stmt.bindLong(11, entity.getCityId());
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(12, cityName);
        }
        stmt.bindLong(13, entity.getProviceId());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(14, city);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(15, street);
        }
        stmt.bindDouble(16, entity.getLatitude());
        // Slot 17 is the last of the 17 columns; a new column needs a slot here, in the other
        // bindValues, in createTable and in both readEntity methods.
        stmt.bindDouble(17, entity.getLongitude());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalUserModel entity) {
        // Same binding as the SQLiteStatement overload, but for greenDAO's DatabaseStatement; the
        // two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String supplierId = entity.getSupplier_id();
        if (supplierId != null) {
            stmt.bindString(4, supplierId);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        String accounts = entity.getAccounts();
        if (accounts != null) {
            stmt.bindString(7, accounts);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(8, pwd);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(9, shopName);
        }
 
        String isStaff = entity.getIs_staff();
        if (isStaff != null) {
            stmt.bindString(10, isStaff);
        }
        stmt.bindLong(11, entity.getCityId());
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(12, cityName);
        }
        stmt.bindLong(13, entity.getProviceId());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(14, city);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(15, street);
        }
        stmt.bindDouble(16, entity.getLatitude());
        stmt.bindDouble(17, entity.getLongitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, and a NULL there reads as a null id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalUserModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which equals the column order; with
        // offset 0, column 10 becomes cityId.
        LocalUserModel entity = new LocalUserModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // supplierId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // token
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // accounts
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pwd
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shopName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isStaff
            cursor.getInt(offset + 10), // cityId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cityName
            cursor.getInt(offset + 12), // proviceId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // city
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // street
            cursor.getDouble(offset + 15), // latitude
            cursor.getDouble(offset + 16) // longitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalUserModel entity, int offset) {
        // Fills an existing entity instead of creating one, and must cover the same columns in the
        // same order as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSupplier_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAccounts(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPwd(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShopName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIs_staff(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // These columns are NOT NULL, so getInt and getDouble read them without an isNull check.
        entity.setCityId(cursor.getInt(offset + 10));
        entity.setCityName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProviceId(cursor.getInt(offset + 12));
        entity.setCity(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStreet(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLatitude(cursor.getDouble(offset + 15));
        entity.setLongitude(cursor.getDouble(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalUserModel entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes on that object find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalUserModel entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalUserModel entity) {
        // Unlike getKey, this reads from the entity directly, so it expects a non-null argument.
        return entity.getId() != null;
    }

}
