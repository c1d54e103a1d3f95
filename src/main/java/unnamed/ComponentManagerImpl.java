package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.autonavi.amapauto.component.anno.ServiceComponent;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.component.view.IComponentViewProvider;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The component manager registered as "component_manager_service": knows the optional components
 * of this build by identifier (the class that carries @ServiceComponent with that identifier),
 * creates them on demand, binds, messages and unbinds them. A component whose class is not in the
 * build is not there: hasComponent answers false for it.
 */
public class ComponentManagerImpl implements ComponentManager {
    private static final String TAG = "ComponentManager";

    /** Identifier -> class name of the components this build knows. */
    private static final Map<String, String> KNOWN = new HashMap<>();

    static {
        KNOWN.put("business", "com.autonavi.amapauto.business.devices.component.BusinessComponentService");
        KNOWN.put("track", "com.autonavi.amapauto.track.TrackComponentService");
    }

    private final Context context;
    private final Map<String, BaseComponent> loaded = new LinkedHashMap<>();

    public ComponentManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        Logger2.debug(TAG, "init known components {?}", KNOWN.keySet());
    }

    @Override
    public synchronized void release() {
        for (BaseComponent component : loaded.values()) {
            component.onUnbind();
        }
        loaded.clear();
    }

    @Override
    public void addComponent(String componentName, String pageId, NodeFragmentBundle displayBundle,
            NodeFragmentBundle addComponentBundle) {
        Bundle extras = new Bundle();
        extras.putString("page_id", pageId);
        startComponent(componentName, new ComponentParams(extras));
    }

    @Override
    public boolean hasComponent(String componentName) {
        return isComponentRegistered(componentName);
    }

    @Override
    public synchronized Component getComponent(String componentName) {
        return loaded.get(componentName);
    }

    @Override
    public boolean isComponentAllowed(String componentName) {
        return isComponentRegistered(componentName);
    }

    @Override
    public boolean containsComponent(String componentName) {
        return isComponentRegistered(componentName);
    }

    @Override
    public boolean isComponentRegistered(String componentName) {
        return componentClass(componentName) != null;
    }

    @Override
    public synchronized boolean isComponentLoaded(String componentName) {
        return loaded.containsKey(componentName);
    }

    @Override
    public synchronized void loadComponent(String componentName) {
        if (loaded.containsKey(componentName)) {
            return;
        }
        Class<?> cls = componentClass(componentName);
        if (cls == null) {
            Logger2.debug(TAG, "loadComponent unknown component {?}", componentName);
            return;
        }
        try {
            BaseComponent component = (BaseComponent) cls.getDeclaredConstructor().newInstance();
            component.setAutoContext(context);
            loaded.put(componentName, component);
        } catch (Exception e) {
            Logger2.debug(TAG, "loadComponent {?} failed: {?}", componentName, e.toString());
        }
    }

    @Override
    public synchronized void unloadComponent(String componentName) {
        BaseComponent component = loaded.remove(componentName);
        if (component != null) {
            component.onUnbind();
        }
    }

    @Override
    public void startComponent(String componentName, ComponentParams params) {
        loadComponent(componentName);
        BaseComponent component;
        synchronized (this) {
            component = loaded.get(componentName);
        }
        if (component != null) {
            component.onBind(componentName, params != null ? params : new ComponentParams());
        }
    }

    @Override
    public boolean dispatch(String componentName, Bundle data) {
        loadComponent(componentName);
        BaseComponent component;
        synchronized (this) {
            component = loaded.get(componentName);
        }
        if (component == null) {
            return false;
        }
        component.onDispatch(data);
        return true;
    }

    @Override
    public synchronized IComponentViewProvider getViewProvider(String componentName) {
        Object component = loaded.get(componentName);
        return component instanceof IComponentViewProvider ? (IComponentViewProvider) component : null;
    }

    /**
     * The component's class when it is in this build and carries the identifier; null otherwise.
     */
    private static Class<?> componentClass(String componentName) {
        String className = componentName == null ? null : KNOWN.get(componentName);
        if (className == null) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(className);
            ServiceComponent annotation = cls.getAnnotation(ServiceComponent.class);
            if (annotation == null || !componentName.equals(annotation.componentIdentifier())
                    || !BaseComponent.class.isAssignableFrom(cls)) {
                return null;
            }
            return cls;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
