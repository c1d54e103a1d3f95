package unnamed;

import java.util.HashMap;

/**
 * Keyed store handed to the request providers, dispatchers and components of the location
 * request (settings, callbacks, shared objects).
 */
public class HashMapContainer extends HashMap<String, Object> {
}
