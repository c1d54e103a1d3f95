package unnamed;

/**
 * A place sent to the car from the phone, as kept in the received-message list: the POI's name,
 * address, id and coordinates (with its entrance when known), the date it came in and the
 * message id.
 */
public class CarMessage {
    public Long id;
    public String name;
    public String address;
    public String poiId;
    public Double lon;
    public Double lat;
    public Double entranceLon;
    public Double entranceLat;
    /** Receipt time, "yyyy-MM-dd HH:mm:ss". */
    public String date;
    /** 0 new, 1 opened, 2 shown on the map card but not opened. */
    public int readState;
    /** The user the message was received for. */
    public String loginUid;
    /** Where the message came from (sourceid of the push). */
    public String sourceId;
}
