/*
 * Keeps one state set per child drawable, parallel to the child list in the inherited constant
 * state, so a child's index is also its slot in stateSets. Subclasses decide in onStateChange
 * which child to show. Constant states built from another state share its stateSets array object,
 * and mutate calls the state's r only once, so a subclass can make its own copy there.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

public abstract class StateDrawable extends hk {
    public boolean mutated;
    public StateDrawableState state;

    public abstract static class StateDrawableState extends hk.c {
        public int[][] stateSets;

        /**
         * With a source state, the same array object is reused; without one, the array is sized by
         * the inherited f.
         */
        public StateDrawableState(StateDrawableState stateDrawableState, StateDrawable stateDrawable, Resources resources) {
            super(stateDrawableState, stateDrawable, resources);
            if (stateDrawableState != null) {
                this.stateSets = stateDrawableState.stateSets;
            } else {
                this.stateSets = new int[f()][];
            }
        }

        /**
         * Stores the set at the index the inherited a returns for the drawable. The array must
         * already have room at that index, or an ArrayIndexOutOfBoundsException follows.
         */
        public int addStateSet(int[] stateSet, Drawable drawable) {
            int index = a(drawable);
            this.stateSets[index] = stateSet;
            return index;
        }

        @Override
        public abstract void r();

        /**
         * Only the first h() slots are scanned, and the first match wins. StateSet.stateSetMatches
         * treats an empty stored set as a wildcard, so an empty set placed early hides every later
         * entry. Returns -1 when nothing matches.
         */
        public int indexOfStateSet(int[] stateSet) {
            int[][] sets = this.stateSets;
            int count = h();
            for (int i = 0; i < count; i++) {
                if (StateSet.stateSetMatches(sets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void o(int oldSize, int newSize) {
            super.o(oldSize, newSize);
            int[][] grown = new int[newSize][];
            System.arraycopy(this.stateSets, 0, grown, 0, oldSize);
            this.stateSets = grown;
        }
    }

    public StateDrawable(StateDrawableState stateDrawableState) {
        if (stateDrawableState != null) {
            h(stateDrawableState);
        }
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        super.applyTheme(theme);
        // Re-runs the state selection with the current state so a themed choice is picked right
        // away, not only at the next state change.
        onStateChange(getState());
    }

    @Override
    public void h(hk.c constantState) {
        super.h(constantState);
        if (constantState instanceof StateDrawableState) {
            this.state = (StateDrawableState) constantState;
        }
    }

    @Override
    public abstract boolean onStateChange(int[] stateSet);

    // Builds a state set from the attributes; attributes set to false are stored negated.
    public int[] parseStateSet(AttributeSet attributeSet) {
        // Attributes without an android resource id, along with id and drawable, are skipped. For
        // example, state_pressed="true" state_enabled="false" drawable="@d" gives [pressed,
        // -enabled], trimmed to those two entries.
        int attributeCount = attributeSet.getAttributeCount();
        int[] states = new int[attributeCount];
        int count = 0;
        for (int index = 0; index < attributeCount; index++) {
            int attributeNameResource = attributeSet.getAttributeNameResource(index);
            if (!(attributeNameResource == 0 || attributeNameResource == android.R.attr.id || attributeNameResource == android.R.attr.drawable)) {
                int nextCount = count + 1;
                if (!attributeSet.getAttributeBooleanValue(index, false)) {
                    attributeNameResource = -attributeNameResource;
                }
                states[count] = attributeNameResource;
                count = nextCount;
            }
        }
        return StateSet.trimStateSet(states, count);
    }

    @Override
    public Drawable mutate() {
        // The super.mutate() check keeps the state untouched if the parent returned a different
        // object, and the mutated flag keeps r from running twice.
        if (!this.mutated && super.mutate() == this) {
            this.state.r();
            this.mutated = true;
        }
        return this;
    }
}
