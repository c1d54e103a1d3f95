package unnamed;

/**
 * A message pushed to the car that opens a web page ("openUrl"), as kept in the push message list
 * (table AUTO_PUSH_MSG): its title, text, the link it opens and when it came in.
 */
public class PushMsg {
    public Long id;
    public String title;
    public String text;
    /** The page the message opens (the "url" parameter of its link). */
    public String url;
    /** The whole link of the message. */
    public String uri;
    /** Receipt time, in milliseconds. */
    public long time;
    /** 0 not opened yet, 1 opened. */
    public int read;
}
