package com.autonavi.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives.
 */
public final class ZipUtils {
    private ZipUtils() {
    }

    /**
     * Unpacks the zip stream into the folder (made when missing); entries that would land outside
     * the folder are skipped. The stream is read to its end but not closed.
     */
    public static void decompress(InputStream in, String destDir) throws IOException {
        File root = new File(destDir);
        if (!root.exists() && !root.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        String rootPath = root.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(in);
        byte[] buf = new byte[8192];
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            File out = new File(root, entry.getName());
            if (!out.getCanonicalPath().startsWith(rootPath)) {
                continue;
            }
            if (entry.isDirectory()) {
                out.mkdirs();
                continue;
            }
            File parent = out.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            OutputStream os = new FileOutputStream(out);
            try {
                int n;
                while ((n = zip.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            } finally {
                os.close();
            }
            zip.closeEntry();
        }
    }
}
