package unnamed;

import android.net.Uri;

import java.io.Serializable;

/**
 * Where to go back to when the page opened from an outside app's URI is left: the app's back URI
 * (the backScheme parameter), its name for the back button, and the intent category and action
 * to start it with.
 */
public class BackSchemeParam implements Serializable {
    /** Set when the back URI is there, so the way back can be offered. */
    public boolean valid;
    public transient Uri backUri;
    public String sourceApplication;
    public String category;
    public String action;

    @Override
    public String toString() {
        return "BackSchemeParam{valid=" + valid + ", backUri=" + backUri + ", sourceApplication=" + sourceApplication
                + ", category=" + category + ", action=" + action + "}";
    }
}
