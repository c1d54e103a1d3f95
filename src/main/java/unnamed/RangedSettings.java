/*
 * Holds integer limits, offsets and a flag byte, each with a fixed default. minF and maxG are
 * clamped into SignalBounds' MIN..MAX range and then narrowed to short. Their getters pass the
 * stored short through ShortUtil.toUnsignedInt.
 */
package unnamed;

public abstract class RangedSettings {
    public int limitA = 65535;
    public int limitB = 65535;
    public int offsetC = 0;
    public int offsetD = 0;
    public byte flagE = 99;
    public short minF = 0;
    public short maxG = 32767;
    public int minH = Integer.MAX_VALUE;
    public int maxI = Integer.MAX_VALUE;

    public void setFlagE(byte b) {
        flagE = b;
    }

    public void setLimitA(int n) {
        limitA = n;
    }

    public int getLimitB() {
        return limitB;
    }

    public void setLimitB(int n) {
        limitB = n;
    }

    public int getOffsetC() {
        return offsetC;
    }

    public void setOffsetC(int n) {
        offsetC = n;
    }

    public int getLimitA() {
        return limitA;
    }

    public int getOffsetD() {
        return offsetD;
    }

    public byte getFixedValue() {
        // Always 3, whatever the fields hold.
        return 3;
    }

    public byte getFlagE() {
        return flagE;
    }

    public void setMinF(int n) {
        if (n > SignalBounds.MAX.intValue()) {
            // Clamping before the cast matters because narrowing alone wraps, for example 70000
            // would become 4464.
            n = SignalBounds.MAX;
        }
        if (n < SignalBounds.MIN.intValue()) {
            n = SignalBounds.MIN;
        }
        minF = (short)(n);
    }

    public void setMaxG(int n) {
        if (n > SignalBounds.MAX.intValue()) {
            n = SignalBounds.MAX;
        }
        if (n < SignalBounds.MIN.intValue()) {
            n = SignalBounds.MIN;
        }
        maxG = (short)(n);
    }

    public void setMinH(int n) {
        minH = n;
    }

    public void setMaxI(int n) {
        maxI = n;
    }

    public int getMinF() {
        return ShortUtil.toUnsignedInt(minF);
    }

    public int getMaxG() {
        return ShortUtil.toUnsignedInt(maxG);
    }

    public int getMinH() {
        return minH;
    }

    public int getMaxI() {
        return maxI;
    }

    public void setOffsetD(int n) {
        offsetD = n;
    }
}
