package unnamed;

import com.autonavi.framework.NodeFragmentBundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the result of a software update check (a bundle with "software_update") to the pages that
 * listen for it, for instance the about page and the settings menu.
 */
public final class SoftwareUpdateSender {
    /** Receives the update result bundles. */
    public interface Listener {
        void onSoftwareUpdate(NodeFragmentBundle bundle);
    }

    private static final SoftwareUpdateSender INSTANCE = new SoftwareUpdateSender();

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private volatile NodeFragmentBundle lastBundle;

    private SoftwareUpdateSender() {
    }

    public static SoftwareUpdateSender getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The last bundle sent; null before the first. */
    public NodeFragmentBundle getLastBundle() {
        return lastBundle;
    }

    public void send(NodeFragmentBundle bundle) {
        lastBundle = bundle;
        for (Listener l : listeners) {
            l.onSoftwareUpdate(bundle);
        }
    }
}
