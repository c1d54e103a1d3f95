package unnamed;

/**
 * Implemented by com.autonavi.eaglet.uisurface.AutoEventProcessor, the processor that queues the
 * main screen's events to the native code.
 */
public interface AutoEventListener extends EventProcessor {
}
