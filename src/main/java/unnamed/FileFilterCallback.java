package unnamed;

/** Picks the files that a bulk file operation acts on. */
public interface FileFilterCallback {
    boolean accept(Object file);
}
