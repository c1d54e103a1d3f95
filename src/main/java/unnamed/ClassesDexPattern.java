/*
 * Matches classes.dex, classes2.dex to classes9.dex and classes10.dex upward, each optionally
 * followed by .jar; classes1.dex and numbers with a leading zero do not match.
 */
package unnamed;

import java.util.regex.Pattern;

public interface ClassesDexPattern {
    public static final Pattern PATTERN = Pattern.compile("classes(?:[2-9]{0,1}|[1-9][0-9]+)\\.dex(\\.jar)?");
}
