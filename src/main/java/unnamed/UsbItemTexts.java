package unnamed;

/** Texts of a USB-disk copy item's row: its name, its state and its button. */
public final class UsbItemTexts {
    private UsbItemTexts() {
    }

    /** The file name without folders and extension. */
    public static String displayName(String fileName) {
        String name = fileName;
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String stateText(UDiskDownloadManager.Item item) {
        switch (item.state) {
            case UDiskDownloadManager.Item.STATE_WAITING:
                return "等待中";
            case UDiskDownloadManager.Item.STATE_DOWNLOADING:
                return "更新中 " + item.getProgress() + "%";
            case UDiskDownloadManager.Item.STATE_FINISHED:
                return "已更新";
            case UDiskDownloadManager.Item.STATE_PAUSED:
                return "已暂停 " + item.getProgress() + "%";
            case UDiskDownloadManager.Item.STATE_ERROR:
                return "更新失败";
            default:
                return UsbSyncListAdapter.formatSize(item.size);
        }
    }

    public static String buttonText(UDiskDownloadManager.Item item) {
        switch (item.state) {
            case UDiskDownloadManager.Item.STATE_FINISHED:
                return "已完成";
            case UDiskDownloadManager.Item.STATE_PAUSED:
                return "继续";
            case UDiskDownloadManager.Item.STATE_ERROR:
                return "重试";
            case UDiskDownloadManager.Item.STATE_WAITING:
            case UDiskDownloadManager.Item.STATE_DOWNLOADING:
                return "更新中";
            default:
                return "更新";
        }
    }
}
