/*
 * Supplies FuncTable.funcs as its repository, a position count of 7 and a fixed tag. It also
 * declares three callback interfaces, of which VehicleStatusFunc adds getLampStatus to the
 * pending-intent provider contract.
 */
package unnamed;

/**
 * 车身模块周边的功能组
 */
public class VehicleModuleFuncGroup extends AdapterFuncTable {
    @Override
    public ScreenEventCallbacks[][] getFuncRepository() {
        return FuncTable.funcs;
    }

    @Override
    public int getPositionCount() {
        return 7;
    }

    @Override
    public String createTag() {
        return "VehicleModuleFuncGroup";
    }

    public interface VehicleFunc extends ScreenEventCallbacks, ScreenEventCallbacks.PendingIntentProvider {
    }

    public interface VehicleStatusFunc extends ScreenEventCallbacks, ScreenEventCallbacks.PendingIntentProvider {
        int getLampStatus();

    }

    public interface VehicleEventFunc extends ScreenEventCallbacks, ScreenEventCallbacks.IntentResultHandler {
    }
}
