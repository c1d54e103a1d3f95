package unnamed;

import com.autonavi.gbl.guide.model.SuggestChangePathReason;

/**
 * The engine's suggestion to change to another path during guidance: the path driven now, the
 * suggested one and why.
 */
public class SuggestPathInfo {
    public SuggestChangePathReason reason;
    public long oldPathId;
    public long newPathId;
}
