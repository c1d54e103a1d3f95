package unnamed;

/**
 * The search category of the gas stations the user prefers (the setting "gas station
 * preference": 1 PetroChina, 2 Sinopec, 3 both), "" for all brands.
 */
public final class SearchTypeKeyword {
    /** The category code of PetroChina stations. */
    public static final String CATEGORY_PETROCHINA = "010102";
    /** The category code of Sinopec stations. */
    public static final String CATEGORY_SINOPEC = "010101";

    private SearchTypeKeyword() {
    }

    public static String getCategory() {
        switch (NavigationConfig.getGasStationPreference()) {
            case 1:
                return CATEGORY_PETROCHINA;
            case 2:
                return CATEGORY_SINOPEC;
            case 3:
                return CATEGORY_SINOPEC + "|" + CATEGORY_PETROCHINA;
            default:
                return "";
        }
    }

    /**
     * The search keywords of the along-route search type drawn with the icon (its iconId); ""
     * when no type has that icon.
     */
    public static String getKeyword(int iconId) {
        for (com.autonavi.minimap.navigation.search.NavigationSearchController.SearchType type
                : com.autonavi.minimap.navigation.search.NavigationSearchController.SearchType.values()) {
            if (type.iconId() == iconId) {
                return type.keywords();
            }
        }
        return "";
    }
}
