/*
 * Sets a view's background resource from the configured slot A, choosing its selected or normal
 * background; with no config or no slot the view is left unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class ViewBackgroundHelper {
    public SlotSet config;

    public void applyBackground(View view, boolean selected) {
        if (this.config != null && this.config.getSlotA() != null) {
            view.setBackgroundResource(selected ? this.config.getSlotA().getSelectedBackground() : this.config.getSlotA().getNormalBackground());
        }
    }

    public void setConfig(Context context, SlotSet slotSet) {
        // The context argument is not used; only the slot set is kept.
        this.config = slotSet;
    }
}
