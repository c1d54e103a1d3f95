package unnamed;

import java.util.ArrayList;

/**
 * One row of a route's station list: the start (type 0), a group of maneuvers (1), a maneuver
 * (2) or the end (3), with its name, distance text, icons and, for a group, its steps.
 */
public class RouteBrowserInfo {
    /** 0 start, 1 maneuver group, 2 maneuver, 3 end. */
    public int type;
    public int index;
    public String name;
    /** The distance as shown (formatted). */
    public String distance;
    /** The group's own distance text. */
    public String sectionDistance;
    /** The group's tolls and traffic lights as text. */
    public String extraInfo;
    public String description;
    /** The maneuver (the assisting action when there is one). */
    public int action;
    public boolean rightPassArea;
    /** The icon in the list, -1 until set. */
    public int iconId = -1;
    /** The icon in the detail, -1 until set. */
    public int detailIconId = -1;
    public ArrayList<Step> steps = new ArrayList<>();

    /** One maneuver inside a group. */
    public static class Step {
        public int index;
        public int iconId = -1;
        public int detailIconId = -1;
        public int assistAction;
        public String description;
        public String distance;
    }
}
