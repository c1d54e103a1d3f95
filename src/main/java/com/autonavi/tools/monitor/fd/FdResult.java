/*
 * Holds the outcome of a mark/unmark pair: the descriptor sets seen at mark and at unmark time,
 * plus link-target substrings to ignore. getAllNewFds and getAllRemoveFds take the second and
 * first parts of SetUtils.diff applied to the two sets. isLeak reports whether any new descriptor
 * remains after the ignore filter.
 */
package com.autonavi.tools.monitor.fd;

import com.autonavi.tools.monitor.utils.CollectionUtils;
import com.autonavi.tools.monitor.utils.SetUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FdResult {

    private String mName;
    private List<String> mIgnoreNewFds;
    private Set<FdInfo> mMarkFds;
    private Set<FdInfo> mUnmarkFds;

    FdResult(String tag, List<String> ignoreNewFds) {
        mName = tag;
        mIgnoreNewFds = ignoreNewFds;
    }

    void setMarkFds(Set<FdInfo> markFds) {
        mMarkFds = markFds;
    }

    void setUnmarkFds(Set<FdInfo> unmarkFds) {
        mUnmarkFds = unmarkFds;
    }

    public Set<FdInfo> getMarkFds() {
        return mMarkFds;
    }

    public Set<FdInfo> getUnmarkFds() {
        return mUnmarkFds;
    }

    public Set<FdInfo> getAllNewFds() {
        return (Set) SetUtils.diff(mMarkFds, mUnmarkFds).second;
    }

    public Set<FdInfo> getAllRemoveFds() {
        return (Set) SetUtils.diff(mMarkFds, mUnmarkFds).first;
    }

    /**
     * Removes ignored entries directly from the set that the diff returned, then returns that same
     * set.
     */
    public Set<FdInfo> getNewFdsExcludeIgnore() {
        Set<FdInfo> result = getAllNewFds();
        // No new descriptors at all gives null, but a set emptied by the filter below comes back
        // empty rather than null.
        if (result == null || result.isEmpty()) {
            return null;
        }
        if (!CollectionUtils.isEmpty(mIgnoreNewFds)) {
            for (String ignore : mIgnoreNewFds) {
                for (Iterator<FdInfo> it = result.iterator(); it.hasNext(); ) {
                    FdInfo info = it.next();
                    // Each ignore substring, matched against the link target, removes every
                    // matching fd. Removal goes through the iterator while the set is traversed.
                    if (info.getLinkFile().contains(ignore)) {
                        it.remove();
                    }
                }
            }
        }
        return result;
    }

    /**
     * True only if at least one new descriptor remains after ignores; with mark {a}, unmark {a, b}
     * and b's link containing an ignore substring, it is false.
     */
    public boolean isLeak() {
        Set<FdInfo> result = getNewFdsExcludeIgnore();
        return result != null && result.size() > 0;
    }

    public String getName() {
        return mName;
    }
}
