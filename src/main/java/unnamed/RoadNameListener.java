package unnamed;

/**
 * Holds a token string that can be set, read and reset.
 */
public interface RoadNameListener {
	String getToken();

	void reset();

	void setToken(String token);
}
