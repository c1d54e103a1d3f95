package unnamed;

/**
 * Told when the car's position on the main map moved (the main map's event handler forwards it to
 * the page that set it; null clears it).
 */
public interface CarPosCallback {
    void onCarPositionMoved();
}
