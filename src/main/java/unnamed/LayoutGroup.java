/*
 * Collects widgets into a numbered group with an orientation and measures them in a LinearSystem.
 * Each instance takes the next groupId from the static counter, starting at 0. measure hands a
 * non-empty item list to layoutGroup, which adds the container and children to the system, applies
 * chains where the container's counters allow, solves, saves each child's ItemBounds and returns
 * the container's extent. updateLinks copies items into the linked group and drops empty groups
 * from the shared list.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class LayoutGroup  {
    public ArrayList items = new ArrayList();
    public boolean selected = false;
    public int orientation;
    public ArrayList itemBounds = null;
    public int linkedGroupId = -1;
    public int groupId = idCounter++;
    public static int idCounter = 0;

    /**
     * contains uses equals, so a widget already present is not added again and false is returned.
     */
    public boolean addItem( ConstraintWidget item ) {
        if ( this.items.contains(item) ) {
            return false;
        }
        this.items.add(item);
        return true;
    }

    public int measure(LinearSystem system, int go) {
        // The empty check keeps layoutGroup from calling get(0) on an empty list.
        if ( items.size() == 0 ) {
            return 0;
        }

        return layoutGroup(system, items, go);
    }

    public void updateLinks(ArrayList all) {
        int size = items.size();
        // Only a linked, non-empty group merges into each group in all whose groupId matches. An
        // empty group then removes itself from all, so a caller walking all by index sees its size
        // shrink.
        if (linkedGroupId != -1 && size > 0) {
            for (int i=0; i<all.size(); i++) {
                LayoutGroup group = (LayoutGroup)all.get(i);
                if (linkedGroupId == group.groupId) {
                    // apply link
                    applyLinkedGroup(orientation, group);
                }
            }
        }
        if (size == 0) {
            all.remove(this);
        }
    }

    public int getGroupId() {
        return groupId;
    }

    public int getOrientation() {
        return orientation;
    }

    public class ItemBounds {
        public int left, top, right, bottom;
        public int extra;
        public int layer;
        public WeakReference itemRef;

        /**
         * Stores the values system.x gives for the item's H, I, J, K and L, with layer set to the
         * orientation passed to layoutGroup. The widget itself is held only weakly.
         */
        public ItemBounds(ConstraintWidget item, LinearSystem system, int layer) {
            itemRef = new WeakReference(item);
            left = system.x(item.H);
            top = system.x(item.I);
            right = system.x(item.J);
            bottom = system.x(item.K);
            extra = system.x(item.L);
            this.layer = layer;
        }
    }

    public LayoutGroup(int o) {
        orientation = o;
    }

    /**
     * Items are copied, not moved: they stay here and are added to group unless already there.
     * Each gets the group's id in A0 for orientation 0, or in B0 for any other value.
     */
    public void applyLinkedGroup(int orientation, LayoutGroup group) {
        for (Iterator<ConstraintWidget> iter = items.iterator(); iter.hasNext(); ) {
            ConstraintWidget widget = iter.next();
            group.addItem(widget);
            if (orientation == 0) {
                widget.A0 = group.getGroupId();
            } else {
                widget.B0 = group.getGroupId();
            }
        }

        linkedGroupId = group.groupId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        String d = orientationName() + " [" + groupId + "] <";
        for (Iterator<ConstraintWidget> iter = items.iterator(); iter.hasNext(); ) {
            ConstraintWidget item = iter.next();
            d += " " + item.r();
        }
        d += " >";
        return d;
    }

    public final String orientationName() {
        String o = "Unknown";

        if (orientation == 0) {
            o = "Horizontal";
        } else if (orientation == 1) {
            o = "Vertical";
        } else if (orientation == 2) {
            o = "Both";
        }

        return o;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    // Solves the group's widgets in the given system and returns the parent's extent along the orientation
    public final int layoutGroup(LinearSystem system, ArrayList items, int orientation) {
        int dx;
        ConstraintWidget item0 = (ConstraintWidget)items.get(0);
        ConstraintWidgetContainer widget = (ConstraintWidgetContainer)(item0.I());
        system.D();
        widget.g(system, false);

        for (int i = 0; i < items.size(); i++) {
            ConstraintWidget child = (ConstraintWidget)items.get(i);
            child.g(system, false);
        }

        // Chains apply only for orientation 0 with N0 above 0, or orientation 1 with O0 above 0;
        // orientation 2 applies none.
        if ( orientation == 0 && widget.N0 > 0 ) {
            ChainConstraints.applyChains(widget, system, items, 0);
        }
        if ( orientation == 1 && widget.O0 > 0 ) {
            ChainConstraints.applyChains(widget, system, items, 1);
        }


        try {
            system.z();
        } catch (Exception e){
            e.printStackTrace();
            itemBounds = null;
            system.D();
            return 0;
        }
        itemBounds = new ArrayList();

        for (int i = 0; i < items.size(); i++) {
            ConstraintWidget child = (ConstraintWidget)items.get(i);
            ItemBounds item = new ItemBounds(child, system, orientation);
            itemBounds.add(item);
        }

        // Orientation 0 returns the container's J minus H, e.g. 110 - 10 = 100. Orientations 1, 2
        // and any other value take the else branch and return K minus I.
        if (orientation == 0) {
            int left = system.x(widget.H);
            int right = system.x(widget.J);
            dx = right - left;
            system.D();
        } else {
            int top = system.x(widget.I);
            int bottom = system.x(widget.K);
            dx = bottom - top;
            system.D();
        }

        return dx;
    }
}
