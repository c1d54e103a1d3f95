/*
 * Managed component whose subclasses build a BaseRequestState from a DeviceInfo.
 */
package unnamed;

public abstract class RequestHandlerBase extends ManagedComponent {
    public abstract BaseRequestState createAction(DeviceInfo deviceInfo);
}
