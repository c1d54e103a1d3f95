package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter the search service offers for a result ("classify"): its name, the keyword value it
 * adds to the search, the value now chosen in it, and its sub-filters (null when it has none).
 */
public class ClassifyInfo {
    public String name = "";
    public String value = "";
    public String checkedValue = "";
    public List<ClassifyInfo> children;

    /** A deep copy, so the page can change its copy without touching the result. */
    public ClassifyInfo copy() {
        ClassifyInfo copy = new ClassifyInfo();
        copy.name = name;
        copy.value = value;
        copy.checkedValue = checkedValue;
        if (children != null) {
            copy.children = new ArrayList<ClassifyInfo>();
            for (ClassifyInfo child : children) {
                copy.children.add(child.copy());
            }
        }
        return copy;
    }
}
