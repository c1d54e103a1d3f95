/*
 * Builds one help-category button as a RelativeLayout holding two thin divider lines, an optional
 * centered label and a day/night selector background passed to an adapter factory. The constructor
 * reads the OfflineHelpCategroy styled attributes once, adds the dividers and label as children,
 * picks the background drawables and recycles the attribute array. applyState later switches
 * selection, divider visibility and label selection together, then reapplies the skin. It relies
 * on the constructor having created both dividers.
 */
package com.autonavi.map.help.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.autonavi.amapauto.R;
import com.autonavi.skin.ResBean;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.skin.view.SkinView;

import unnamed.SkinManager;
import unnamed.HelpCategoryAdapterFactory;
import unnamed.HelpCategoryBtnContract;
import unnamed.Logger;
import unnamed.SkinUtils;
import unnamed.SkinResConfig;

public class AutoHelpCategoryBtnView extends RelativeLayout implements HelpCategoryBtnContract {

    /**
     * Slot of the button within its list; in applyState only TOP changes anything, by hiding the
     * top divider.
     */
    public enum EAutoHelpCategoryBtn {
        TOP, MIDDLE, BOTTOM
    }

    private SkinView bottomDivider;
    private SkinView topDivider;

    private Context context;
    private CategoryBtnAdapter adapter;
    private SkinTextView contentText;

    public AutoHelpCategoryBtnView(Context context) {
        this(context, null);
    }

    public AutoHelpCategoryBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * TOP hides the top divider and every other position shows it; the right-hand line shows only
     * while unselected. Example: (true, MIDDLE) leaves the top divider visible, hides the right
     * line and selects the label. The skin is reapplied last so selector drawables pick up the new
     * selected state.
     */
    public final void applyState(boolean selected, EAutoHelpCategoryBtn position) {
        super.setSelected(selected);
        topDivider.setVisibility(position == EAutoHelpCategoryBtn.TOP ? View.GONE : View.VISIBLE);
        bottomDivider.setVisibility(!selected ? View.VISIBLE : View.GONE);
        // contentText stays null when the layout gave no CategroyContent text.
        if (this.contentText != null)
            this.contentText.setSelected(selected);
        SkinManager.getInstance().updateSkin(this, true);
    }

    @Override
    public CategoryBtnAdapter getAdpter() {
        return this.adapter;
    }

    public AutoHelpCategoryBtnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Every attribute read below comes from this array, so it is recycled only at the end of
        // the constructor.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OfflineHelpCategroy);
        topDivider = new SkinView(this.context);
        SkinUtils.setBackground(topDivider, R.color.auto_color_c0ccdc, R.color.auto_color_c0ccdc_night);

        // Top divider: full width, auto_dimen2_1 tall, pinned to the top edge.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.auto_dimen2_1));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        topDivider.setLayoutParams(layoutParams);
        addView(topDivider);

        bottomDivider = new SkinView(this.context);
        SkinUtils.setBackground(bottomDivider, R.color.auto_color_c0ccdc, R.color.auto_color_c0ccdc_night);
        // Despite its name, bottomDivider is laid out as a vertical line: auto_dimen2_1 wide, full
        // height, aligned to the right edge.
        layoutParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.auto_dimen2_1), LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        bottomDivider.setLayoutParams(layoutParams);
        addView(bottomDivider);

        String content = typedArray.getString(R.styleable.OfflineHelpCategroy_CategroyContent);
        // A label is created only for a non-empty CategroyContent; otherwise the button has no
        // text child.
        if (!TextUtils.isEmpty(content)) {
            if (this.contentText != null)
                this.contentText.setText(content);
            else {
                this.contentText = new SkinTextView(this.context);
                this.contentText.setText(content);
                SkinUtils.setTextColor(this.contentText, R.color.auto_color_offlinehelp_item_selector, R.color.auto_color_offlinehelp_item_selector_night);
                // getDimension already returns pixels, so the unit is PX to avoid scaling the size
                // a second time.
                this.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.auto_font_size_22));
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                this.contentText.setLayoutParams(layoutParams);
                this.addView(contentText);
            }
        }

        SkinResConfig resConfig = new SkinResConfig();
        Logger.debug("dfsu [AutoOfflineHelpFragment]", "init : Categroycorners = {?}",
                typedArray.getString(R.styleable.OfflineHelpCategroy_Categroycorners));

        // Only the string "3" selects the left-bottom corner selectors; any other value, or a
        // missing attribute (null), falls through to the default pair.
        if ("3".equals(typedArray.getString(R.styleable.OfflineHelpCategroy_Categroycorners)))
            resConfig.resBean = new ResBean(R.drawable.auto_bg_offlinehelp_categroy_item_leftbottom_selector, R.drawable.auto_bg_offlinehelp_categroy_item_leftbottom_selector_night);
        else
            resConfig.resBean = new ResBean(R.drawable.auto_bg_offlinehelp_categroy_item_selector, R.drawable.auto_bg_offlinehelp_categroy_item_selector_night);
        // The adapter wraps the chosen background config and is what getAdpter returns.
        this.adapter = HelpCategoryAdapterFactory.create(getContext(), resConfig);
        typedArray.recycle();
    }
}
