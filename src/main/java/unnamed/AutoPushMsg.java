package unnamed;

import java.util.Date;

/**
 * A message the server pushed to the car (a notice or a team invitation), as kept in the push
 * message list (table AUTO_PUSH_MSG of AutoPushMsgManager): its text, the link it opens, when it was
 * made and whether it was read (status 1).
 */
public class AutoPushMsg {
    public Long id;
    public long messageId;
    public String title;
    public String text;
    /** The link the message opens. */
    public String uri;
    /** The first letter of a team message's kind; 0 for a notice. */
    public int type;
    /** 0 not read yet, 1 read. */
    public int status;
    public Date createDate;
    public String sourceId;

    public void setUri(String uri) {
        this.uri = uri;
    }
}
