/*
 * Plain holder of name, version, url, checksum and path strings, with no logic.
 */
package unnamed;

public class ModuleInfo {
  public String name;
  public String version;
  public String url;
  public String checksum;
  public String path;
}
