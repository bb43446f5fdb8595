/*
 * Maps LoseOrder objects to and from rows of the LOSE_ORDER SQLite table through greenDAO's
 * AbstractDao. The Properties ordinals set each field's column position, and createTable,
 * bindValues and readEntity all depend on that same order: placementId, userId, purchaseData,
 * transactionId, serviceOrderNum, orderData, orderStatus. The String key is serviceOrderNum, which
 * the table declares as its primary key, so each server order number can appear in at most one
 * row. greenDAO calls bindValues when writing and readEntity or readKey when loading.
 */
package com.telnono.noxpayplus.iaplib.sdk.sql.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOSE_ORDER".
*/
public class LoseOrderDao extends AbstractDao<LoseOrder, String> {

    public static final String TABLENAME = "LOSE_ORDER";

    /**
     * Properties of entity LoseOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property PlacementId = new Property(0, String.class, "placementId", false, "PLACEMENT_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property PurchaseData = new Property(2, String.class, "purchaseData", false, "PURCHASE_DATA");
        public final static Property TransactionId = new Property(3, String.class, "transactionId", false, "TRANSACTION_ID");
        /**
         * The only property marked as primary key; its ordinal 4 is the cursor offset that readKey
         * reads.
         */
        public final static Property ServiceOrderNum = new Property(4, String.class, "serviceOrderNum", true, "SERVICE_ORDER_NUM");
        public final static Property OrderData = new Property(5, String.class, "orderData", false, "ORDER_DATA");
        /**
         * Stored as INTEGER NOT NULL and read with getInt, so it never comes back null.
         */
        public final static Property OrderStatus = new Property(6, int.class, "orderStatus", false, "ORDER_STATUS");
    }


    public LoseOrderDao(DaoConfig config) {
        super(config);
    }
    
    public LoseOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, because readEntity reads columns by
        // position.
        db.execSQL("CREATE TABLE " + constraint + "\"LOSE_ORDER\" (" + //
                "\"PLACEMENT_ID\" TEXT," + // 0: placementId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"PURCHASE_DATA\" TEXT," + // 2: purchaseData
                "\"TRANSACTION_ID\" TEXT," + // 3: transactionId
                "\"SERVICE_ORDER_NUM\" TEXT PRIMARY KEY NOT NULL ," + // 4: serviceOrderNum
                "\"ORDER_DATA\" TEXT," + // 5: orderData
                "\"ORDER_STATUS\" INTEGER NOT NULL );"); // 6: orderStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOSE_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoseOrder entity) {
        // Clearing first makes any field skipped below bind as NULL rather than keeping a value
        // from an earlier use of this statement.
        stmt.clearBindings();
 
        String placementId = entity.getPlacementId();
        if (placementId != null) {
            stmt.bindString(1, placementId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String purchaseData = entity.getPurchaseData();
        if (purchaseData != null) {
            stmt.bindString(3, purchaseData);
        }
 
        String transactionId = entity.getTransactionId();
        if (transactionId != null) {
            stmt.bindString(4, transactionId);
        }
 
        String serviceOrderNum = entity.getServiceOrderNum();
        if (serviceOrderNum != null) {
            // A null serviceOrderNum stays unbound and so becomes NULL, which the NOT NULL primary
            // key rejects.
            stmt.bindString(5, serviceOrderNum);
        }
 
        String orderData = entity.getOrderData();
        if (orderData != null) {
            stmt.bindString(6, orderData);
        }
        // orderStatus is a primitive int, so it is always bound, matching its NOT NULL column.
        stmt.bindLong(7, entity.getOrderStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoseOrder entity) {
        // Same bindings as the DatabaseStatement version above, for a raw Android SQLiteStatement;
        // both must change together with the columns.
        stmt.clearBindings();
 
        String placementId = entity.getPlacementId();
        if (placementId != null) {
            stmt.bindString(1, placementId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String purchaseData = entity.getPurchaseData();
        if (purchaseData != null) {
            stmt.bindString(3, purchaseData);
        }
 
        String transactionId = entity.getTransactionId();
        if (transactionId != null) {
            stmt.bindString(4, transactionId);
        }
 
        String serviceOrderNum = entity.getServiceOrderNum();
        if (serviceOrderNum != null) {
            stmt.bindString(5, serviceOrderNum);
        }
 
        String orderData = entity.getOrderData();
        if (orderData != null) {
            stmt.bindString(6, orderData);
        }
        stmt.bindLong(7, entity.getOrderStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset + 4 is the SERVICE_ORDER_NUM column; offset lets this row's columns start partway
        // into a wider cursor.
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }    

    @Override
    public LoseOrder readEntity(Cursor cursor, int offset) {
        // Builds a new entity with the seven-argument constructor, whose argument order follows
        // the column order.
        LoseOrder entity = new LoseOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // placementId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // purchaseData
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // transactionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serviceOrderNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderData
            cursor.getInt(offset + 6) // orderStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoseOrder entity, int offset) {
        // Refreshes an existing entity in place from the same seven columns, including its key.
        entity.setPlacementId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPurchaseData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTransactionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServiceOrderNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderStatus(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(LoseOrder entity, long rowId) {
        // The key is the entity's own order number, never generated by SQLite, so rowId is
        // ignored.
        return entity.getServiceOrderNum();
    }
    
    @Override
    public String getKey(LoseOrder entity) {
        if(entity != null) {
            return entity.getServiceOrderNum();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoseOrder entity) {
        // An entity without an order number counts as having no key.
        return entity.getServiceOrderNum() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO the entity has setters, so it may update an existing object in place
        // through the second readEntity.
        return true;
    }
    
}
