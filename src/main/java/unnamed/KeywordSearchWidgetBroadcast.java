package unnamed;

import android.content.Intent;

/**
 * Broadcast 10042 for the app's own widget: the keyword and the keyword-search results, in the
 * extras set by the sender (EXTRA_KEYWORD_TYPE_USED_IN_INTERNAL_WIDGET,
 * EXTRA_SEARCH_KEY_WORD_RESULT_USED_IN_INTERNAL_WIDGET).
 */
public class KeywordSearchWidgetBroadcast extends BaseBroadcast {
    public static final int ID = 10042;

    @Override
    public int getId() {
        return ID;
    }
}
