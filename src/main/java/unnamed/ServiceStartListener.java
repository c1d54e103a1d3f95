package unnamed;

/**
 * Told by GAdaAndroid when the native layer starts or stops its location service and when it
 * starts its push service.
 */
public interface ServiceStartListener {
    void onLocServiceStop();

    void onPushServiceStart();

    void onLocServiceStart();
}
