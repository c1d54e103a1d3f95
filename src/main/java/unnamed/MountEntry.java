package unnamed;

/**
 * One line of /proc/mounts: the whole line and its mount point.
 */
public class MountEntry {
    public String line;
    public String path;
}
