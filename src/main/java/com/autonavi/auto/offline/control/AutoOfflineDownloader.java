package com.autonavi.auto.offline.control;

import com.autonavi.auto.offline.model.AutoOfflineCommonType;

import java.lang.ref.WeakReference;

import unnamed.AutoOfflineItem;

/**
 * Base of the offline data downloaders (map data, voice packages). canDoNext is false while a
 * download is being started, so only one start runs at a time. The page that shows the items
 * listens through listenerRef (held weakly) and is told of each item's change and error.
 */
public abstract class AutoOfflineDownloader {
    public volatile boolean canDoNext = true;
    public volatile WeakReference<DownloadListener> listenerRef;

    /** Told of the downloads of the offline data items. */
    public interface DownloadListener {
        void onItemStatusChanged(AutoOfflineItem item);

        void onAllChanged();

        void onItemError(AutoOfflineItem item, AutoOfflineCommonType.AutoDownloadErrorType errorType, Throwable error);

        /** An error not tied to one item (e.g. the whole download stopped). */
        void onError(AutoOfflineCommonType.AutoDownloadErrorType errorType, Throwable error);
    }

    /** Stops the downloader's work and lets it go. */
    public abstract void release();

    protected DownloadListener listener() {
        WeakReference<DownloadListener> ref = listenerRef;
        return ref == null ? null : ref.get();
    }

    protected void notifyItemStatusChanged(AutoOfflineItem item) {
        DownloadListener l = listener();
        if (l != null) {
            l.onItemStatusChanged(item);
        }
    }

    protected void notifyAllChanged() {
        DownloadListener l = listener();
        if (l != null) {
            l.onAllChanged();
        }
    }

    protected void notifyError(AutoOfflineCommonType.AutoDownloadErrorType type, Throwable error) {
        DownloadListener l = listener();
        if (l != null) {
            l.onError(type, error);
        }
    }

    protected void notifyItemError(AutoOfflineItem item, AutoOfflineCommonType.AutoDownloadErrorType type, Throwable error) {
        DownloadListener l = listener();
        if (l != null) {
            l.onItemError(item, type, error);
        }
    }
}
