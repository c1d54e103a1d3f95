package unnamed;

import com.autonavi.service.inter.IComponentManager;

/**
 * The component manager as registered under "component_manager_service": which optional
 * components (for instance a car maker's skin) the app has and allows.
 */
public interface ComponentManagerService extends IComponentManager {

    /**
     * Whether the component is both present and allowed to act in this build.
     */
    boolean isComponentAllowed(String componentName);

    /**
     * Whether the component is present, allowed or not.
     */
    boolean containsComponent(String componentName);
}
