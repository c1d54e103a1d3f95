/*
 * Runs a command and collects its standard output as lines, dropping the first line. On an
 * IOException the error is logged and the method returns whatever lines were read so far, possibly
 * none; it never returns null.
 */
package com.autonavi.tools.monitor.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

public class CommandUtils {

    private final static String TAG = "CommandUtils";

    public static List<String> getCmdResult(String cmd) {
        List<String> results = new LinkedList<>();
        Process process;
        BufferedReader read = null;
        try {
            // Only standard output is read, and the loop below ends when the process closes that
            // stream.
            process = Runtime.getRuntime().exec(cmd);
            read = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // the first output line is skipped
            if (null != read.readLine()) {
                String lineContent;
                while ((lineContent = read.readLine()) != null) {
                    results.add(lineContent);
                }
            }
        } catch (IOException e) {
            Logger.e(TAG, "getCmdResults", e);
        } finally {
            // The reader is null when exec or the reader setup failed, so there is nothing to
            // close.
            if (null != read) {
                try {
                    read.close();
                } catch (IOException e) {
                    Logger.e(TAG, "getCmdResults", e);
                }
            }
        }
        return results;
    }
}
