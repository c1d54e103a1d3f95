package unnamed;

import java.util.ArrayList;

/**
 * Cells seen before the current one, each with its age. Record types: 1 GSM, 2 CDMA, 3 LTE,
 * 4 NR, 5 WCDMA.
 */
public class CellHistory extends ArrayList<CellHistory.CellRecord> {

    public abstract static class CellRecord {
        public boolean main = false;
        public short cellAge = 0;

        public abstract byte getType();

        public boolean isMain() {
            return main;
        }

        public void setMain(boolean main) {
            this.main = main;
        }

        /**
         * Clamped into SignalBounds before narrowing, read back unsigned.
         */
        public void setCellAge(int cellAge) {
            if (cellAge > SignalBounds.MAX) {
                cellAge = SignalBounds.MAX;
            }
            if (cellAge < SignalBounds.MIN) {
                cellAge = SignalBounds.MIN;
            }
            this.cellAge = (short) cellAge;
        }

        public int getCellAge() {
            return ShortUtil.toUnsignedInt(cellAge);
        }
    }

    public static class GsmCell extends CellRecord {
        public int lac = 0;
        public long cid = 0;

        @Override
        public byte getType() {
            return 1;
        }

        public int getLac() {
            return lac;
        }

        public void setLac(int lac) {
            this.lac = lac;
        }

        public long getCid() {
            return cid;
        }

        public void setCid(long cid) {
            this.cid = cid;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{lac=" + lac + ", cid=" + cid + ", age=" + getCellAge() + ", main=" + main + "}";
        }
    }

    public static class CdmaCell extends CellRecord {
        public int sid = 0;
        public int nid = 0;
        public int bid = 0;

        @Override
        public byte getType() {
            return 2;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public int getNid() {
            return nid;
        }

        public void setNid(int nid) {
            this.nid = nid;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        @Override
        public String toString() {
            return "CdmaCell{sid=" + sid + ", nid=" + nid + ", bid=" + bid + ", age=" + getCellAge() + ", main=" + main + "}";
        }
    }

    public static class LteCell extends GsmCell {
        @Override
        public byte getType() {
            return 3;
        }
    }

    public static class NrCell extends GsmCell {
        @Override
        public byte getType() {
            return 4;
        }
    }

    public static class WcdmaCell extends GsmCell {
        @Override
        public byte getType() {
            return 5;
        }
    }
}
