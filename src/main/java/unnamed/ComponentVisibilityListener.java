package unnamed;

/**
 * Told by a component's view when the component wants its view shown or hidden; the host shows or
 * hides the container the view sits in. Returns whether the host followed the request.
 */
public interface ComponentVisibilityListener {
    boolean onVisibilityChanged(boolean isShow);
}
