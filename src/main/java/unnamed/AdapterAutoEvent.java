package unnamed;

/**
 * Root of the event interfaces of the adapter module: modules register implementations of its
 * sub-interfaces with the adapter service and are called through its dispatchers.
 */
public interface AdapterAutoEvent {
}
