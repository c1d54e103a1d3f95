package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The language the app shows: the locale of the application's configuration. When the
 * configuration changes to another locale, the registered listeners hear about it.
 */
public final class LanguageManager {

    /**
     * Hears about a change of the app's locale.
     */
    public interface LocaleChangeListener {
        void onLocaleChanged(Locale locale);
    }

    /**
     * Hears about a change of the app's language.
     */
    public interface Listener {
        void onLanguageChanged(Locale locale);
    }

    /**
     * Holds the process's manager.
     */
    public static final class Holder {
        private static LanguageManager instance;

        private Holder() {
        }

        public static synchronized LanguageManager getInstance() {
            if (instance == null) {
                instance = new LanguageManager();
            }
            return instance;
        }
    }

    /** The map engine's label language: Chinese. */
    public static final int LANGUAGE_CHINESE = 0;
    /** The map engine's label language: English. */
    public static final int LANGUAGE_ENGLISH = 1;

    public volatile Locale locale;
    /** Same as locale. */
    public volatile Locale current;

    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    private LanguageManager() {
        Application application = AppContextHolder2.application;
        Locale initial = Locale.getDefault();
        if (application != null) {
            Configuration configuration = application.getResources().getConfiguration();
            if (!configuration.getLocales().isEmpty()) {
                initial = configuration.getLocales().get(0);
            }
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (!newConfig.getLocales().isEmpty()) {
                        setLocale(newConfig.getLocales().get(0));
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        locale = initial;
        current = initial;
    }

    /**
     * The map engine's label language for the locale: English for English, Chinese otherwise.
     */
    public static int toLanguage(Locale locale) {
        return locale != null && Locale.ENGLISH.getLanguage().equals(locale.getLanguage())
                ? LANGUAGE_ENGLISH : LANGUAGE_CHINESE;
    }

    public void addListener(LocaleChangeListener listener) {
        add(listener);
    }

    public void addListener(Listener listener) {
        add(listener);
    }

    public void removeListener(LocaleChangeListener listener) {
        listeners.remove(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void add(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void setLocale(Locale newLocale) {
        if (newLocale == null || newLocale.equals(locale)) {
            return;
        }
        locale = newLocale;
        current = newLocale;
        for (Object listener : listeners) {
            if (listener instanceof LocaleChangeListener) {
                ((LocaleChangeListener) listener).onLocaleChanged(newLocale);
            }
            if (listener instanceof Listener) {
                ((Listener) listener).onLanguageChanged(newLocale);
            }
        }
    }
}
