package com.autonavi.amapauto.framework;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads the app's native libraries: each registered with the libraries it needs, loaded after
 * them, in the order set (the others after it). A library is looked for in the added folders by
 * priority (lowest first; the empty folder means the system's library path). A blocked library
 * is loaded only once it is unblocked (its file is being copied). Flag 1 marks an optional
 * library: failing to load it is no error.
 */
public class LibraryLoader {
    public static final int RESULT_LOADED = 0;
    public static final int RESULT_OPTIONAL_MISSING = 1;
    public static final int RESULT_FAILED = 2;
    public static final int FLAG_OPTIONAL = 1;

    private static final String TAG = "LibraryLoader";

    private static final class Library {
        final String name;
        final int flag;
        final String[] dependencies;

        Library(String name, int flag, String[] dependencies) {
            this.name = name;
            this.flag = flag;
            this.dependencies = dependencies != null ? dependencies : new String[0];
        }
    }

    private static final class LibraryPath {
        final String path;
        final int priority;

        LibraryPath(String path, int priority) {
            this.path = path;
            this.priority = priority;
        }
    }

    private final Map<String, Library> libraries = new LinkedHashMap<String, Library>();
    private final Map<String, Integer> results = new HashMap<String, Integer>();
    private final Set<String> blocked = new HashSet<String>();
    private final List<LibraryPath> paths = new ArrayList<LibraryPath>();
    private String[] order = new String[0];

    public synchronized void registerLibrary(String name, int flag, String[] dependencies) {
        libraries.put(name, new Library(name, flag, dependencies));
    }

    public synchronized void setOrder(String[] order) {
        this.order = order != null ? order : new String[0];
    }

    /** Marks a library as loaded already (by someone else). */
    public synchronized void loadedLibrary(String name) {
        results.put(name, RESULT_LOADED);
    }

    public synchronized void blockLibrary(String name) {
        blocked.add(name);
    }

    public synchronized void unblockLibrary(String name) {
        blocked.remove(name);
        notifyAll();
    }

    public synchronized void addLibraryPath(String path, int priority) {
        paths.add(new LibraryPath(path, priority));
        Collections.sort(paths, new Comparator<LibraryPath>() {
            @Override
            public int compare(LibraryPath a, LibraryPath b) {
                return a.priority < b.priority ? -1 : (a.priority == b.priority ? 0 : 1);
            }
        });
    }

    /** Loads every registered library: those of the order first, then the rest. */
    public void run() {
        List<String> names = new ArrayList<String>();
        synchronized (this) {
            Collections.addAll(names, order);
            for (String name : libraries.keySet()) {
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }
        for (String name : names) {
            loadLibrary(name);
        }
    }

    /**
     * Loads the library after the libraries it needs, waiting while it is blocked.
     *
     * @return {@link #RESULT_LOADED}, {@link #RESULT_OPTIONAL_MISSING} or {@link #RESULT_FAILED}
     */
    public int loadLibrary(String name) {
        return loadLibrary(name, new HashSet<String>());
    }

    private int loadLibrary(String name, Set<String> visiting) {
        Library library;
        synchronized (this) {
            Integer done = results.get(name);
            if (done != null) {
                return done;
            }
            library = libraries.get(name);
            if (library == null) {
                library = new Library(name, 0, null);
            }
        }
        if (!visiting.add(name)) {
            Log.w(TAG, "dependency cycle at " + name);
            return RESULT_FAILED;
        }
        int result = RESULT_LOADED;
        for (String dependency : library.dependencies) {
            if (loadLibrary(dependency, visiting) == RESULT_FAILED) {
                result = RESULT_FAILED;
            }
        }
        if (result != RESULT_FAILED) {
            waitUntilUnblocked(name);
            result = load(name) ? RESULT_LOADED : RESULT_FAILED;
        }
        if (result == RESULT_FAILED && library.flag == FLAG_OPTIONAL) {
            result = RESULT_OPTIONAL_MISSING;
        }
        synchronized (this) {
            results.put(name, result);
        }
        Log.i(TAG, "load " + name + " result " + result);
        return result;
    }

    private synchronized void waitUntilUnblocked(String name) {
        while (blocked.contains(name)) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private boolean load(String name) {
        List<LibraryPath> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<LibraryPath>(paths);
        }
        if (snapshot.isEmpty()) {
            snapshot.add(new LibraryPath("", 0));
        }
        for (LibraryPath path : snapshot) {
            try {
                if (path.path.isEmpty()) {
                    System.loadLibrary(name);
                    return true;
                }
                File file = new File(path.path, "lib" + name + ".so");
                if (file.exists()) {
                    System.load(file.getAbsolutePath());
                    return true;
                }
            } catch (Throwable e) {
                Log.w(TAG, "load " + name + " from '" + path.path + "': " + e);
            }
        }
        return false;
    }
}
