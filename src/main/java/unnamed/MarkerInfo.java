package unnamed;

/**
 * A marker texture registered with the map: its id (what overlay items refer to), the drawable it
 * was made from, how it is anchored and its size in pixels.
 */
public class MarkerInfo {
    public int id;
    public int resId;
    public int anchor;
    public float anchorX;
    public float anchorY;
    public int width;
    public int height;
}
