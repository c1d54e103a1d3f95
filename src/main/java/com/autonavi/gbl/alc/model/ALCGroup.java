/*
 * Bit flags for the logging modules, each constant setting one bit of a long, and group masks
 * built by OR-ing those flags. A caller can combine flags with | and test one with &, and
 * ALCInitParam.Builder.setRecordGroupMask takes such a value. Bit 0 is not used by any constant
 * here.
 */
package com.autonavi.gbl.alc.model;

/**
 * @brief 日志组
 */
public class ALCGroup {
    /**
     * Listed before MAP, but it is bit 2 (0x4) while MAP is bit 1 (0x2), so the order of
     * declaration says nothing about bit position.
     */
    public final static long GLOG_MODULE_DB = 1l << 2;                // 0x0000004L //业务度量库
    public final static long GLOG_MODULE_MAP = 1l << 1;               // 0x0000002L
    public final static long GLOG_MODULE_GUIDE = 1l << 3;             // 0x0000008L
    public final static long GLOG_MODULE_ROUTE = 1l << 4;             // 0x0000010L
    public final static long GLOG_MODULE_SEARCH = 1l << 5;                // 0x0000020L
    public final static long GLOG_MODULE_POS = 1l << 6;               // 0x0000040L
    public final static long GLOG_MODULE_BL = 1l << 7;                // 0x0000080L
    public final static long GLOG_MODULE_GGI = 1l << 8;               // 0x0000100L
    public final static long GLOG_MODULE_GGL = 1l << 9;               // 0x0000200L
    public final static long GLOG_MODULE_NET = 1l << 10;              // 0x0000400L
    public final static long GLOG_MODULE_ANE = 1l << 11;              // 0x0000800L
    /**
     * From here on the flags are written as hex literals instead of shifts; 0x00001000 is 1l <<
     * 12, and the series goes on one bit each up to 1l << 17 for WORM_HOLE.
     */
    public final static long GLOG_MODULE_GPI = 0x00001000l;           // 0x0001000L
    public final static long GLOG_MODULE_AJX = 0x00002000l;           // 0x0002000L
    public final static long GLOG_MODULE_OFFLINE = 0x00004000l;       // 0x0004000L
    public final static long GLOG_MODULE_NATIVE = 0x00008000l;    // 0x0008000L
    public final static long GLOG_MODULE_TRAVEL = 0x00010000l;   // 0x0010000L
    public final static long GLOG_MODULE_WORM_HOLE = 0x00020000l;// 0x0020000L
    //BIT18 ~ BIT19保留
    public final static long GLOG_MODULE_OTHER = 0x000100000l;        // 0x100000L

    /**
     * 0x80 | 0x4000 = 0x4080, the BL and OFFLINE bits only.
     */
    public final static long GROUP_MASK_BL = GLOG_MODULE_BL | GLOG_MODULE_OFFLINE;// 0x4080
    /**
     * Every module flag from bit 1 (MAP) to bit 16 (TRAVEL), which is 2^17 - 2 = 0x1FFFE;
     * WORM_HOLE (bit 17) and OTHER (bit 20) are not in it.
     */
    public final static long GROUP_MASK_BL_AE = GLOG_MODULE_DB | GLOG_MODULE_MAP | GLOG_MODULE_GUIDE | GLOG_MODULE_ROUTE | GLOG_MODULE_SEARCH | GLOG_MODULE_POS | GLOG_MODULE_BL
            | GLOG_MODULE_GGI | GLOG_MODULE_GGL | GLOG_MODULE_NET | GLOG_MODULE_ANE | GLOG_MODULE_GPI | GLOG_MODULE_AJX | GLOG_MODULE_OFFLINE
            | GLOG_MODULE_NATIVE | GLOG_MODULE_TRAVEL; // 0x1FFFE
    /**
     * Equals GROUP_MASK_BL_AE without the two bits of GROUP_MASK_BL: 0x1FFFE - 0x80 - 0x4000 =
     * 0x1BF7E.
     */
    public final static long GROUP_MASK_AE = GLOG_MODULE_DB | GLOG_MODULE_MAP | GLOG_MODULE_GUIDE | GLOG_MODULE_ROUTE | GLOG_MODULE_SEARCH | GLOG_MODULE_POS | GLOG_MODULE_GGI
            | GLOG_MODULE_GGL | GLOG_MODULE_NET | GLOG_MODULE_ANE | GLOG_MODULE_GPI | GLOG_MODULE_AJX | GLOG_MODULE_NATIVE | GLOG_MODULE_TRAVEL; // 0x1BF7E
    public final static long GROUP_MASK_NULL = 0;// 0x0

    public final static long GROUP_MASK_BL_HMI = GLOG_MODULE_OTHER | GLOG_MODULE_OFFLINE | GLOG_MODULE_BL; // 0x104080
    /**
     * The literal equals GROUP_MASK_BL_AE | GLOG_MODULE_OTHER, that is 0x1FFFE | 0x100000.
     */
    public final static long GROUP_MASK_ALL = 0x11FFFEl; // 0x11FFFE
}
