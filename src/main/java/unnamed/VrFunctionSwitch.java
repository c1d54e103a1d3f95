package unnamed;

/**
 * Which voice-assistant commands the app carries out. Every command is on; a device adapter can
 * turn single ones off on the shared instance.
 */
public class VrFunctionSwitch {
    private static final VrFunctionSwitch INSTANCE = new VrFunctionSwitch();

    public boolean addCurrentPositionToFavorite = true;
    public boolean aloneSearch = true;
    public boolean backToMap = true;
    public boolean cancelNavigation = true;
    public boolean mapMode = true;
    public boolean mapZoom = true;
    public boolean nextEta = true;
    public boolean realTimeTraffic = true;
    public boolean remainderDistanceInfo = true;
    public boolean setPassPlace = true;
    public boolean shareByMap = true;
    public boolean showMyPosition = true;
    public boolean showOnMap = true;
    public boolean showTraffic = true;
    public boolean view = true;
    public boolean viewSwitch = true;
    public boolean view2d = true;

    public static VrFunctionSwitch getInstance() {
        return INSTANCE;
    }
}
