/*
 * Pairs one field name of the standard protocol key set with the parsed rule units that apply to
 * it, each unit being a String array. Instances compare by value, so a list of them can reject a
 * repeated field and rule set.
 */
package com.autonavi.amapauto.protocol.simulate.annotation.model;

import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 
 * function: 协议对应字段和断言规则实体类<br/>
 */
public class StandardKeyAndAssertRule {

    private static final String TAG = "[ALSimulate] " + StandardKeyAndAssertRule.class.getSimpleName();

    /**
     * 字段名称
     */
    private String standardKey;

    /**
     * 单元断言规则列表
     */
    private ArrayList<String[]> assertRuleUnits;

    public String getStandardKey() {
        return standardKey;
    }

    public void setStandardKey(String standardKey) {
        this.standardKey = standardKey;
    }

    public ArrayList<String[]> getAssertRuleUnits() {
        return assertRuleUnits;
    }

    public void setAssertRuleUnits(ArrayList<String[]> assertRuleUnits) {
        this.assertRuleUnits = assertRuleUnits;
    }


    @Override
    public int hashCode() {

        // Adds the key's hash to the hash of every unit string, counting nulls as zero. The sum
        // ignores order, so rules that equals() accepts as equal always get the same hash. A
        // reordered rule set may collide without being equal.
        int wholeHashCode = 0;
        wholeHashCode += (this.standardKey != null) ? standardKey.hashCode() : 0;

        for (String[] strings : assertRuleUnits) {
            for (String string : strings) {
                wholeHashCode += (string != null) ? string.hashCode() : 0;
            }

        }

        Logger.d(TAG, "wholeHashCode = {?}", wholeHashCode);

        return wholeHashCode;
    }

    /**
     * Equality is decided by the class, the key and the units with their strings in order.
     * This is what contains() relies on when rules are collected.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StandardKeyAndAssertRule that = (StandardKeyAndAssertRule) o;
        if (standardKey != null ? !standardKey.equals(that.standardKey) : that.standardKey != null) {
            return false;
        }
        // toArray turns each list into an Object[] of String[], so deepEquals compares the strings
        // inside each unit rather than array identity. A null list matches only another null list.
        return Arrays.deepEquals(assertRuleUnits == null ? null : assertRuleUnits.toArray(),
                that.assertRuleUnits == null ? null : that.assertRuleUnits.toArray());
    }

    @Override
    public String toString() {
        return "StandardKeyAndAssertRule{" +
                "standardKey='" + standardKey + '\'' +
                ", assertRuleUnits=" + assertRuleUnits +
                '}';
    }
}
