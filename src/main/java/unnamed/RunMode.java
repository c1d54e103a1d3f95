package unnamed;

/**
 * Whether a location request comes from the real device or from a replay/simulation.
 */
public enum RunMode {
    Undefined((byte) -1, "undefined"),
    Real((byte) 0, "real"),
    Simulation((byte) 1, "simulation");

    public byte code;
    public String label;

    RunMode(byte code, String label) {
        this.code = code;
        this.label = label;
    }

    public byte getCode() {
        return code;
    }
}
