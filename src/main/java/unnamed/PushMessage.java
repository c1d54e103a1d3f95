package unnamed;

/**
 * A message pushed to the car by the server (not a send-to-car place) as the pages show it (see
 * PushMessageManager): its title, the text shown for it, the link it opens, when it was made, and
 * whether it was read (status 1).
 */
public class PushMessage {
    public long messageId;
    public String title;
    /** Text shown for the message. */
    public String content;
    public String actionUri;
    public String sourceId;
    public long createTime;
    /** 0 not read yet, 1 read. */
    public int status;
}
