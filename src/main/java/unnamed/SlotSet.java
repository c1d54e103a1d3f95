/*
 * Holds eight optional Coordinate slots, A to H, each with a plain getter and setter. isEmpty
 * reports true only when all eight are null.
 */
package unnamed;

public class SlotSet {

    public Coordinate getSlotA() {
        return this.slotA;
    }

    public Coordinate getSlotB() {
        return this.slotB;
    }

    public Coordinate getSlotC() {
        return this.slotC;
    }

    public Coordinate getSlotD() {
        return this.slotD;
    }

    public Coordinate getSlotE() {
        return this.slotE;
    }

    public Coordinate getSlotF() {
        return this.slotF;
    }

    public Coordinate getSlotG() {
        return this.slotG;
    }

    public Coordinate getSlotH() {
        return this.slotH;
    }

    public boolean isEmpty() {
        // Checks all eight fields, so a set with only slotH filled is not empty; a new slot field
        // would also need a null check here to count.
        if (this.slotA == null && this.slotG == null && this.slotF == null && this.slotC == null && this.slotB == null && this.slotD == null && this.slotE == null && this.slotH == null) {
            return true;
        }
        return false;
    }

    /**
     * Setters accept null, which clears the slot and can make isEmpty true again.
     */
    public void setSlotA(Coordinate coordinate) {
        this.slotA = coordinate;
    }

    public void setSlotB(Coordinate coordinate) {
        this.slotB = coordinate;
    }

    public void setSlotC(Coordinate coordinate) {
        this.slotC = coordinate;
    }

    public void setSlotD(Coordinate coordinate) {
        this.slotD = coordinate;
    }

    public void setSlotE(Coordinate coordinate) {
        this.slotE = coordinate;
    }

    public void setSlotF(Coordinate coordinate) {
        this.slotF = coordinate;
    }

    public void setSlotG(Coordinate coordinate) {
        this.slotG = coordinate;
    }

    public void setSlotH(Coordinate coordinate) {
        this.slotH = coordinate;
    }

    /**
     * Public fields that callers can also write directly; null means the slot is unset.
     */
    public Coordinate slotA;
    public Coordinate slotH;
    public Coordinate slotG;
    public Coordinate slotF;
    public Coordinate slotC;
    public Coordinate slotD;
    public Coordinate slotE;
    public Coordinate slotB;

}
