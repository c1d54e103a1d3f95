package unnamed;

import android.view.View;

/**
 * A click listener that ignores a second click within ClickUtil.DEFAULT_INTERVAL. Subclasses
 * override the hook they handle the click in (the pages name it onViewClick, onSingleClick or
 * onClickView; each is called once per accepted click).
 */
public abstract class ClickCallback implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (ClickUtil.isFastDoubleClick(ClickUtil.DEFAULT_INTERVAL)) {
            return;
        }
        onViewClick(v);
        onSingleClick(v);
        onClickView(v);
    }

    public void onViewClick(View v) {
    }

    public void onSingleClick(View v) {
    }

    public void onClickView(View v) {
    }
}
