package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks writable USB mount directories under /mnt/media_rw, falling back to the superclass list.
 */
public class UsbPathProvider extends BaseInteraction {

    @Override
    public List getUsbUpdataPath() {
        List list = new ArrayList();
        boolean usbHavingMount = false;
        try {
            File file = new File("/mnt/media_rw");
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File file2 : files) {
                    // Only writable directories count, and any entry named "sdcard" is skipped.
                    if (file2.isDirectory() && file2.canWrite() && !"sdcard".equals(file2.getName()) && !"/".equals(file2.getName())) {
                        list.add(file2.getPath());
                        usbHavingMount = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This also runs when the listing throws or returns nothing.
        if (!usbHavingMount) {
            list = super.getUsbUpdataPath();
        }
        return list;
    }
}
