/*
 * Applies a SlotSet's text and hint colors to a TextView, choosing for each color between two
 * resource ids held in a Coordinate.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

/**
 * 工具类：应用Text颜色
 */
public class TextColorHelper {

    public SlotSet style;

    /**
     * 应用
     *
     * @param textView       视图
     * @param isRequiredFont 是否重要字体
     */
    public void applyTextColors(TextView textView, boolean isRequiredFont) {
        // Nothing happens until setStyle has supplied a style; each color is set only if the style
        // provides it.
        if (null == style) {
            return;
        }
        if (null != style.getTextColor()) {
            textView.setTextColor(
                    resolveColorStateList(textView.getContext(), style.getTextColor(), isRequiredFont)
            );
        }

        if (null != style.getHintTextColor()) {
            textView.setHintTextColor(
                    resolveColorStateList(textView.getContext(), style.getHintTextColor(), isRequiredFont)
            );
        }
    }

    /**
     * The X value is used normally and the Y value only when isRequiredFont is true; either one is
     * loaded as a color-state-list resource id.
     */
    public final ColorStateList resolveColorStateList(Context context, Coordinate coordinate, boolean isRequiredFont) {
        int normalColor = coordinate.getXPosition();
        int selectedColor = isRequiredFont ? coordinate.getYPosition() : normalColor;
        return context.getResources().getColorStateList(selectedColor);
    }

    /**
     * 设置风格
     *
     * @param context 上下文
     * @param slotSet 风格
     */
    public void setStyle(Context context, SlotSet slotSet) {
        // The context is not used; only the style reference is kept for later applyTextColors
        // calls.
        style = slotSet;
    }
}
