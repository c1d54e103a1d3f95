package unnamed;

/**
 * Which voice commands of the head unit's voice assistant the app carries out. Every command is
 * on unless a device interaction switches it off.
 */
public class VRFunctionSwitch {
    private static final VRFunctionSwitch INSTANCE = new VRFunctionSwitch();

    public boolean alongRouteSearchEnabled = true;
    public boolean backToMapEnabled = true;
    public boolean cancelNaviEnabled = true;
    public boolean etaEnabled = true;
    public boolean exitAppEnabled = true;
    public boolean favoriteEnabled = true;
    public boolean mapMode2dEnabled = true;
    public boolean northHeadEnabled = true;
    public boolean remainderDistanceEnabled = true;
    public boolean routePreferEnabled = true;
    public boolean setPassPlaceEnabled = true;
    public boolean shareEnabled = true;
    public boolean showMyPositionEnabled = true;
    public boolean showOnMapEnabled = true;
    public boolean switchModeEnabled = true;
    public boolean trafficEnabled = true;
    public boolean trafficToggleEnabled = true;
    public boolean zoomEnabled = true;

    public static VRFunctionSwitch getInstance() {
        return INSTANCE;
    }
}
