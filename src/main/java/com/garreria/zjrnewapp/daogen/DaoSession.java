/*
 * Builds, for one database and identity-scope type, a DAO for each of the four entity tables and
 * registers each under its entity class so the base session's generic entity operations can find
 * it. Each DAO gets its own copy of the master's configuration with an identity scope of the
 * requested type, which clearAllDaoCaches later empties.
 */
package com.garreria.zjrnewapp.daogen;

import com.garreria.zjrnewapp.model.LocalCityModel;
import com.garreria.zjrnewapp.model.LocalSearchHistoryModel;
import com.garreria.zjrnewapp.model.LocalUserCityModel;
import com.garreria.zjrnewapp.model.LocalUserModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding one DAO per entity of the schema.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig localCityModelDaoConfig;
    private final DaoConfig localSearchHistoryModelDaoConfig;
    private final DaoConfig localUserCityModelDaoConfig;
    private final DaoConfig localUserModelDaoConfig;

    private final LocalCityModelDao localCityModelDao;
    private final LocalSearchHistoryModelDao localSearchHistoryModelDao;
    private final LocalUserCityModelDao localUserCityModelDao;
    private final LocalUserModelDao localUserModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // initIdentityScope is called on the clone, never on the shared map entry, so sessions
        // opened from the same master do not share one identity scope.
        localCityModelDaoConfig = daoConfigMap.get(LocalCityModelDao.class).clone();
        localCityModelDaoConfig.initIdentityScope(type);

        localSearchHistoryModelDaoConfig = daoConfigMap.get(LocalSearchHistoryModelDao.class).clone();
        localSearchHistoryModelDaoConfig.initIdentityScope(type);

        localUserCityModelDaoConfig = daoConfigMap.get(LocalUserCityModelDao.class).clone();
        localUserCityModelDaoConfig.initIdentityScope(type);

        localUserModelDaoConfig = daoConfigMap.get(LocalUserModelDao.class).clone();
        localUserModelDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, since each DAO is
        // constructed from its config.
        localCityModelDao = new LocalCityModelDao(localCityModelDaoConfig, this);
        localSearchHistoryModelDao = new LocalSearchHistoryModelDao(localSearchHistoryModelDaoConfig, this);
        localUserCityModelDao = new LocalUserCityModelDao(localUserCityModelDaoConfig, this);
        localUserModelDao = new LocalUserModelDao(localUserModelDaoConfig, this);

        // Maps entity classes to DAOs, so for example an insert of a LocalCityModel made through
        // the session is routed to localCityModelDao.
        registerDao(LocalCityModel.class, localCityModelDao);
        registerDao(LocalSearchHistoryModel.class, localSearchHistoryModelDao);
        registerDao(LocalUserCityModel.class, localUserCityModelDao);
        registerDao(LocalUserModel.class, localUserModelDao);
    }
    
    public void clearAllDaoCaches(){
        // Only cached entities are dropped; table rows stay, and the next load reads them from the
        // database again.
        localCityModelDaoConfig.clearIdentityScope();
        localSearchHistoryModelDaoConfig.clearIdentityScope();
        localUserCityModelDaoConfig.clearIdentityScope();
        localUserModelDaoConfig.clearIdentityScope();
    }

    public LocalCityModelDao getLocalCityModelDao() {
        return localCityModelDao;
    }

    public LocalSearchHistoryModelDao getLocalSearchHistoryModelDao() {
        return localSearchHistoryModelDao;
    }

    public LocalUserCityModelDao getLocalUserCityModelDao() {
        return localUserCityModelDao;
    }

    public LocalUserModelDao getLocalUserModelDao() {
        return localUserModelDao;
    }

}
