/*
 * Callback that receives a single File to act on.
 */
package unnamed;

import java.io.File;

public interface FileCallback {
    void accept(File file);
}
