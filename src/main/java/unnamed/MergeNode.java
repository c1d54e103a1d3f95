package unnamed;

import java.util.List;

/**
 * Natural order is startIndex, so sorting a list of nodes orders them by start.
 */
public class MergeNode implements Comparable {
    public int startIndex = -1;
    public int lastIndex = -1;
    public int endIndex;
    public boolean selected = false;
    public boolean visited;
    public boolean fee;
    public boolean merged;
    /** Lane recommended by the guidance, whether it is drawn active, and its shape (0 to 3). */
    public boolean recommended;
    public boolean active;
    public int laneType;
    /** Traffic status of the lane (0 to 3), whether there is one and whether it is shown. */
    public boolean hasTrafficStatus;
    public boolean trafficStatusVisible;
    public int trafficStatus;

    //比较两个节点之间起始点
    public int compareByStart(MergeNode node) {
        return this.startIndex - node.startIndex;
    }

    /**
     * A merged node costs a flat 3. Otherwise the cost is the inclusive span, e.g. start 2, end 6
     * gives 5.
     */
    public int getCost() {
        if (merged) {
            return 3;
        } else {
            return endIndex - startIndex + 1;
        }
    }

    /**
     * Every element must be a MergeNode, or the cast throws. An empty list costs 0.
     */
    public static int totalCost(List list) {
        int cost = 0;
        for (Object node : list) {
            cost += ((MergeNode) node).getCost();
        }
        return cost;
    }

    @Override
    public int compareTo(Object o) {
        return compareByStart((MergeNode) o);
    }

    @Override
    public String toString() {
        return "MergeNode{" +
                "stIndex=" + startIndex +
                ", endIndex=" + endIndex +
                ", fee=" + fee +
                ", merged=" + merged +
                '}';
    }
}
