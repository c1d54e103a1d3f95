package unnamed;

/**
 * Interface with a single boolean isValid check for implementers to answer.
 */
public interface RtpDataListener {
    boolean isValid();
}
