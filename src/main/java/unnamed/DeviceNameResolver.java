/*
 * Delegates the given string to StringResolver.resolve and returns its result unchanged.
 */
package unnamed;

public class DeviceNameResolver {
    public String resolveName(String str) {
        return StringResolver.resolve(str);
    }
}
