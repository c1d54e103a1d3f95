package unnamed;

/** Told when the user clicks the congestion bar of the cruise. */
public interface CongestionListener {

    void onClick();
}
