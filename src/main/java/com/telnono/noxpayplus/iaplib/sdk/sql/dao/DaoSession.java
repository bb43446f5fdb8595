/*
 * Per-session holder of the LoseOrderDao: the constructor clones the configuration DaoMaster
 * registered, gives the clone the requested identity scope, and registers the DAO for LoseOrder
 * entities.
 */
package com.telnono.noxpayplus.iaplib.sdk.sql.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds this schema's DAOs for one database; made by DaoMaster.newSession.
 */
public class DaoSession extends AbstractDaoSession {

    private final LoseOrderDao loseOrderDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope out of the map DaoMaster shares with later
        // sessions; the get returns null, and this line throws, if LoseOrderDao was never
        // registered.
        DaoConfig loseOrderDaoConfig = daoConfigMap.get(LoseOrderDao.class).clone();
        loseOrderDaoConfig.initIdentityScope(type);
        loseOrderDao = new LoseOrderDao(loseOrderDaoConfig, this);
        registerDao(LoseOrder.class, loseOrderDao);
    }

    public LoseOrderDao getLoseOrderDao() {
        return loseOrderDao;
    }
}
