/*
 * Holds three q60 instances each built from 256, plus 32 empty le0 slots.
 */
package unnamed;

public class ud {
    public p60 a = new q60(256);
    public p60 b = new q60(256);
    public p60 c = new q60(256);
    public le0[] d = new le0[32];
}
