package unnamed;

import android.view.View;

/**
 * Long presses on the help page are taken here, so the web view shows no text selection or copy
 * menu.
 */
public class HelpWebLongClickListener implements View.OnLongClickListener {
    private final HelpFragmentHelper helper;

    public HelpWebLongClickListener(HelpFragmentHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onLongClick(View v) {
        return v == helper.helpWebView;
    }
}
