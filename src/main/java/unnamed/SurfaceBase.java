package unnamed;

/**
 * The surface side of the driver-information (DIM) screen's activity, handed to the channel so a
 * car-specific channel can drive it.
 */
public interface SurfaceBase {
}
