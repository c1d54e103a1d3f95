/*
 * Set helpers that compute the intersection of two sets and, for each set, the elements missing
 * from the other.
 */
package com.autonavi.tools.monitor.utils;

import android.util.Pair;

import java.util.HashSet;
import java.util.Set;

public class SetUtils {

    /**
     * Returns new sets holding only-in-old and only-in-new; for example, old {a,b} and new {b,c}
     * give ({a},{c}). A null argument throws in the HashSet copy before same's null check is
     * reached.
     */
    public static <T> Pair<Set<T>, Set<T>> diff(Set<T> oldSet, Set<T> newSet) {
        Set<T> oldDiff = new HashSet<>(oldSet);
        Set<T> newDiff = new HashSet<>(newSet);
        Pair pair = new Pair(oldDiff, newDiff);
        Set<T> same = same(oldSet, newSet);
        if (same != null) {
            oldDiff.removeAll(same);
            newDiff.removeAll(same);
        }
        return pair;
    }

    /**
     * Returns null, not an empty set, when either argument is null.
     */
    public static <T> Set<T> same(Set<T> oldSet, Set<T> newSet) {
        if (oldSet == null || newSet == null) {
            return null;
        }
        Set<T> same = new HashSet<>();
        for (T t : oldSet) {
            if (newSet.contains(t)) {
                same.add(t);
            }
        }
        return same;
    }
}
