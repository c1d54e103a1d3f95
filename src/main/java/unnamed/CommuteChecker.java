package unnamed;

import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.service.api.Locator;

/**
 * Tells whether the car is on the driver's commute: both home and company are saved and the car
 * is inside the area between them (the sum of its distances to home and to company exceeds the
 * home-company distance by at most COMMUTE_MARGIN metres).
 */
public final class CommuteChecker {
    private static final String TAG = "CommuteChecker";
    /** Detour, in metres, that still counts as being between home and company. */
    private static final float COMMUTE_MARGIN = 5000f;

    private CommuteChecker() {
    }

    /**
     * Answers true or false to the callback; without a current position it reports an error.
     */
    public static void checkCommute(Callback<Boolean> callback) {
        try {
            POI home = FavoriteBLManager.getHomePoi();
            POI company = FavoriteBLManager.getCompanyPoi();
            if (home == null || company == null || home.getPoint() == null || company.getPoint() == null) {
                Logger2.debug(TAG, "checkCommute home or company not set");
                callback.callback(false);
                return;
            }
            Locator locator = (Locator) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("locator_service");
            GeoPoint position = locator == null ? null : locator.getLatestPosition();
            if (position == null) {
                callback.error(new IllegalStateException("no current position"), false);
                return;
            }
            GeoPoint homePoint = home.getPoint();
            GeoPoint companyPoint = company.getPoint();
            float toHome = DistanceCalculator.distance(position.getLatitude(), position.getLongitude(),
                    homePoint.getLatitude(), homePoint.getLongitude());
            float toCompany = DistanceCalculator.distance(position.getLatitude(), position.getLongitude(),
                    companyPoint.getLatitude(), companyPoint.getLongitude());
            float homeToCompany = DistanceCalculator.distance(homePoint.getLatitude(), homePoint.getLongitude(),
                    companyPoint.getLatitude(), companyPoint.getLongitude());
            boolean commute = toHome + toCompany <= homeToCompany + COMMUTE_MARGIN;
            Logger2.debug(TAG, "checkCommute toHome = {?} toCompany = {?} homeToCompany = {?} commute = {?}",
                    toHome, toCompany, homeToCompany, commute);
            callback.callback(commute);
        } catch (Exception e) {
            callback.error(e, false);
        }
    }
}
