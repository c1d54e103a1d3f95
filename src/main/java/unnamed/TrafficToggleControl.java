package unnamed;

/**
 * Callback of the native event processor (com.autonavi.eaglet.uisurface.AutoEventProcessor) into
 * the app: the processor reports its life-cycle steps through it (see EagletListener for which
 * step each method stands for) and reads boolean function switches with checkFlag.
 */
public interface TrafficToggleControl {
    void start();

    void stop();

    void setMute(boolean before);

    void pause();

    void setNightMode(boolean before);

    void setEnabled(boolean before);

    void setVisible(boolean before);

    void resume();

    void reset();

    void setLocked(boolean before);

    void refresh();

    void clear();

    void setAutoPlay(boolean before);

    void close();

    boolean checkFlag(String key, boolean defaultValue);
}
