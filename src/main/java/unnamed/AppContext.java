/*
 * Holds app-wide state in one shared instance: the Application and DeviceEnvironment set from
 * outside, and an AutoEventProcessor built by reflection when the instance is constructed. Handler
 * access, delayed posting and environment updates all go through that processor, and they do
 * nothing or return null if building it failed. Holder and MultiScreenHolder create their single
 * instances on the first getInstance call, through class initialization. getUserLocation is static
 * and reads the position through the service registry, not through this instance.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;

import com.autonavi.eaglet.multiscreen.IMultiScreenHandler;
import com.autonavi.eaglet.multiscreen.MultiScreenImpl;
import com.autonavi.eaglet.uisurface.AutoEventProcessor;

import java.lang.reflect.Constructor;

public class AppContext {
    public Application application;
    public DeviceEnvironment listener;
    /**
     * volatile so that the double-checked creation in initProcessor shows other threads a fully
     * built processor.
     */
    public volatile AutoEventProcessor eventProcessor;

    /**
     * Set when the running app version cannot take data online, so the pages offer no "go online
     * first" way out; false unless a build sets it.
     */
    public static volatile boolean incompatibleVersion;

    public static boolean isIncompatibleVersion() {
        return incompatibleVersion;
    }

    public AppContext() {
        initProcessor();
    }

    /**
     * Double-checked locking on the AutoEventProcessor class object keeps concurrent callers from
     * building two processors. Any reflection failure is printed and leaves eventProcessor null.
     */
    public final void initProcessor() {
        if (this.eventProcessor == null) {
            synchronized (AutoEventProcessor.class) {
                if (this.eventProcessor == null) {
                    try {
                        // Reading a static field makes sure the class is initialized first
                        boolean initialized = AutoEventProcessor.initialized;
                        Class cls = AutoEventProcessor.class;
                        // The declared no-argument constructor is called after
                        // setAccessible(true), so creation works even when that constructor is not
                        // public.
                        Constructor declaredConstructor = cls.getDeclaredConstructor();
                        declaredConstructor.setAccessible(true);
                        this.eventProcessor = (AutoEventProcessor) declaredConstructor.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The user's position as "longitude,latitude" (from the app's locator), or "" when the position
     * is not known.
     */
    public static String getUserLocation() {
        Object app = AppContextHolder2.appContext;
        // A null appContext also fails this check and yields an empty string.
        if (!(app instanceof ServiceRegistry)) {
            return "";
        }
        com.autonavi.service.api.Locator locator =
                (com.autonavi.service.api.Locator) ((ServiceRegistry) app).getService("locator_service");
        // A missing locator service and a locator with no latest position both end in an empty
        // string.
        com.autonavi.common.model.GeoPoint point = locator != null ? locator.getLatestPosition() : null;
        return point != null ? point.getLongitude() + "," + point.getLatitude() : "";
    }

    public static AppContext getInstance() {
        return Holder.getInstance();
    }

    /**
     * Without a processor the runnable is dropped and never runs.
     */
    public void postDelayed2(final Runnable runnable, final long delayMillis) {
        if (this.eventProcessor != null) {
            this.eventProcessor.getHandler().postDelayed(runnable, delayMillis);
        }
    }

    public Application getApplication() {
        return this.application;
    }

    public DeviceEnvironment getListener() {
        return listener;
    }

    public Handler getHandler() {
        if (this.eventProcessor != null) {
            return this.eventProcessor.getHandler();
        }
        return null;
    }

    public EventProcessor getEventProcessor() {
        return eventProcessor;
    }

    public IMultiScreenHandler getMultiScreenHandler() {
        return MultiScreenHolder.getInstance();
    }

    public void setApplication(Application application2) {
        this.application = application2;
    }

    /**
     * The listener is stored even when no processor exists; when one does exist, it also becomes
     * the processor's environment.
     */
    public void setListener(DeviceEnvironment listener1) {
        this.listener = listener1;
        if (this.eventProcessor != null) {
            this.eventProcessor.setEnvironment(this.listener);
        }
    }

    public static abstract class Holder {
        /**
         * Created once, when Holder is first initialized; the JVM runs class initialization a
         * single time, so concurrent first calls get the same AppContext.
         */
        public static final AppContext instance = new AppContext();

        public static AppContext getInstance() {
            return instance;
        }
    }

    public static abstract class MultiScreenHolder {
        public static final MultiScreenImpl instance = new MultiScreenImpl();

        public static MultiScreenImpl getInstance() {
            return instance;
        }
    }
}
