package unnamed;

/**
 * 5G (NR) cell of the location request: the common cell fields of RangedSettings under cell
 * type 5.
 */
public abstract class NrCellBase extends RangedSettings {
    @Override
    public byte getFixedValue() {
        return 5;
    }

    @Override
    public String toString() {
        return "NrCell{limitA=" + limitA + ", limitB=" + limitB + ", offsetC=" + offsetC + ", offsetD=" + offsetD
                + ", flagE=" + flagE + ", minF=" + minF + ", maxG=" + maxG + ", minH=" + minH + ", maxI=" + maxI + "}";
    }
}
