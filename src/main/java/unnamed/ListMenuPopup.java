/*
 * Abstract base for popups that show a menu as a list and send item clicks back to the menu
 * adapter. Two static helpers let subclasses check whether any visible item has an icon and
 * measure how wide the list needs to be before it is shown. Anchor bounds are stored here and
 * returned unchanged, while the anchor view, offsets, gravity, modality and dismissal are left to
 * subclasses. Clicks arrive through onItemClick, which unwraps a header-wrapped adapter and passes
 * the clicked item on with a flag chosen by isOverflowAllowed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class ListMenuPopup implements ListPopup, androidx.appcompat.view.menu.g, AdapterView.OnItemClickListener {
    public Rect anchorBounds;

    /**
     * Stops at the first visible item that has an icon. Hidden items are ignored even when they
     * have icons, and an empty menu gives false.
     */
    public static boolean hasIconItems(androidx.appcompat.view.menu.d menu) {
        boolean z = false;
        int size = menu.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                z = true;
                break;
            }
            i++;
        }
        return z;
    }

    /**
     * Measures each item with unspecified width and height and returns the widest, capped at
     * maxWidth. For example, widths 120 then 300 with maxWidth 250 return 250 at the second item,
     * and the remaining items are not measured. An empty adapter returns 0.
     */
    public static int measureMaxItemWidth(ListAdapter adapter, ViewGroup parent, Context context, int maxWidth) {
        int itemType = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = adapter.getCount();
        View itemView = null;
        int maxMeasuredWidth = 0;
        int oldType = 0;
        while (itemType < count) {
            int viewType = adapter.getItemViewType(itemType);
            // A recycled view may only be reused for items of the same view type, so the convert
            // view is dropped whenever the type changes.
            if (viewType != oldType) {
                oldType = viewType;
                itemView = null;
            }
            // When parent is null, a FrameLayout built from context is used as the parent. It is
            // created once and reused for the remaining items.
            if (parent == null) {
                parent = new FrameLayout(context);
            }
            itemView = adapter.getView(itemType, itemView, parent);
            itemView.measure(widthSpec, heightSpec);
            int measuredWidth = itemView.getMeasuredWidth();
            if (measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if (measuredWidth > maxMeasuredWidth) {
                maxMeasuredWidth = measuredWidth;
            }
            itemType++;
        }
        return maxMeasuredWidth;
    }

    /**
     * Throws ClassCastException if the adapter, after a HeaderViewListAdapter is unwrapped, is not
     * of the expected menu adapter type.
     */
    public static androidx.appcompat.view.menu.c unwrapListAdapter(ListAdapter adapter) {
        if (adapter instanceof HeaderViewListAdapter) {
            return (androidx.appcompat.view.menu.c) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (androidx.appcompat.view.menu.c) adapter;
    }

    public abstract void bindMenu(androidx.appcompat.view.menu.d menu);

    public boolean isOverflowAllowed() {
        return true;
    }

    @Override // androidx.appcompat.view.menu.g
    public void c(Context context, androidx.appcompat.view.menu.d menu) {
    }

    public abstract void setAnchorView(View view);

    public abstract void setDropDownGravity(int gravity);

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setModal(boolean modal);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setVerticalOffset(int verticalOffset);

    @Override // androidx.appcompat.view.menu.g
    public boolean h(androidx.appcompat.view.menu.d subMenu, androidx.appcompat.view.menu.e item) {
        return false;
    }

    @Override // androidx.appcompat.view.menu.g
    public boolean j(androidx.appcompat.view.menu.d subMenu, androidx.appcompat.view.menu.e item) {
        return false;
    }

    /**
     * Stores the rectangle by reference, so getAnchorBounds returns the same object and later
     * changes made by the caller show through.
     */
    public void setAnchorBounds(Rect bounds) {
        this.anchorBounds = bounds;
    }

    public Rect getAnchorBounds() {
        return this.anchorBounds;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the parent's own adapter, which may include header rows, so
        // position is used as given and only the call target is unwrapped. The flag passed along
        // with this popup is 0 when overflow is allowed and 4 otherwise.
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        unwrapListAdapter(adapter).a.I((MenuItem) adapter.getItem(position), this, isOverflowAllowed() ? 0 : 4);
    }
}
