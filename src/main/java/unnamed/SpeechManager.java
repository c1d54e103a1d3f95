package unnamed;

import android.content.Context;

/**
 * Keeps the context the speech prompts are played with (the application's).
 */
public final class SpeechManager {
    private static volatile Context context;

    private SpeechManager() {
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }
}
