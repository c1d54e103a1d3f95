package unnamed;

/**
 * Keeps the current road name of cruise mode for the widgets: told of each change, read when the
 * widget redraws, cleared when cruise ends.
 */
public interface RoadNameListener {
	String getRoadName();

	void onRoadNameChanged(String newRoadName);

	void clearRoadName();
}
