package unnamed;

import android.content.Intent;

/**
 * Tells the head unit that a dialog of a module is shown: the broadcast's type is the module id
 * the dialog was given, and it carries the dialog's title, message and button texts.
 */
public class ModuleBroadcast extends BaseBroadcast {
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    public static final String EXTRA_POSITIVE_TEXT = "EXTRA_POSITIVE_TEXT";
    public static final String EXTRA_NEUTRAL_TEXT = "EXTRA_NEUTRAL_TEXT";
    public static final String EXTRA_NEGATIVE_TEXT = "EXTRA_NEGATIVE_TEXT";

    public int moduleId;
    public String title;
    public String message;
    public String positiveText;
    public String neutralText;
    public String negativeText;

    @Override
    public int getId() {
        return moduleId;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_POSITIVE_TEXT, positiveText);
        intent.putExtra(EXTRA_NEUTRAL_TEXT, neutralText);
        intent.putExtra(EXTRA_NEGATIVE_TEXT, negativeText);
        return intent;
    }
}
