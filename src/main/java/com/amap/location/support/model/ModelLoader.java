package com.amap.location.support.model;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Fetches the model file of a location part (type, e.g. "rtk") for an area from the model server.
 * toDownLoad asks for the model of getAreaModelId at getAreaLevel, saves it under the SDK's
 * storage, and hands the result to parseContext: success, the model's time (the server's
 * Last-Modified, else the download time) and the local file.
 */
public abstract class ModelLoader {
    private static final String TAG = "ModelLoader";

    private final AmapHandler handler;
    private final String type;
    private final String url;

    public ModelLoader(AmapLooper looper, String type, String url) {
        this.handler = AmapContext.getHandlerThreadManager().createHandler(
                looper != null ? looper : AmapContext.getWorkLooper(), null);
        this.type = type;
        this.url = url;
    }

    public abstract int getAreaModelId();

    public abstract int getAreaLevel();

    public abstract void parseContext(boolean isDownSuc, long diffTime, String localModelFile);

    public void toDownLoad() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    private void download() {
        int area = getAreaModelId();
        File file = new File(FileUtils.getInnerStoragePath() + "/model/" + type + "_" + area);
        try {
            HttpRequest request = new HttpRequest(url + (url.contains("?") ? "&" : "?") + "type=" + type
                    + "&area=" + area + "&level=" + getAreaLevel());
            request.returnBytes = true;
            HttpResponse response = AmapContext.getNetwork().get(request);
            if (response == null || response.statusCode != 200 || response.body == null || response.body.length == 0) {
                parseContext(false, 0, file.getAbsolutePath());
                return;
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            File tmp = new File(file.getAbsolutePath() + ".tmp");
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(response.body);
            } finally {
                out.close();
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
                throw new IOException("rename failed: " + tmp.getAbsolutePath());
            }
            long time = System.currentTimeMillis();
            String lastModified = response.headers.get("Last-Modified");
            if (lastModified != null) {
                try {
                    time = Date.parse(lastModified);
                } catch (IllegalArgumentException e) {
                    // keep the download time
                }
            }
            parseContext(true, time, file.getAbsolutePath());
        } catch (Exception e) {
            ALLog.w(TAG, "model download failed: " + type, e);
            parseContext(false, 0, file.getAbsolutePath());
        }
    }
}
