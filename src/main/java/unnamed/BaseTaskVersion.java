/*
 * Stores the context and reads the apply_version flag from the task bundle in initWithBundle,
 * which also initialises the version helper. checkVersionStatus then returns 1 while the flag is
 * false and 0 once it is true.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class BaseTaskVersion extends BaseTask {
    public final String applyVersionKey = "apply_version";

    public Context context;

    public boolean applyVersion;
    public DexOptimizeManager versionHelper;

    public BaseTaskVersion() {
        this.versionHelper = new DexOptimizeManager();
    }

    @Override
    public boolean initWithBundle(Context context, Bundle taskData) {
        this.context = context;
        this.versionHelper.init(this.context);

        // A null bundle leaves applyVersion false.
        if (taskData != null) {
            this.applyVersion = taskData.getBoolean(this.applyVersionKey, false);
        }

        return false;
    }

    public int checkVersionStatus(TaskInput info) {
        PatchFileUtil.getNeedVersionPath(this.context);
        if (!this.applyVersion) {
            return 1;
        }

        return 0;
    }

}
