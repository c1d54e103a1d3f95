package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.common.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The storage cards that can hold the offline data: the built-in storage and each mounted
 * removable root. The card that holds the data now is marked current (and selected).
 */
public final class StorageCardManager {
    private static AutoEventDispatcher.OnEventListener listener;

    private StorageCardManager() {
    }

    /** A storage card of the list. */
    public static class CardInfo extends StorageInfo.Volume {
        /** Identifies the card (its root path); saved with the chosen storage. */
        public String id;
        /** The card is chosen in the list. */
        public boolean isSelected;

        public CardInfo() {
        }

        public CardInfo(String path, String name, boolean isInternalStorage) {
            super(path, name, isInternalStorage);
            this.id = path;
        }

        public CardInfo copy() {
            CardInfo copy = new CardInfo(path, name, isInternalStorage);
            copy.id = id;
            copy.isCurrent = isCurrent;
            copy.isSelected = isSelected;
            copy.status = status;
            copy.freeSpace = freeSpace;
            copy.totalSpace = totalSpace;
            return copy;
        }

        /** Reads the card's free and total space again. */
        public void refreshSpace() {
            updateSpace();
        }

        /** Free and total space as shown in the list, e.g. "可用 1.5G / 共 16.0G". */
        public String getSpaceText() {
            return String.format(Locale.US, "可用 %.1fG / 共 %.1fG", freeSpace / 1073741824f, totalSpace / 1073741824f);
        }
    }

    /**
     * Lists the cards; the listener (when given) is told of cards mounted and removed from now on,
     * while {@link StorageMonitor} runs.
     */
    public static List<CardInfo> getStorageList(AutoEventDispatcher.OnEventListener eventListener) {
        if (eventListener != null) {
            setListener(eventListener);
        }
        Context context = AppContextHolder2.getContext();
        List<CardInfo> cards = new ArrayList<>();
        String inner = FileUtil.getInnerSDCardPath(context);
        if (!TextUtils.isEmpty(inner)) {
            cards.add(new CardInfo(inner, "内置存储", true));
        }
        List<String> roots = new ArrayList<>();
        String exter = FileUtil.getExterSDCardPath(context);
        if (!TextUtils.isEmpty(exter)) {
            roots.add(exter);
        }
        Object registry = AppContextHolder2.appContext;
        if (registry instanceof ServiceRegistry) {
            ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) registry).getService("module_service_adapter");
            List<String> external = adapter == null ? null : adapter.getAvailableExternalRootPaths();
            if (external != null) {
                roots.addAll(external);
            }
        }
        int index = 1;
        for (String root : roots) {
            if (TextUtils.isEmpty(root) || containsPath(cards, root) || !new File(root).exists()) {
                continue;
            }
            cards.add(new CardInfo(root, "存储卡" + index, false));
            index++;
        }
        String current = AutoOfflineCityInfo.getCurrentPath();
        boolean found = false;
        for (CardInfo card : cards) {
            card.updateSpace();
            if (!found && current != null && samePath(current, card.path)) {
                card.isCurrent = true;
                card.isSelected = true;
                found = true;
            }
        }
        if (!found && !cards.isEmpty()) {
            cards.get(0).isCurrent = true;
            cards.get(0).isSelected = true;
        }
        return cards;
    }

    static synchronized void setListener(AutoEventDispatcher.OnEventListener eventListener) {
        listener = eventListener;
    }

    static void dispatch(StorageEvent event) {
        AutoEventDispatcher.OnEventListener target;
        synchronized (StorageCardManager.class) {
            target = listener;
        }
        if (target != null) {
            target.onEventOccured(event);
        }
    }

    private static boolean containsPath(List<CardInfo> cards, String path) {
        for (CardInfo card : cards) {
            if (samePath(card.path, path)) {
                return true;
            }
        }
        return false;
    }

    private static boolean samePath(String a, String b) {
        return trimSeparator(a).equals(trimSeparator(b));
    }

    private static String trimSeparator(String path) {
        return path.endsWith(File.separator) ? path.substring(0, path.length() - 1) : path;
    }
}
