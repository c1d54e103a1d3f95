package unnamed;

import android.content.Intent;

/**
 * Broadcast 10043 for the app's own widget: the keyword and the around-search results, in the
 * extras set by the sender (EXTRA_KEYWORD_TYPE_USED_IN_INTERNAL_WIDGET,
 * EXTRA_SEARCH_AROUND_RESULT_USED_IN_INTERNAL_WIDGET).
 */
public class AroundSearchWidgetBroadcast extends BaseBroadcast {
    public static final int ID = 10043;

    @Override
    public int getId() {
        return ID;
    }
}
