package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Screen configuration of the app: the size of the window the pages draw in (a {@link CardData}),
 * how it is shown (display mode, layout type) and the screen's metrics. The activity that hosts
 * the pages is bound with {@link ConfigHolder#bindActivity(Activity)}; when its window changes
 * size, every registered {@link ScreenSizeListener} hears about it.
 */
public class AppConfig2 {
    private static final String TAG = "AppConfig2";

    /**
     * Hears about changes of the window size.
     */
    public interface ScreenSizeListener {
        /** Called before the new size becomes current. */
        void onScreenSizeChanging(CardData oldCard, CardData newCard);

        /** Called once the new size is current. */
        void onScreenSizeChanged(CardData oldCard);
    }

    public static class DisplayConfig {
        /** How the window is shown; 3 is the custom split mode. */
        public int displayMode;
        public int screenDensityDpi;
    }

    public static class ScreenConfig {
        public int layoutType;
    }

    public static class DeviceConfig {
        public int deviceType;

        public int getDeviceType() {
            return deviceType;
        }
    }

    /**
     * The main map's screen grid: its width and height in pixels, and its depth (see TileUtils).
     */
    public static class GridConfig {
        public int x;
        public int y;
        public int z;
    }

    /**
     * How map markers are scaled to the screen the map shows on.
     */
    public static class ScaleConfig {
        /**
         * The pixels per density-independent pixel of the map's screen.
         */
        public float computeScale(MapView map) {
            DisplayMetrics metrics = map != null && map.context != null
                    ? map.context.getResources().getDisplayMetrics()
                    : Resources.getSystem().getDisplayMetrics();
            return metrics.density;
        }
    }

    /**
     * Tells whether a page's copy of the window card is out of date.
     */
    public static class SizeComparator {
        public boolean isDifferent(CardData card) {
            CardData current = ConfigHolder.getInstance().currentCard;
            if (card == null || current == null) {
                return card != current;
            }
            return card.width != current.width || card.height != current.height
                    || card.displayMode != current.displayMode;
        }

        public boolean isChanged(CardData card) {
            return isDifferent(card);
        }
    }

    /**
     * Holds the current window card and the activity it is measured from.
     */
    public static class ConfigHolder {
        private static final ConfigHolder INSTANCE = new ConfigHolder();

        public volatile CardData currentCard;
        public volatile CardData displayInfo;
        public volatile CardData cardData;
        public final DisplayConfig displayConfig = new DisplayConfig();
        public final ScreenConfig screenConfig = new ScreenConfig();
        public final SizeComparator sizeComparator = new SizeComparator();
        public final SizeComparator sizeChecker = sizeComparator;
        public final GridConfig gridConfig = new GridConfig();
        public final ScaleConfig scaleConfig = new ScaleConfig();

        private final List<ScreenSizeListener> listeners = new CopyOnWriteArrayList<>();
        private WeakReference<Activity> activityRef;
        private View decorView;
        private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View view = decorView;
                if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                    updateSize(view.getWidth(), view.getHeight(), colorOf(view));
                }
            }
        };

        public static ConfigHolder getInstance() {
            return INSTANCE;
        }

        public static ConfigHolder get() {
            return INSTANCE;
        }

        /** The orientation of the app's window (Configuration.ORIENTATION_PORTRAIT when taller than wide). */
        public int getOrientation() {
            CardData card = cardData;
            if (card != null && card.width > 0 && card.height > 0) {
                return card.height > card.width ? android.content.res.Configuration.ORIENTATION_PORTRAIT
                        : android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            }
            return Resources.getSystem().getConfiguration().orientation;
        }

        private ConfigHolder() {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            displayConfig.screenDensityDpi = metrics.densityDpi;
            setCard(makeCard(metrics.widthPixels, metrics.heightPixels, 0));
        }

        public void init(Activity activity) {
            bindActivity(activity);
        }

        /**
         * Measures the window of this activity from now on. Binding the activity that is already
         * bound changes nothing.
         */
        public synchronized void bindActivity(Activity activity) {
            if (activity == null) {
                return;
            }
            Activity bound = activityRef == null ? null : activityRef.get();
            if (bound == activity && decorView != null) {
                return;
            }
            detach();
            activityRef = new WeakReference<>(activity);
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            displayConfig.screenDensityDpi = metrics.densityDpi;
            Window window = activity.getWindow();
            if (window != null) {
                decorView = window.getDecorView();
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                if (decorView.getWidth() > 0 && decorView.getHeight() > 0) {
                    updateSize(decorView.getWidth(), decorView.getHeight(), colorOf(decorView));
                    return;
                }
            }
            updateSize(metrics.widthPixels, metrics.heightPixels, currentCard == null ? 0 : currentCard.color);
        }

        /**
         * Stops measuring the activity if it is the bound one.
         */
        public synchronized void releaseActivity(Activity activity) {
            Activity bound = activityRef == null ? null : activityRef.get();
            if (bound != null && bound == activity) {
                detach();
                activityRef = null;
            }
        }

        private Activity getActivity() {
            return activityRef == null ? null : activityRef.get();
        }

        /**
         * Whether an activity is bound, so the window size is followed.
         */
        public boolean isEnabled() {
            return getActivity() != null;
        }

        /** How the window is shown (displayConfig.displayMode). */
        public int getDisplayMode() {
            return displayConfig.displayMode;
        }

        public int getLayoutType() {
            return screenConfig.layoutType;
        }

        /**
         * Whether input panels take the height of the input method, which the custom split
         * display mode asks for.
         */
        public boolean matchInputMethodHeight() {
            return displayConfig.displayMode == 3;
        }

        public void addScreenSizeListener(ScreenSizeListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeScreenSizeListener(ScreenSizeListener listener) {
            listeners.remove(listener);
        }

        private void detach() {
            if (decorView != null) {
                ViewTreeObserver observer = decorView.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(layoutListener);
                }
                decorView = null;
            }
        }

        private CardData makeCard(int width, int height, int color) {
            CardData card = new CardData(width, height);
            card.color = color;
            card.displayMode = displayConfig.displayMode;
            return card;
        }

        private void setCard(CardData card) {
            currentCard = card;
            displayInfo = card;
            cardData = card;
            gridConfig.x = card.width;
            gridConfig.y = card.height;
            gridConfig.z = TileUtils.computeGridZ(card.width, card.height);
        }

        /**
         * Makes the new size current, telling the listeners before and after.
         */
        void updateSize(int width, int height, int color) {
            CardData old = currentCard;
            CardData card = makeCard(width, height, color);
            if (card.equals(old)) {
                return;
            }
            Logger2.log(TAG, "window size {?} -> {?}", old, card);
            for (ScreenSizeListener listener : listeners) {
                listener.onScreenSizeChanging(old, card);
            }
            setCard(card);
            for (ScreenSizeListener listener : listeners) {
                listener.onScreenSizeChanged(old);
            }
        }

        private int colorOf(View view) {
            Drawable background = view.getBackground();
            if (background instanceof ColorDrawable) {
                return ((ColorDrawable) background).getColor();
            }
            return currentCard == null ? 0 : currentCard.color;
        }
    }

    /**
     * Binds the activity that shows the pages.
     */
    public static class Holder {
        private static final Holder INSTANCE = new Holder();

        public static Holder getInstance() {
            return INSTANCE;
        }

        public void setActivity(Activity activity) {
            ConfigHolder.getInstance().bindActivity(activity);
        }
    }

    /**
     * Gives the configuration of the device the app runs on.
     */
    public static class DeviceHolder {
        private final DeviceConfig config = new DeviceConfig();

        public DeviceConfig get() {
            return config;
        }
    }

    public static final DeviceHolder holder = new DeviceHolder();

    /**
     * The screen configuration (same object as ConfigHolder.getInstance()).
     */
    public static final ConfigHolder configHolder = ConfigHolder.getInstance();

    private static final AppConfig2 INSTANCE = new AppConfig2();

    public static AppConfig2 getInstance() {
        return INSTANCE;
    }

    /**
     * Size and density of the window the pages draw in.
     */
    public ScreenMetrics getScreenMetrics() {
        CardData card = ConfigHolder.getInstance().currentCard;
        return new ScreenMetrics(card.width, card.height, ConfigHolder.getInstance().displayConfig.screenDensityDpi);
    }

    public int getScreenWidth() {
        return ConfigHolder.getInstance().currentCard.width;
    }

    /**
     * The longer side of the whole display, in pixels.
     */
    public int getMaxScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = ConfigHolder.getInstance().getActivity();
        Display display = activity == null ? null : activity.getWindowManager().getDefaultDisplay();
        if (display != null) {
            display.getRealMetrics(metrics);
        } else {
            metrics = Resources.getSystem().getDisplayMetrics();
        }
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public CardData getCardData() {
        return ConfigHolder.getInstance().currentCard;
    }

    public DisplayConfig getDisplayConfig() {
        return ConfigHolder.getInstance().displayConfig;
    }
}
