/*
 * Default do-nothing implementation of ModuleControl: every method logs its arguments under
 * TAG_ADAPTER and returns a fixed value, false everywhere except isBlocked, which returns true.
 * Several log lines use labels that differ from their method names, so search the logs by the text
 * shown here rather than by method name. The class is abstract, so a concrete subclass must be
 * supplied before use.
 */
package unnamed;

public abstract class NaviVoiceAdapter implements ModuleControl {

    @Override
    public boolean isInstalled(String parameters) {
        Logger2.debug("TAG_ADAPTER", "NaviVoice showOnMap parameters:"+parameters);
        return false;
    }

    @Override
    public boolean isRunning(String parameters) {
        Logger2.debug("TAG_ADAPTER", "NaviVoice settingOption parameters:"+parameters);
        return false;
    }

    @Override
    public boolean isValidPackage(String parameters) {
        Logger2.debug("TAG_ADAPTER", "NaviVoice setAvoidPlace parameters:"+parameters);
        return false;
    }


    @Override
    public boolean hasPermission(String parameters, int requestCode) {
        Logger2.debug("TAG_ADAPTER", "NaviVoice searchPoiNearby parameters:"+parameters+" requestCode:"+requestCode);
        return false;
    }

    @Override
    public boolean registerPackage(String parameters, int requestCode) {
        Logger2.debug("TAG_ADAPTER", "NaviVoice searchPoiAlongRoute parameters:"+parameters+" requestCode:"+requestCode);
        return false;
    }

    @Override
    public boolean checkCapability(int type, int requestCode) {
        Logger2.debug("TAG_ADAPTER", "NaviVoice searchPoiFavorite type:"+type+" requestCode:"+requestCode);
        return false;
    }


    @Override
    public boolean checkCompatibility(String parameters, int requestCode) {
        // Unlike the other methods, the parameters and request code are appended right after the
        // template text.
        Logger2.debug("TAG_ADAPTER", "{?} searchPoi parameters:{?}  requestCode:{?}NaviVoice"+parameters+requestCode);
        return false;
    }

    /**
     * Has no return value; the default only logs.
     */
    @Override
    public void setMode(int value) {
        Logger2.debug("TAG_ADAPTER", "NaviVoice onGetMapShareState "+value);
    }

    @Override
    public boolean isAvailable(String value) {
        Logger2.debug("TAG_ADAPTER", "NaviVoice isAvailable "+value);
        return false;
    }

    @Override
    public boolean unregisterPackage(String value) {
        Logger2.debug("TAG_ADAPTER", "NaviVoice unregisterPackage "+value);
        return false;
    }

    @Override
    public boolean isBlocked(String value) {
        // The only default here that answers true.
        Logger2.debug("TAG_ADAPTER", "NaviVoice shareByMap "+value);
        return true;
    }

    /**
     * A message for the driver that the voice assistant is to say or show.
     */
    public void notifyMessageResult(String result) {
        // The default body only logs the message.
        Logger2.debug("TAG_ADAPTER", "NaviVoice notifyMessageResult " + result);
    }

    /**
     * The result of sharing a point (pointType) with the voice assistant.
     */
    public void returnShareState(int pointType, int resultCode) {
        // The default body only logs both codes.
        Logger2.debug("TAG_ADAPTER", "NaviVoice returnShareState " + pointType + " " + resultCode);
    }
}
