package unnamed;

/**
 * Plain holder of six public int slots, each starting at zero.
 */
public class CounterSet {
    
    public CounterSet() {
    }
    
    public int slotA;
    public int slotB;
    public int slotC;
    public int slotD;
    public int slotE;
    public int slotF;
}
