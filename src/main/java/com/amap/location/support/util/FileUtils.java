package com.amap.location.support.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;

/** Files of the location SDK. */
public final class FileUtils {
    private static final String TAG = "ALFileUtils";

    private FileUtils() {
    }

    /** The app's internal files folder, where the SDK keeps its fences and engine data. */
    public static String getInnerStoragePath() {
        return AppContextHolder.getContext().getFilesDir().getAbsolutePath();
    }

    /** The file's lines, or null when it cannot be read. */
    public static List<String> readLines(File file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            List<String> lines = new ArrayList<String>();
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            return lines;
        } catch (IOException e) {
            Log.w(TAG, "readLines " + file, e);
            return null;
        } finally {
            unnamed.IoUtils2.closeQuietly(reader);
        }
    }

    /** The file's text as UTF-8, or null when it cannot be read. */
    public static String readString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w(TAG, "readString " + file, e);
            return null;
        }
    }
}
