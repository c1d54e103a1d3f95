package unnamed;

public abstract class ServiceRegistry extends BaseService{
    /**
     * Rows hold the four arrays themselves rather than copies, and the row order fixes each index.
     */
    public static final ScreenEventCallbacks[][] handlerTable = new ScreenEventCallbacks[][]{
        WifiSettingLaunchers.launchers,
        DysmorphismAdapterFuncRepository.strategies,
        MapOperateReceivers.RECEIVERS,
        FlagSetters.flagSetters
    };
}
