package unnamed;

import com.autonavi.gbl.aosclient.IBLAosService;

/**
 * A request of the engine's AOS service, known by the handle the service returned: cancelling it
 * aborts the request in the service.
 */
public class ServiceRequestHandle implements RequestHandle {
    private final long handle;
    private final IBLAosService service;

    public ServiceRequestHandle(long handle, IBLAosService service) {
        this.handle = handle;
        this.service = service;
    }

    public long getHandle() {
        return handle;
    }

    @Override
    public void cancel() {
        if (service != null) {
            service.abortRequest(handle);
        }
    }

    @Override
    public String toString() {
        return "ServiceRequestHandle{" + handle + "}";
    }
}
