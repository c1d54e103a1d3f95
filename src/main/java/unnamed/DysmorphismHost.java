package unnamed;

import android.view.View;

/**
 * An activity whose content view the irregular-screen adapter wraps between its side strips.
 */
public interface DysmorphismHost {
    View getDysmorphismContent();
}
