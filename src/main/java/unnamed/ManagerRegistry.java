package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The USB-disk managers of the open pages; {@link UDiskMonitor} tells each of them when a disk is
 * mounted or removed.
 */
public class ManagerRegistry {
    public final List<UDiskManager> managers = new CopyOnWriteArrayList<>();

    public void register(UDiskManager manager) {
        if (manager != null && !managers.contains(manager)) {
            managers.add(manager);
        }
    }

    public void unregister(UDiskManager manager) {
        managers.remove(manager);
    }

    /** Tells every registered manager that the mounted disks changed. */
    public void notifyDisksChanged() {
        for (UDiskManager manager : managers) {
            manager.onDisksChanged();
        }
    }
}
