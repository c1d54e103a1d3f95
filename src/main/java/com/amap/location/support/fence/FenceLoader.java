package com.amap.location.support.fence;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a fence file in step with the server and hands it to parseFence. The first fix (or the
 * start call with null) parses the file already on disk, else downloads it; downloadFence fetches
 * it again. A city fence is fetched for the current city (adcode) and again when the city changes.
 * Work runs on the loader's loop (mHandler).
 */
public abstract class FenceLoader {
    private static final String TAG = "FenceLoader";

    protected final String name;
    protected final String filePath;
    protected final AmapHandler mHandler;
    private boolean loaded;
    private String loadedAdCode;
    private volatile boolean downloading;

    public FenceLoader(String name, String filePath, AmapLooper looper) {
        this.name = name;
        this.filePath = filePath;
        this.mHandler = AmapContext.getHandlerThreadManager().createHandler(
                looper != null ? looper : AmapContext.getWorkLooper(), null);
    }

    /** Where to fetch the fence from. */
    public abstract String getUrl();

    /** Reads the fence file; null when there is none. */
    public abstract void parseFence(File fenceFile);

    /** A city fence is fetched per city. */
    public boolean isCityFence() {
        return false;
    }

    public File getFenceFile() {
        return new File(filePath);
    }

    public void onLocationChanged(AmapLocation location) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String adCode = HeaderConfig.getAdCode();
                boolean cityChanged = isCityFence() && loaded && !TextUtils.isEmpty(adCode)
                        && !adCode.equals(loadedAdCode);
                if (loaded && !cityChanged) {
                    return;
                }
                loaded = true;
                loadedAdCode = adCode;
                File file = getFenceFile();
                if (file.exists() && file.length() > 0 && !cityChanged) {
                    parseFence(file);
                } else {
                    download();
                }
            }
        });
    }

    public void downloadFence() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    private void download() {
        if (downloading) {
            return;
        }
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        downloading = true;
        try {
            if (isCityFence()) {
                url += (url.contains("?") ? "&" : "?") + "adcode=" + HeaderConfig.getAdCode();
            }
            HttpRequest request = new HttpRequest(url);
            request.returnBytes = true;
            HttpResponse response = AmapContext.getNetwork().get(request);
            if (response == null || response.statusCode != 200 || response.body == null) {
                ALLog.i(TAG, name + " download failed: " + (response == null ? -1 : response.statusCode));
                File old = getFenceFile();
                parseFence(old.exists() ? old : null);
                return;
            }
            File file = getFenceFile();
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
            parseFence(file);
        } catch (Exception e) {
            ALLog.w(TAG, name + " download error", e);
            File old = getFenceFile();
            parseFence(old.exists() ? old : null);
        } finally {
            downloading = false;
        }
    }
}
