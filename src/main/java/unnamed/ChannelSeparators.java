package unnamed;

import java.util.ArrayList;

public abstract class ChannelSeparators {
    public static ArrayList separators = new ArrayList<String>();

    /**
     * Only that first id yields "="; every other value, null included, yields ":".
     */
    public static String separatorFor(String str) {
        if ("202004220530".equals(str)) {
            return "=";
        }
        if (!"202004281140".equals(str)) {
            "202012101229".equals(str);
        }
        return ":";
    }

    static {
        separators.add("=");
        separators.add(":");
    }
}
