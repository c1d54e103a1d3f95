package unnamed;

/**
 * The user account of the car (its owner as the head unit knows it); a device interaction without
 * one answers null.
 */
public class CarUserInfo {
}
