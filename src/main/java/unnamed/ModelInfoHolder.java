/*
 * Plain mutable holder of public fields plus one ModuleInfo. setInfo overwrites the module's name,
 * version, url and path, and stores the boolean flag as the module's checksum text.
 */
package unnamed;

public class ModelInfoHolder {
    public boolean enabled;

    public String name;

    public String[] extras;

    public String[] hosts;

    public String[] keys;

    public String tagText;

    public String detailText;

    public String remarkText;

    public String titleText;

    public String summaryText;

    public String labelText;

    public String iconText;

    public String urlText;

    public ModuleInfo info = new ModuleInfo();

    public void setInfo(final String name, final String version, final String url, final String path, final boolean flag) {
        this.info.name = name;
        this.info.version = version;
        this.info.url = url;
        this.info.path = path;
        // Appending the boolean to an empty builder gives "true" or "false", so checksum holds one
        // of those two strings after this call.
        this.info.checksum = (new StringBuilder())
                .append("")
                .append(flag)
                .toString();
    }
}
