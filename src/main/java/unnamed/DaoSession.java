package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.autonavi.common.adcode.model.AdCityDao;
import com.autonavi.common.adcode.model.AdProvinceDao;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Session of the adcode database: hands out the DAOs of AD_CITY and AD_PROVINCE.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig adCityDaoConfig;
    private final DaoConfig adProvinceDaoConfig;

    private final AdCityDao adCityDao;
    private final AdProvinceDao adProvinceDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        adCityDaoConfig = daoConfigMap.get(AdCityDao.class).clone();
        adCityDaoConfig.initIdentityScope(type);

        adProvinceDaoConfig = daoConfigMap.get(AdProvinceDao.class).clone();
        adProvinceDaoConfig.initIdentityScope(type);

        adCityDao = new AdCityDao(adCityDaoConfig, this);
        adProvinceDao = new AdProvinceDao(adProvinceDaoConfig, this);

        registerDao(AdCity.class, adCityDao);
        registerDao(AdProvince.class, adProvinceDao);
    }

    public void clear() {
        adCityDaoConfig.getIdentityScope().clear();
        adProvinceDaoConfig.getIdentityScope().clear();
    }

    public AdCityDao getAdCityDao() {
        return adCityDao;
    }

    public AdProvinceDao getAdProvinceDao() {
        return adProvinceDao;
    }
}
