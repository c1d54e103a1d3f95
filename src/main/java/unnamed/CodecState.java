/*
 * Mutable holder for a codec state, index, tag and code, which reset restores to their defaults.
 */
package unnamed;

public class CodecState {
    public int state = 1;

    public int index = 0;

    public String tag = null;

    public int code = -1;

    /**
     * reset state
     */
    public void reset() {
        state = 1;
        index = 0;
        tag = null;
        code = -1;
    }
}
