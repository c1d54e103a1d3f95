/*
 * Shows either the pressed or the normal icon resource of a bound SlotSet on an ImageView. Until
 * bind supplies a set that has icons, applyIcon leaves the view unchanged.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public class ImageResourceHelper {

    public SlotSet iconSource;

    /**
     * 控制icon状态
     */
    public void applyIcon(ImageView view, boolean clicked) {
        if (null != iconSource && null != iconSource.getIcons()) {
            view.setImageResource(clicked ? iconSource.getIcons().getPressedResId() : iconSource.getIcons().getNormalResId());
        }
    }

    public void bind(Context context, SlotSet data) {
        iconSource = data;
    }
}
