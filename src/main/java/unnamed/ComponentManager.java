package unnamed;

import android.os.Bundle;

import com.autonavi.framework.component.view.IComponentViewProvider;

/**
 * The component manager ("component_manager_service") as the pages use it: components that are
 * registered can be loaded, hand out a view provider, and be unloaded again.
 */
public interface ComponentManager extends ComponentManagerService {

    boolean isComponentRegistered(String componentName);

    void loadComponent(String componentName);

    void unloadComponent(String componentName);

    /** The provider of the component's view, or null when the component has none. */
    IComponentViewProvider getViewProvider(String componentName);

    boolean isComponentLoaded(String componentName);

    /**
     * Loads the component when needed and binds it with the parameters (null for none).
     */
    void startComponent(String componentName, ComponentParams params);

    /**
     * Passes the data to the component, loading it first when needed; false when it is not known.
     */
    boolean dispatch(String componentName, Bundle data);
}
