package unnamed;

import com.autonavi.auto.autostart.BasicLifeCycle;
import com.autonavi.core.utils.Logger;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.module.event.IAutoMapEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts the engine in phases: the basic phase (base libraries, favourites, offline data) first;
 * once it succeeded (state 2) the background service runs the early, skippable, main, secondary,
 * late and optional phases in that order. The later phases run the start tasks that modules add
 * to them (addTask). When the app exits, every phase is released.
 */
public final class EngineLauncher {
    private static volatile EngineLauncher instance;

    public final String tag = "[launch].EngineLauncher";
    /** Whether this start was made by the device's auto start (boot), not by the user. */
    public volatile boolean isAutoStartup;

    public final BaseLifeCycle basicLifeCycle = new BasicLifeCycle();
    public final TaskLifeCycle earlyLifeCycle = new TaskLifeCycle("early");
    public final TaskLifeCycle skippableLifeCycle = new TaskLifeCycle("skippable");
    public final TaskLifeCycle mainLifeCycle = new TaskLifeCycle("main");
    public final TaskLifeCycle secondaryLifeCycle = new TaskLifeCycle("secondary");
    public final TaskLifeCycle lateLifeCycle = new TaskLifeCycle("late");
    public final TaskLifeCycle optionalLifeCycle = new TaskLifeCycle("optional");

    public final MapEventRegistrar mapEventManager = new MapEventRegistrar();
    /** Registered on start: when the app exits, the phases are released (the last started first). */
    public final IAutoMapEvent.ExitListener mapEvent = new IAutoMapEvent.ExitListener() {
        @Override
        public void onExit() {
            Logger.logDebug(tag, "onExit: release");
            release();
        }
    };

    private EngineLauncher() {
    }

    public static EngineLauncher getInstance() {
        if (instance == null) {
            synchronized (EngineLauncher.class) {
                if (instance == null) {
                    instance = new EngineLauncher();
                }
            }
        }
        return instance;
    }

    /** Releases the phases, the last started first. */
    public void release() {
        optionalLifeCycle.release();
        lateLifeCycle.release();
        secondaryLifeCycle.release();
        mainLifeCycle.release();
        skippableLifeCycle.release();
        earlyLifeCycle.release();
        basicLifeCycle.release();
    }

    /** A phase that runs the start tasks added to it, in the order they were added. */
    public static final class TaskLifeCycle extends BaseLifeCycle {
        private final String name;
        private final List<Runnable> tasks = new CopyOnWriteArrayList<Runnable>();
        private final List<Runnable> releaseTasks = new CopyOnWriteArrayList<Runnable>();

        TaskLifeCycle(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** Adds a task to run when the phase starts, and one (may be null) to run when it is released. */
        public void addTask(Runnable task, Runnable releaseTask) {
            if (task != null) {
                tasks.add(task);
            }
            if (releaseTask != null) {
                releaseTasks.add(releaseTask);
            }
        }

        /** Runs every task; a task that throws fails the phase, the others still run. */
        @Override
        public void initImpl() {
            boolean failed = false;
            for (Runnable task : tasks) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Logger.logError(tag, "start task of phase {?} failed", e, name);
                    failed = true;
                }
            }
            state = failed ? STATE_FAILED : STATE_DONE;
            notifyFinished();
        }

        @Override
        public void releaseImpl() {
            for (Runnable task : releaseTasks) {
                task.run();
            }
        }
    }

    /** Registers the engine's map events with the map service. */
    public static final class MapEventRegistrar {
        public void register(IAutoMapEvent[] events) {
            Object service = AppContextHolder2.application instanceof ServiceRegistry
                    ? ((ServiceRegistry) AppContextHolder2.application).getService("module_service_basemap") : null;
            if (service instanceof IModuleMapService) {
                ((IModuleMapService) service).registerMapEvents(events);
            }
        }
    }
}
