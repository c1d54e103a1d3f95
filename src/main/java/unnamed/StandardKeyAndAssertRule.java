/*
 * Pairs a standard key with a list of string-array rule units and gives the pair value equality
 * over both parts, so rules can be compared or kept in hash-based collections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class StandardKeyAndAssertRule {
    public ArrayList<String[]> assertRuleUnits;
    public String standardKey;

    public ArrayList<String[]> getAssertRuleUnits() {
        return this.assertRuleUnits;
    }

    public String getStandardKey() {
        return this.standardKey;
    }

    public void setAssertRuleUnits(ArrayList<String[]> units) {
        this.assertRuleUnits = units;
    }

    public void setStandardKey(String key) {
        this.standardKey = key;
    }

    /**
     * Keys must match, with null equal only to null, and the unit lists must hold arrays with
     * equal contents in the same order. For example, [["a","b"]] equals another [["a","b"]] built
     * from different array objects.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StandardKeyAndAssertRule)) {
            return false;
        }
        StandardKeyAndAssertRule other = (StandardKeyAndAssertRule) obj;
        if (this.standardKey == null ? other.standardKey != null : !this.standardKey.equals(other.standardKey)) {
            return false;
        }
        if (this.assertRuleUnits == null || other.assertRuleUnits == null) {
            return this.assertRuleUnits == other.assertRuleUnits;
        }
        return Arrays.deepEquals(this.assertRuleUnits.toArray(), other.assertRuleUnits.toArray());
    }

    /**
     * Sums the key's hash and every string's hash across all units, with null strings adding 0.
     * Order is therefore ignored and equal rules give equal sums. assertRuleUnits must be non-null
     * here, and the sum wraps on int overflow.
     */
    public int hashCode() {
        String key = this.standardKey;
        int hashCode = key != null ? key.hashCode() : 0;
        Iterator<String[]> it = this.assertRuleUnits.iterator();
        while (it.hasNext()) {
            for (String unit : it.next()) {
                hashCode += unit != null ? unit.hashCode() : 0;
            }
        }
        Logger2.debug("[ALSimulate] StandardKeyAndAssertRule", "wholeHashCode = {?}", Integer.valueOf(hashCode));
        return hashCode;
    }

    public String toString() {
        return "StandardKeyAndAssertRule{standardKey='" + this.standardKey + "', assertRuleUnits=" + this.assertRuleUnits + '}';
    }
}
