/*
 * Typed list of cell descriptions whose elements all expose a main-cell flag and a fixed byte
 * value through MainCellInfo. Each nested cell class extends an existing cell type, adds a
 * settable main flag and passes getFixedValue straight to its base class. The CDMA variant also
 * stores signal strength, level and quality. toString wraps the list's normal output, for example
 * NewApiCells{[a, b]}.
 */
package unnamed;

import java.util.ArrayList;

public class NewApiCells<T extends NewApiCells.MainCellInfo> extends ArrayList<T> {
    @Override
    public String toString() {
        return "NewApiCells{" + super.toString() + "}";
    }

    /**
     * unnamed.GsmCell is written fully qualified because, inside this class, the simple name
     * GsmCell means the nested class below; the nested GsmCell likewise extends the top-level
     * unnamed.CdmaCell.
     */
    public static class CdmaCell extends unnamed.GsmCell implements MainCellInfo {
        public boolean main = false;
        /**
         * Until a setter runs, signal strength, level and quality hold their type's maximum value.
         */
        public short signalStrength = Short.MAX_VALUE;
        public int signalLevel = Integer.MAX_VALUE;
        public int signalQuality = Integer.MAX_VALUE;

        @Override
        public boolean isMain() {
            return this.main;
        }

        @Override
        public byte getFixedValue() {
            return super.getFixedValue();
        }

        public void setMain(boolean main) {
            this.main = main;
        }

        // clamps the value into [SignalBounds.MIN, SignalBounds.MAX]
        public void setSignalStrength(int strength) {
            Integer value = Integer.valueOf(strength);
            if (value.intValue() > SignalBounds.MAX.intValue()) {
                value = SignalBounds.MAX;
            }
            // The clamped value is narrowed to short, which keeps only its low 16 bits, so the
            // bounds must fit in 16 bits for the stored value to equal the clamped one.
            this.signalStrength = (short) (value.intValue() < SignalBounds.MIN.intValue() ? SignalBounds.MIN.intValue() : value.intValue());
        }

        public int getSignalStrength() {
            return ShortUtil.toUnsignedInt(this.signalStrength);
        }

        public void setSignalLevel(int signalLevel) {
            this.signalLevel = signalLevel;
        }

        public int getSignalLevel() {
            return this.signalLevel;
        }

        public void setSignalQuality(int signalQuality) {
            this.signalQuality = signalQuality;
        }

        public int getSignalQuality() {
            return this.signalQuality;
        }
    }

    public static class NrCell extends NrCellBase implements MainCellInfo {
        public boolean main = false;

        @Override
        public boolean isMain() {
            return this.main;
        }

        @Override
        public byte getFixedValue() {
            return super.getFixedValue();
        }

        public void setMain(boolean main) {
            this.main = main;
        }
    }

    public static class GsmCell extends unnamed.CdmaCell implements MainCellInfo {
        public boolean main = false;

        @Override
        public boolean isMain() {
            return this.main;
        }

        @Override
        public byte getFixedValue() {
            return super.getFixedValue();
        }

        public void setMain(boolean main) {
            this.main = main;
        }
    }

    public static class WcdmaCell extends WcdmaCellBase implements MainCellInfo {
        public boolean main = false;

        @Override
        public boolean isMain() {
            return this.main;
        }

        @Override
        public byte getFixedValue() {
            return super.getFixedValue();
        }

        public void setMain(boolean main) {
            this.main = main;
        }

        @Override
        public String toString() {
            // Only this cell type adds its main flag to its toString output.
            return "NewApiCellWcdma{" + super.toString() + "isMain=" + this.main + "}";
        }
    }

    public static class TdscdmaCell extends RangedSettings implements MainCellInfo {
        public boolean main = false;

        @Override
        public boolean isMain() {
            return this.main;
        }

        @Override
        public byte getFixedValue() {
            return super.getFixedValue();
        }

        public void setMain(boolean main) {
            this.main = main;
        }
    }

    /**
     * The list's type bound requires every element to implement this, so any element can be asked
     * isMain and getFixedValue without a cast.
     */
    public interface MainCellInfo {
        byte getFixedValue();

        boolean isMain();
    }
}
