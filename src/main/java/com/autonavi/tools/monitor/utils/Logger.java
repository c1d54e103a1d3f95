/*
 * Static logging front end that forwards debug and error calls to a replaceable ILog backend. By
 * default it uses a backend that writes errors to Android's log with a "memory_" tag prefix.
 * initImpl swaps the backend for all later calls.
 */
package com.autonavi.tools.monitor.utils;

import android.util.Log;

public class Logger {

    private static ILog impl = new DefaultLogImpl();

    public interface ILog {
        void d(String tag, String log);

        void e(String tag, String log);

        void e(String tag, String log, Throwable throwable);
    }

    public static void initImpl(ILog log) {
        // A null backend is ignored, so the front end always has one to call.
        if (log != null) {
            impl = log;
        }
    }

    public static void d(String tag, String log) {
        impl.d(tag, log);
    }

    public static void e(String tag, String log) {
        impl.e(tag, log);
    }

    public static void e(String tag, String log, Throwable throwable) {
        impl.e(tag, log, throwable);
    }

    public static class DefaultLogImpl implements ILog {

        private static final String TAG_PREFIX = "memory_";

        @Override
        public void d(String tag, String log) {
            // The default backend writes no debug output; it builds the formatted tag and discards
            // it.
            formatTag(tag);
        }

        @Override
        public void e(String tag, String log) {
            Log.e(formatTag(tag), log);
        }

        @Override
        public void e(String tag, String log, Throwable throwable) {
            Log.e(formatTag(tag), log, throwable);
        }

        private String formatTag(String tag) {
            // The capacity is the tag length plus 7, the length of the prefix. A null tag appends
            // as "null", giving "memory_null".
            int length = tag == null ? 0 : tag.length();
            StringBuilder stringBuilder = new StringBuilder(length + 7);
            stringBuilder.append(TAG_PREFIX).append(tag);
            return stringBuilder.toString();
        }
    }
}
