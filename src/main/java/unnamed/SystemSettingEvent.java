package unnamed;

/**
 * Tells the protocol connections that the car company's account logged in on the navigation side,
 * so the system settings side can follow.
 */
public class SystemSettingEvent extends TaskBase {

    public SystemSettingEvent() {
        setLabel("SystemSettingEvent");
    }
}
