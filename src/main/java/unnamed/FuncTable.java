package unnamed;

/**
 * Function repository of the vehicle group (group 7). Row order is the position used by the
 * adapter configs: 0 lamp status, 1 ACC on/off, 2 external dashboard.
 */
public abstract class FuncTable {
    public static final ScreenEventCallbacks[][] funcs = new ScreenEventCallbacks[][]{
            LampStatusFuncRepository.funcs,
            AccOffOnReceivers.receivers,
            ExtDashBoardFuncs.handlers
    };
}
