package com.autonavi.amapauto.alink;

/**
 * Holds the client of the linked device (the empty client while none is linked) and the
 * listeners that take its camera frames and sensor samples. The link side sets the client and
 * delivers through the registered listeners.
 */
public class AlinkClientManager {
    private static final AlinkClientManager INSTANCE = new AlinkClientManager();

    private final IAlinkClient emptyClient = new EmptyAlientClientImpl();
    private volatile IAlinkClient alinkClient = emptyClient;
    private volatile IAlinkAVListener videoListener;
    private volatile IAlinkSencorListener sensorListener;

    public static AlinkClientManager getInstance() {
        return INSTANCE;
    }

    public IAlinkClient getAlinkClient() {
        return alinkClient;
    }

    /**
     * Null goes back to the empty client.
     */
    public void setAlinkClient(IAlinkClient client) {
        this.alinkClient = client != null ? client : emptyClient;
    }

    /**
     * Null unregisters.
     */
    public void registerVideoListener(IAlinkAVListener listener) {
        this.videoListener = listener;
    }

    public IAlinkAVListener getVideoListener() {
        return videoListener;
    }

    /**
     * Null unregisters.
     */
    public void registerSensorListener(IAlinkSencorListener listener) {
        this.sensorListener = listener;
    }

    public IAlinkSencorListener getSensorListener() {
        return sensorListener;
    }
}
