package unnamed;

/**
 * Base of the surface manager's plugins that watch touches on the map screen.
 */
public abstract class TouchEventPlugin implements BaseInterface {
}
