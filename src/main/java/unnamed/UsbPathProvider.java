/*
 * Collects writable subdirectories of /mnt/media_rw, except any named "sdcard", as USB paths. If
 * none qualifies, or the listing throws before one is added, it returns the superclass's list
 * instead.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UsbPathProvider extends BaseInteraction {

    @Override
    public List getUsbUpdataPath() {
        List paths = new ArrayList();
        boolean usbHavingMount = false;
        try {
            File mediaRwDir = new File("/mnt/media_rw");
            // listFiles returns null when the directory is missing or unreadable, which is handled
            // the same as an empty directory.
            File[] files = mediaRwDir.listFiles();
            if (files != null && files.length > 0) {
                for (File dir : files) {
                    if (dir.isDirectory() && dir.canWrite() && !"sdcard".equals(dir.getName()) && !"/".equals(dir.getName())) {
                        paths.add(dir.getPath());
                        usbHavingMount = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!usbHavingMount) {
            paths = super.getUsbUpdataPath();
        }
        return paths;
    }
}
