/*
 * greenDAO master for the lose-order database. The constructor registers LoseOrderDao's
 * configuration, each newSession builds a DaoSession from that registered configuration, and
 * OpenHelper creates the table when the database is first opened.
 */
package com.telnono.noxpayplus.iaplib.sdk.sql.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The lose-order schema (version 1): opens DaoSessions on a database that OpenHelper creates.
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LoseOrderDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities, so loading one key twice in a session gives the
        // same object; LoseOrderDaoTest asks for None to read rows fresh.
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false creates the table without an if-not-exists guard, which is enough
            // because onCreate runs only for a new database.
            LoseOrderDao.createTable(db, false);
        }
    }
}
