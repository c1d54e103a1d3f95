/*
 * Copies an app asset to a file, or reads a file, while computing a CRC-32 checksum over 128 KiB
 * chunks in a single pass. Failures are logged and reported as zero values instead of being
 * thrown.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public abstract class CrcUtil {

    /**
     * Carries the checksum and byte count of one copy. Both stay 0 unless the whole copy succeeds.
     */
    public static class CopyResult {
        public long crc = 0;
        public long length = 0;
    }

    /**
     * Each chunk read from the asset is written to target and fed to the CRC in the same loop, so
     * the data is read only once. A new FileOutputStream replaces any existing target file. If an
     * exception occurs partway through, the caller gets zeros, and target may hold only the bytes
     * written so far.
     */
    public static CopyResult copyAssetFile(Context context, String assetName, String target) {
        InputStream is = null;
        FileOutputStream fos = null;
        CRC32 crc32 = new CRC32();
        CopyResult result = new CopyResult();

        try {
            is = context.getAssets().open(assetName);
            long length = 0;
            fos = new FileOutputStream(target);

            byte[] buffer = new byte[128 * 1024];
            int count;
            while ((count = is.read(buffer)) != -1) {
                length += count;
                fos.write(buffer, 0, count);
                crc32.update(buffer, 0, count);
            }
            fos.flush();

            // These are assigned only after the loop and flush finish, so a failed copy never
            // reports a partial length or checksum.
            result.crc = crc32.getValue();
            result.length = length;

            Logger2.info("CRCUtil", "copyFilesFromAssets file:" + assetName);
        } catch (Exception e) {
            Logger2.error("CRCUtil", "copyFilesFromAssets exception:", e);
            Log.e("CRCUtil", "copyFilesFromAssets exception:", e);
        } finally {
            IoUtils2.closeQuietly(is);
            IoUtils2.closeQuietly(fos);
        }

        return result;
    }

    /**
     * Returns 0 for a null file and for any IOException, so 0 stands for both cases as well as for
     * a real zero checksum.
     */
    public static long getCrc32(File file) {
        if (file == null) {
            return 0;
        }

        CRC32 crc32 = new CRC32();

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[128 * 1024];
            int count;
            while (-1 != (count = fis.read(buffer))) {
                crc32.update(buffer, 0, count);
            }
            long crc32Value = crc32.getValue();
            Logger2.info("CRCUtil", "getCRC32 crc32Value:" + crc32Value);
            return crc32Value;
        } catch (IOException e) {
            Logger2.error("CRCUtil", "getCRC32 exception:", e);
            Log.e("CRCUtil", "getCRC32 exception:", e);
        } finally {
            IoUtils2.closeQuietly(fis);
        }

        return 0;
    }

}
