/*
 * Checks LoseOrderDao against a real SQLite database under Robolectric. It covers creating and
 * dropping the table with and without the existence guards, and inserting, loading, updating and
 * deleting rows by the serviceOrderNum key. Each test opens the database through
 * DaoMaster.OpenHelper, so onCreate has made the table, and closes it afterwards.
 */
package com.telnono.noxpayplus.iaplib.sdk.sql.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoseOrderDaoTest {

    private Database db;
    private LoseOrderDao dao;

    @Before
    public void open() {
        db = new DaoMaster.OpenHelper(RuntimeEnvironment.getApplication(), "lose.db").getWritableDb();
        // IdentityScopeType.None turns off the entity cache, so each load reads the row from the
        // database and the update check cannot pass on a cached object.
        dao = new DaoMaster(db).newSession(IdentityScopeType.None).getLoseOrderDao();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Counts the sqlite_master entries named like the DAO's table: 1 while it exists, 0 after a
     * drop.
     */
    private int tables() {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE name = ?",
                new String[]{LoseOrderDao.TABLENAME})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void tableIsCreatedAgainAndDroppedOnlyIfAsked() {
        assertEquals(1, tables());
        // true tolerates the existing table; the unguarded drop after it then removes the table.
        LoseOrderDao.createTable(db, true);
        LoseOrderDao.dropTable(db, false);
        assertEquals(0, tables());
        // true tolerates the missing table, and the unguarded create succeeds because the table is
        // gone.
        LoseOrderDao.dropTable(db, true);
        LoseOrderDao.createTable(db, false);
        assertEquals(1, tables());
    }

    @Test
    public void ordersAreKeptUpdatedAndDeletedByServiceOrderNum() {
        dao.insert(new LoseOrder("p1", "u1", "data", "GPA.1", "N1", "{}", 0));
        // The string columns other than the key accept null.
        dao.insert(new LoseOrder(null, null, null, null, "N2", null, 1));
        // Reuses key N1, so the insert violates the primary key.
        assertThrows(SQLiteConstraintException.class,
                () -> dao.insert(new LoseOrder("p3", "u3", "d3", "GPA.3", "N1", "{}", 0)));

        LoseOrder first = dao.load("N1");
        assertEquals("GPA.1", first.getTransactionId());
        assertEquals("u1", first.getUserId());
        LoseOrder second = dao.load("N2");
        assertNull(second.getPlacementId());
        assertNull(second.getOrderData());
        assertEquals(2, dao.loadAll().size());

        // update finds the row by its key; the reload then reads 3 from the database.
        first.setOrderStatus(3);
        dao.update(first);
        assertEquals(3, dao.load("N1").getOrderStatus());

        dao.deleteByKey("N1");
        assertNull(dao.load("N1"));
        assertEquals(1, dao.loadAll().size());
    }
}
