package unnamed;

/**
 * What the server answers about the user's device location: the resident and current city codes,
 * the current city's name, and a message to show (with whether to show it).
 */
public class UserDeviceInfo {
    public String residentAdcode = "";
    public String currentAdcode = "";
    public String currentCity = "";
    public int displayMsg;
    public int isTouristCity;
    public String msgId = "";
    public String msgContent = "";
}
