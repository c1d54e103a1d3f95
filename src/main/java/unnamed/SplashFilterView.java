package unnamed;

/**
 * Holds the page that is showing the start-up warning; null when none is shown.
 */
public class SplashFilterView {
    private static final SplashFilterView INSTANCE = new SplashFilterView();

    private Object host;

    public static SplashFilterView getInstance() {
        return INSTANCE;
    }

    public synchronized void setHost(Object host) {
        this.host = host;
    }

    public synchronized Object getHost() {
        return host;
    }
}
