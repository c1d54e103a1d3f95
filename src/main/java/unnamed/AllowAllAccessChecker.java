/*
 * Overrides matches to return true for every combination of three string arguments.
 */
package unnamed;

public class AllowAllAccessChecker extends DefaultFlagBase {
    @Override
    public boolean matches(String arg0, String arg1, String arg2) {
        return true;
    }
}
