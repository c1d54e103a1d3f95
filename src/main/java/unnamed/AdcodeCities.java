package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the area of an adcode (from the offline city data), and the storage that holds the
 * offline data now.
 */
public final class AdcodeCities {

    private AdcodeCities() {
    }

    /**
     * The province and city names of the adcode, province first; one name where the province is
     * the city (or has no name). Null when the adcode is unknown or the offline module is missing.
     */
    public static List<String> getCityNames(int adcode) {
        Object app = AppContextHolder2.appContext;
        OfflineAddressInfo info = CityDataHelper.getAdCity(
                app instanceof ServiceRegistry ? (ServiceRegistry) app : null, adcode);
        if (info == null) {
            return null;
        }
        List<String> names = new ArrayList<String>();
        if (!TextUtils.isEmpty(info.provinceName) && !info.provinceName.equals(info.cityName)) {
            names.add(info.provinceName);
        }
        if (!TextUtils.isEmpty(info.cityName)) {
            names.add(info.cityName);
        }
        return names;
    }

    /** Same as {@link #getCityNames(int)} for an adcode in text; null when it is not a number. */
    public static List<String> getCityNames(String adcode) {
        if (TextUtils.isEmpty(adcode)) {
            return null;
        }
        try {
            return getCityNames(Integer.parseInt(adcode.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The storage card that holds the offline data now, as listed for the user; null without cards. */
    public static StorageInfo.Entry getStorageEntry() {
        StorageCardManager.CardInfo card = currentCard();
        if (card == null) {
            return null;
        }
        return new StorageInfo.Entry(new StorageInfo.Path(card.path, card.isInternalStorage), card.name, true);
    }

    private static StorageCardManager.CardInfo currentCard() {
        for (StorageCardManager.CardInfo card : StorageCardManager.getStorageList(null)) {
            if (card.isCurrent) {
                return card;
            }
        }
        return null;
    }
}
