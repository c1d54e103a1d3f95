/*
 * Gives AdapterFuncTable a fixed two-dimensional table of ScreenEventCallbacks built from four
 * static arrays, reports a position count of 1 and tags itself MainModuleFuncGroup. The nested
 * interfaces describe the shapes that entries take: pending-intent bridges, activity and
 * window-focus handlers, launch toggles and flag setters.
 */
package unnamed;

import android.app.Activity;

/**
 * Function group whose entries come from the shared handlerTable. getFunc adds
 * nothing to the superclass lookup.
 */
public class MainModuleFuncGroup extends AdapterFuncTable {
    /**
     * Rows follow the order of the four source arrays, and the superclass reaches them through
     * getFuncRepository.
     */
    public static final ScreenEventCallbacks[][] handlerTable = new ScreenEventCallbacks[][]{
        WifiSettingLaunchers.launchers,
        DysmorphismAdapterFuncRepository.values,
        MapOperateReceivers.RECEIVERS,
        FlagSetters.flagSetters
    };

    public interface FuncBridge extends ScreenEventCallbacks, ScreenEventCallbacks.PendingIntentProvider {
    }

    public interface ActivityFunc extends ScreenEventCallbacks, ScreenEventCallbacks.WindowFocusListener {

        void setDysmorphismState(Activity activity, boolean isFull);

        boolean isDysmorphismState();

    }

    public interface ToggleFunc extends ScreenEventCallbacks {

        boolean launch();

    }

    public interface ParamFunc extends ScreenEventCallbacks {

        int applyFlags(int flags, int target, boolean enable);

    }

    @Override
    public ScreenEventCallbacks getFunc(int index) {
        return super.getFunc(index);
    }

    @Override
    public ScreenEventCallbacks[][] getFuncRepository() {
        return handlerTable;
    }

    @Override
    public int getPositionCount() {
        return 1;
    }

    @Override
    public String createTag() {
        return "MainModuleFuncGroup";
    }
}
