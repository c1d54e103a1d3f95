/*
 * Turns styled XML attributes into a SlotSet of eight slots, each an optional pair of resource
 * ids. parseStyleAttributes obtains a TypedArray for StyleableIds.slotAttrs, fills every slot
 * through makeResourcePair, then recycles the array.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public abstract class AttrStyleParser {
    /**
     * Reads two resource ids from one TypedArray and stores them as x and y. Since -1 is the
     * not-set default, the pair is null unless both indices hold an id; a set first id with an
     * unset second still yields null.
     */
    public static Coordinate makeResourcePair(TypedArray a, int position, int flag) {
        int first = a.getResourceId(position, -1);
        if (first == -1) {
            return null;
        }

        int second = a.getResourceId(flag, -1);
        if (second == -1) {
            return null;
        }
        Coordinate pair = new Coordinate();
        pair.setXPosition(first);
        pair.setYPosition(second);
        return pair;
    }

    public static SlotSet parseStyleAttributes(Context context, AttributeSet attrs) {
        SlotSet slotSet = new SlotSet();
        if (attrs == null) {
            return slotSet;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.slotAttrs);

        slotSet.setSlotC(makeResourcePair(a, StyleableIds.slotCFirst, StyleableIds.slotCSecond));
        slotSet.setSlotA(makeResourcePair(a, StyleableIds.slotAFirst, StyleableIds.slotASecond));

        slotSet.setSlotD(makeResourcePair(a, StyleableIds.slotDFirst, StyleableIds.slotDSecond));
        slotSet.setSlotH(makeResourcePair(a, StyleableIds.slotHFirst, StyleableIds.slotHSecond));
        slotSet.setSlotE(makeResourcePair(a, StyleableIds.slotEFirst, StyleableIds.slotESecond));
        slotSet.setSlotG(makeResourcePair(a, StyleableIds.slotGFirst, StyleableIds.slotGSecond));
        slotSet.setSlotF(makeResourcePair(a, StyleableIds.slotFFirst, StyleableIds.slotFSecond));
        slotSet.setSlotB(makeResourcePair(a, StyleableIds.slotBFirst, StyleableIds.slotBSecond));

        // Recycled only after all eight reads, since a recycled TypedArray must not be read again.
        a.recycle();
        return slotSet;
    }
}
