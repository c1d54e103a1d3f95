/*
 * Tracks a selected flag for a view and reapplies a background through ViewBackgroundHelper when
 * it changes. Style attributes are parsed once in the constructor. onViewAttached and setSize
 * create the background helper on demand and reconfigure it. setSize also marks a pending refresh,
 * so the next onVisibilityChanged applies even with an unchanged value. Subclasses react through
 * onSelectedChanged and onAttached.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewHelper implements ViewAdapterProvider.ViewAdapterListener {

    public View view;
    public Context attachView;

    public boolean pending;
    public boolean selected = false;

    public ViewBackgroundHelper skin;
    public SlotSet attrs;

    public ViewHelper(View view, AttributeSet attrs) {
        // Only the context is kept here; the view field stays null until onViewAttached.
        this.attachView = view.getContext();
        this.attrs = AttrStyleParser.parseStyleAttributes(this.attachView, attrs);
    }

    @Override
    public final void onVisibilityChanged(boolean newSelected) {
        if (!shouldChange(newSelected)) {
            return;
        }
        selected = newSelected;
        // Clearing pending makes a forced refresh happen once only.
        pending = false;
        ViewBackgroundHelper currentSkin = skin;
        // skin is null until the first attach or setSize, and view is null until the first attach,
        // so a state change before the attach skips the background.
        if (currentSkin != null && view != null) {
            currentSkin.applyBackground(view, newSelected);
        }
        // Called even when the background step is skipped.
        onSelectedChanged(newSelected);
    }

    public void onSelectedChanged(boolean State) {
    }

    @Override
    public final void onViewAttached(View view) {
        this.view = view;
        if (skin == null) {
            skin = new ViewBackgroundHelper();
        }
        skin.setConfig(this.attachView, this.attrs);
        onAttached(view);
    }

    public void onAttached(View view) {
    }

    // A pending refresh forces the change even if the state is the same.
    public final boolean shouldChange(boolean newSelected) {
        if (pending) return true;
        return selected != newSelected;
    }

    public final void markPending() {
        pending = true;
    }

    public void setSize(int width, int height) {
        Coordinate sizeInput = new Coordinate();
        // Width goes into x and height into y, so setSize(200, 80) stores the point (200, 80) in
        // attrs slot A.
        sizeInput.setXPosition(width);
        sizeInput.setYPosition(height);
        attrs.setSlotA(sizeInput);
        if (skin == null) {
            skin = new ViewBackgroundHelper();
        }
        skin.setConfig(attachView, attrs);
        markPending();
    }

    public void applySkin(View view) {
        // The default skin is applied to the given view only when the parsed attributes are not
        // empty.
        if (!attrs.isEmpty()) {
            SkinManager.getInstance().applySkin(view, SkinManager.getInstance().getDefaultSkin(), false);
        }
    }
}
