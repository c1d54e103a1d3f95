package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * A component that the component manager adds to a page (by its component name).
 */
public interface Component {

    /** The component's settings by name (for instance the layout ids it brings); empty when it has none. */
    default Map<String, Object> getConfig() {
        return Collections.emptyMap();
    }
}
