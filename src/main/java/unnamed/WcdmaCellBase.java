package unnamed;

/**
 * WCDMA cell of the location request: the common cell fields of RangedSettings under cell
 * type 4.
 */
public abstract class WcdmaCellBase extends RangedSettings {
    @Override
    public byte getFixedValue() {
        return 4;
    }

    @Override
    public String toString() {
        return "WcdmaCell{limitA=" + limitA + ", limitB=" + limitB + ", offsetC=" + offsetC + ", offsetD=" + offsetD
                + ", flagE=" + flagE + ", minF=" + minF + ", maxG=" + maxG + ", minH=" + minH + ", maxI=" + maxI + "}";
    }
}
