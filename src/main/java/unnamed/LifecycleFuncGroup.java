/*
 * Function table tagged LifecycleModuleFuncGroup that reports two positions but supplies an empty
 * callback repository.
 */
package unnamed;

public class LifecycleFuncGroup extends AdapterFuncTable {
    @Override
    public String createTag() {
        return "LifecycleModuleFuncGroup";
    }

    @Override
    public ScreenEventCallbacks[][] getFuncRepository() {
        // The outer array has zero length, so there are no callback rows to dispatch.
        return new ScreenEventCallbacks[0][];
    }

    @Override
    public int getPositionCount() {
        return 2;
    }
}
