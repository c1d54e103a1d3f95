package unnamed;

/**
 * One decoded record of a fixed-size frame (see PacketCodec): the identity fields of the sender
 * and, for a self-update version record, the version it describes.
 */
public class DecodedPacket {
    public String psid;
    public String psname;
    public String pid;
    public String appname;
    public String appversion;
    public String systeminfo;
    public String usersession;
    public String serialnumber;
    public String wifimac;
    public boolean hwsupport;
    public boolean robotsupport;
    public int channelid;
    public int robotprotocolversion;
    public long resourceid;
    public int databoxprotocolversion;

    /** Directory name of the version under the version root. */
    public String name;
    /** App version code that the version was built for. */
    public String versionCode;
    /** Base version name, compared with the installed APK's version name. */
    public String verInfo;
    /** The version's files passed their check. */
    public boolean valid;
    /** The version can be run. */
    public boolean available;
}
