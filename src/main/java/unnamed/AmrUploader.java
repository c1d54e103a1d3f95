/*
 * Takes each voice slice file handed to the callback and only logs its path with a fixed 20-second
 * duration; onMessage ignores its input.
 */
package unnamed;

import java.io.File;

/**
 * 语音上传类
 */
public class AmrUploader implements FileCallback {
    @Override
    public void accept(File amrFile) {
        Logger2.log("[AMR]Uploader", String.format("receive slice file:%s for %d seconds", amrFile.getAbsolutePath(),
            Integer.valueOf(20)));
    }

    public void onMessage(String filepath) {
        // discard
    }
}
