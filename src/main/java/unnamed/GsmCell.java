package unnamed;

public class GsmCell {
    // mcc: 移动国家码 (Mobile Country Code)
    // mnc: 移动网络码 (Mobile Network Code)
    // lac: 位置区域码 (Location Area Code)
    // cellId: 小区识别码 (Cell ID)
    // signal: 信号强度
    // cellAge: 小区信息的存在时长

    public int mcc = 0xffff;
    public int mnc = 0xffff;
    public int lac = 0;
    public int cellId = 0;

    public byte signal = 99;
    public short cellAge = 0;

    public GsmCell() {}

    public void setMcc(int mcc) { this.mcc = mcc; }

    public void setMnc(int mnc) { this.mnc = mnc; }

    public void setLac(int lac) { this.lac = lac; }

    public void setCellId(int cellId) { this.cellId = cellId; }

    public void setSignal(final byte signal) { this.signal = signal; }

    /**
     * Clamps to the SignalBounds.MIN..SignalBounds.MAX range, upper bound first, then stores the result as
     * a short.
     */
    public void setCellAge(int cellAge) {
        cellAge = (SignalBounds.MAX.intValue() < cellAge) ? SignalBounds.MAX.intValue() : cellAge;
        cellAge = (cellAge < SignalBounds.MIN.intValue()) ? SignalBounds.MIN.intValue() : cellAge;
        this.cellAge = (short) cellAge;
    }

    public int getMcc() { return this.mcc; }

    public int getMnc() { return this.mnc; }

    public int getLac() { return this.lac; }

    public int getCellId() { return this.cellId; }

    public byte getSignal() { return this.signal; }

    /**
     * Reads the short back as unsigned, so 40000 is stored as -25536 and returned as 40000.
     * toString prints the raw signed value.
     */
    public int getCellAge() {
        return ShortUtil.toUnsignedInt(cellAge);
    }

    public byte getFixedValue() {
        return (byte) 0x01;
    }

    @Override
    public String toString() {
        return "GsmCell{" +
                "mcc=" + mcc +
                ", mnc=" + mnc +
                ", lac=" + lac +
                ", cellId=" + cellId +
                ", signal=" + signal +
                ", cellAge=" + cellAge +
                '}';
    }
}
