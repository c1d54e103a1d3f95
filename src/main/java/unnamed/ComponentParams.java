package unnamed;

import android.os.Bundle;

/**
 * What a component is started with: the extras of the starter (none when started without).
 */
public class ComponentParams {
    private final Bundle extras;

    public ComponentParams() {
        this(null);
    }

    public ComponentParams(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
