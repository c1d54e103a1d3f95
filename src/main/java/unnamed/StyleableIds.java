/*
 * Constant int arrays of attribute ids, together with int index constants that address positions
 * within such arrays.
 */
package unnamed;

public abstract class StyleableIds {
    public static final int[] ATTRS_A = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_H = {16842960, 16843161};
    public static final int[] ATTRS_K = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ATTRS_P = {16843173, 16843551, 2130903081};
    public static final int[] ATTRS_Q = {2130903247, 2130903248, 2130903249, 2130903250, 2130903251, 2130903252, 2130903253};
    public static final int[] ATTRS_R = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903245, 2130903254, 2130903255, 2130903256, 2130903556};
    public static final int[] ATTRS_S = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_T = {16843173, 16844052};
    /**
     * Holds the same six values, in the same order, as ATTRS_A.
     */
    public static final int[] ATTRS_U = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_V = {16843161};
    /**
     * IDX_B to IDX_G run from 0 to 5, one per position of a six-entry array such as ATTRS_A or
     * ATTRS_U.
     */
    public static final int IDX_B = 0;
    public static final int IDX_C = 1;
    public static final int IDX_D = 2;
    public static final int IDX_E = 3;
    public static final int IDX_F = 4;
    public static final int IDX_G = 5;
    /**
     * IDX_I and IDX_J cover positions 0 and 1, the length of ATTRS_H and ATTRS_T.
     */
    public static final int IDX_I = 0;
    public static final int IDX_J = 1;
    /**
     * IDX_L to IDX_O cover positions 0 to 3, the length of ATTRS_K.
     */
    public static final int IDX_L = 0;
    public static final int IDX_M = 1;
    public static final int IDX_N = 2;
    public static final int IDX_O = 3;
}
