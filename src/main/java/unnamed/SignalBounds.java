package unnamed;

/**
 * Range of the 16-bit fields of the location request records (ages, signal strengths, limits):
 * they are stored as short and read back unsigned, so a value is clamped into 0..65535 first.
 */
public abstract class SignalBounds {
    public static final Integer MAX = 65535;
    public static final Integer MIN = 0;
}
