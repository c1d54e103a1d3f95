/*
 * Maps a custom id string to its separator character, and keeps both known separators, "=" and
 * ":", in a static list.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ChannelSeparators {
    public static ArrayList separators = new ArrayList<String>();

    /**
     * Only the id tested on the next line yields "="; every other value, null included, yields
     * ":".
     */
    public static String separatorFor(String customId) {
        if ("202004220530".equals(customId)) {
            return "=";
        }
        if (!"202004281140".equals(customId)) {
            "202012101229".equals(customId);
        }
        return ":";
    }

    static {
        separators.add("=");
        separators.add(":");
    }
}
