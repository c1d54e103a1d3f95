package unnamed;

import android.content.Context;

/**
 * The application's service registry: module services are looked up by name, and the rows of
 * handlerTable are shared by the function groups.
 */
public interface ServiceRegistry extends ModuleRegistry, BaseInterface {
    /**
     * Rows hold the four arrays themselves rather than copies, and the row order fixes each index.
     */
    ScreenEventCallbacks[][] handlerTable = new ScreenEventCallbacks[][]{
        WifiSettingLaunchers.launchers,
        DysmorphismAdapterFuncRepository.strategies,
        MapOperateReceivers.RECEIVERS,
        FlagSetters.flagSetters
    };

    Context getApplicationContext();
}
