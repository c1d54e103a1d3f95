package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The blank footer of the voice lists (the one NaviState makes for the voice pages).
 */
public final class FooterViewFactory {

    private FooterViewFactory() {
    }

    public static View createFooterView(Context context) {
        return NaviState.createFooterView(context);
    }
}
