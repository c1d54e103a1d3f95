package unnamed;

/**
 * Root of the event interfaces of the module services (map events, user events): a module keeps
 * the implementations registered with it and calls them through its dispatcher for the interface.
 */
public interface IAutoEvent {
}
