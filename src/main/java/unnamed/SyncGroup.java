package unnamed;

import com.autonavi.auto.remote.model.BaseSync;

import java.util.ArrayList;
import java.util.List;

/** A group of the USB sync list (a province, the current city, the updates ...) and its rows. */
public class SyncGroup {
    public String title;
    /** Groups with a higher priority come first. */
    public int priority;
    public boolean isCurrentCity;
    public final List<BaseSync> children = new ArrayList<>();
}
