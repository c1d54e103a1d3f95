/*
 * Abstract service type exposing a static table whose only row is StopGuideFuncs.funcs.
 */
package unnamed;

public abstract class GuideFuncTable extends BaseService {
    public static final ScreenEventCallbacks[][] defaultConfigs = new ScreenEventCallbacks[][]{StopGuideFuncs.funcs};
}
