package unnamed;

/**
 * The presenter of a page that shows the map around the car (the main map): it can bring the
 * map back to the car's position.
 */
public interface MapPagePresenter {
    void moveToCarPosition();
}
