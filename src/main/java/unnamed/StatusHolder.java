/*
 * Base request holding a mutable ModeType status, which stays UNKNOWN until set; subclasses supply
 * getStatus.
 */
package unnamed;

public abstract class StatusHolder implements BaseRequest {
    public ModeType status = ModeType.UNKNOWN;

    public void setStatus(ModeType mode) {
        status = mode;
    }

    abstract public ModeType getStatus();
}
