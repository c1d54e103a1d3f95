package com.autonavi.core.network.inter.request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A request whose body is multipart form data: text fields and files.
 */
public class MultipartRequest extends HttpRequest {
    private final List<MultiPartKV> mParams = new ArrayList<>();

    public static class MultiPartKV {
        public String key;
        public String value;
        public File file;

        public MultiPartKV(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public MultiPartKV(String key, File file) {
            this.key = key;
            this.file = file;
        }

        public boolean isFile() {
            return file != null;
        }
    }

    public void addParam(String key, String value) {
        mParams.add(new MultiPartKV(key, value));
    }

    public void addFileParam(String key, File file) {
        mParams.add(new MultiPartKV(key, file));
    }

    public List<MultiPartKV> getParams() {
        return mParams;
    }
}
