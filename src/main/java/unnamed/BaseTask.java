package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Base of the self-update tasks. A task is set up from the bundle its start hands over; the base
 * has nothing to set up and reports false.
 */
public class BaseTask {

    public boolean initWithBundle(Context context, Bundle taskData) {
        return false;
    }
}
