package com.autonavi.service.module.search.model;

import java.io.Serializable;

/**
 * The search scene id sent with each search, built from three parts: bit1 names the entrance
 * the search came from, bit2 the page, and bit3 the action on that page. The scene id is the
 * three parts joined in that order. One shared instance follows the current search; pages keep
 * their own copies in their bundles.
 */
public class SuperId implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final SuperId INSTANCE = new SuperId();

    private String bit1 = "";
    private String bit2 = "";
    private String bit3 = "";

    public static SuperId getInstance() {
        return INSTANCE;
    }

    /** Clears all three parts. */
    public void reset() {
        bit1 = "";
        bit2 = "";
        bit3 = "";
    }

    public String getBit1() {
        return bit1;
    }

    public void setBit1(String bit1) {
        this.bit1 = bit1 == null ? "" : bit1;
    }

    public String getBit2() {
        return bit2;
    }

    public void setBit2(String bit2) {
        this.bit2 = bit2 == null ? "" : bit2;
    }

    public String getBit3() {
        return bit3;
    }

    public void setBit3(String bit3) {
        this.bit3 = bit3 == null ? "" : bit3;
    }

    public String getScenceId() {
        return bit1 + bit2 + bit3;
    }

    @Override
    public String toString() {
        return getScenceId();
    }
}
