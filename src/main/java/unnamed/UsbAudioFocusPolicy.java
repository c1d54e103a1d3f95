/*
 * Audio focus and USB path policy for one head unit: focus requests are always granted, and the
 * update path prefers a fixed USB mount.
 */
package unnamed;

import android.media.AudioManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UsbAudioFocusPolicy extends BaseInteraction {
    @Override
    public void abandomFocus(int focusType) {
        super.abandomFocus(focusType);
    }

    // 获取可用于更新的外部目录列表
    @Override
    public List getUsbUpdataPath() {
        String udiskPath = "/mnt/usb/sda1";

        File externalUdisk = new File(udiskPath);
            LogUtil.log(tag, "示例车机:getAvailableExternalPaths VENDOR_UDISK_PATH= {?}", udiskPath);
            // A missing mount path has length 0, so the search falls back to the base class's path
            // list.
            if (externalUdisk.length() > 0) {
                File[] paths = externalUdisk.listFiles();
                if (paths != null && paths.length > 0) {
                    // Only the first listed entry is tried, and it must be a readable, writable
                    // directory; listFiles gives no fixed order.
                    File externalFile = paths[0];
                    if (externalFile.isDirectory() && externalFile.canRead() && externalFile.canWrite()) {
                        ArrayList result = new ArrayList();
                        result.add(externalFile.getAbsolutePath());
                        LogUtil.log(tag, "示例车机:udisk path= {?}", externalFile.getAbsolutePath());
                        return result;
                    }
                }
            }

        return super.getUsbUpdataPath();
    }

    // 始终返回已获得焦点
    @Override
    public int requestFocus(int usage, int appType, int type, AudioManager.OnAudioFocusChangeListener eventListener) {
        // The listener is not kept, so no focus-change callbacks come from this class.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

}
