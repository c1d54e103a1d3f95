package com.autonavi.minimap.offline.offlinedata.db.dbgen;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Session of the offline data database: hands out the DAOs of the regions, the data packages
 * and the download base addresses.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig adminRegionDaoConfig;
    private final DaoConfig materialMetadataDaoConfig;
    private final DaoConfig baseUrlDaoConfig;

    private final AdminRegionDao adminRegionDao;
    private final MaterialMetadataDao materialMetadataDao;
    private final BaseUrlDao baseUrlDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        adminRegionDaoConfig = daoConfigMap.get(AdminRegionDao.class).clone();
        adminRegionDaoConfig.initIdentityScope(type);
        materialMetadataDaoConfig = daoConfigMap.get(MaterialMetadataDao.class).clone();
        materialMetadataDaoConfig.initIdentityScope(type);
        baseUrlDaoConfig = daoConfigMap.get(BaseUrlDao.class).clone();
        baseUrlDaoConfig.initIdentityScope(type);

        adminRegionDao = new AdminRegionDao(adminRegionDaoConfig, this);
        materialMetadataDao = new MaterialMetadataDao(materialMetadataDaoConfig, this);
        baseUrlDao = new BaseUrlDao(baseUrlDaoConfig, this);

        registerDao(AdminRegion.class, adminRegionDao);
        registerDao(MaterialMetadata.class, materialMetadataDao);
        registerDao(BaseUrl.class, baseUrlDao);
    }

    public void clear() {
        if (adminRegionDaoConfig.getIdentityScope() != null) {
            adminRegionDaoConfig.getIdentityScope().clear();
        }
        if (materialMetadataDaoConfig.getIdentityScope() != null) {
            materialMetadataDaoConfig.getIdentityScope().clear();
        }
        if (baseUrlDaoConfig.getIdentityScope() != null) {
            baseUrlDaoConfig.getIdentityScope().clear();
        }
    }

    public AdminRegionDao getAdminRegionDao() {
        return adminRegionDao;
    }

    public MaterialMetadataDao getMaterialMetadataDao() {
        return materialMetadataDao;
    }

    public BaseUrlDao getBaseUrlDao() {
        return baseUrlDao;
    }
}
