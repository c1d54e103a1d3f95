package unnamed;

import android.content.Intent;

/**
 * A notice of the app for the head unit to show or speak (the start-up check tells it cannot find
 * the map data): its text goes as EXTRA_CONTENT. It has no type of the standard broadcast list, so
 * its type is 0.
 */
public class NoticeBroadcast extends BaseBroadcast {
    public static final String EXTRA_CONTENT = "EXTRA_CONTENT";

    public String content;

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra(EXTRA_CONTENT, content);
        return intent;
    }
}
