/*
 * Collects configuration items whose stored feature patterns match a device's features and narrows
 * them down to one result. Callers pass candidates to addMatchedAdapter or addMatchedKv, which add
 * matches to adapterItems and kvItems on the instance; getMatchResult and getFirstKvItem then pick
 * a winner and shrink the list to that one entry. Matching has two stages. Keys 0 and 14 must be
 * equal or pass a brace-pattern walk, and every other non-empty pattern key must start the device
 * value with one of its semicolon-separated alternatives. When several adapter items match, they
 * are scored and ordered, and then either the best one is taken or all of them are merged.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 适配项匹配器。
 */
public class AdapterMatcher {
    /**
     * `{`、`}`占用的空间
     */
    public final static int OPEN_LEN = "{".length();

    /**
     * `(`、`)`占用的空间
     */
    public final static int CLOSE_LEN = "}".length();
    /**
     * `;`占用的空间
     */
    public final static int SEPARATOR_LEN = ";".length();

    /**
     * 匹配到的适配项。
     */
    public final List<DeviceAdapterItem> adapterItems = new ArrayList<>();
    /**
     * Key-value matches gathered by addMatchedKv in insertion order; getFirstKvItem keeps the
     * first one and drops the rest.
     */
    public final List<ServiceConfig> kvItems = new ArrayList<>();

    /**
     * 单独进行模式匹配的设备特征key
     */
    public final int[] ignoredKeys = new int[]{
            0,
            14
    };

    public AdapterMatcher() {

    }

    /**
     * 单例器
     */
    public abstract static class AdapterMatcherHolder {
        /**
         * Created when AdapterMatcherHolder is first initialized; every getInstance caller then
         * shares the same two match lists.
         */
        public static AdapterMatcher INSTANCE = new AdapterMatcher();

    }

    /**
     * 获取实例。
     */
    public static AdapterMatcher getInstance() {
        return AdapterMatcherHolder.INSTANCE;
    }

    /**
     * 计算适配项得分。
     */
    public final int calcScore(DeviceAdapterItem adapterItem) {
        DeviceFeature feature = adapterItem.featureGroup;
        // Items with businessType 2 always score 0, so they sort before every scored item.
        if (adapterItem.businessType == 2) {
            Logger2.log("AdapterMatcher", "calcAdapterScore," + "id:{?}, score:0, coverage, feature:{?}", adapterItem.id, feature.getFeatureString());
            return 0;
        }
        // Counts '{' characters in feature 0; the break on a miss ends the loop, and the length
        // bound only caps it. Example: "A{?}B{?}" gives count 2 and a base of 70-10=60, while no
        // brace gives 90; each non-empty entry other than key 0 then adds 10, so two such keys
        // make 60+20=80.
        int count = 0;
        int from = 0;
        String fp = feature.getFeature(0);
        for (int i = 0; i < fp.length(); i++) {
            int index = fp.indexOf("{", from);
            if (index < 0) {
                break;
            } else {
                from = index + OPEN_LEN;
                count++;
            }
        }

        // 没有{得90分，有{时从70分起每多一个减10分
        int score = count > 0 ? 70 - (count - 1) * 10 : 90;
        // 每个非空特征项加10分
        score += collectFeatureIds(feature).size() * 10;
        Logger2.log("AdapterMatcher", "calcAdapterScore, id:{?}, score:{?}, feature:{?}", adapterItem.id, score, feature.getFeatureString());
        return score;
    }

    /**
     * Returns the non-null argument when one is null. Otherwise the item with more non-empty
     * feature entries wins, counting key 0. On a tie, the item whose feature 0 has fewer "{?}"
     * wildcards wins, and on a full tie left wins.
     */
    public final DeviceAdapterItem pickBetter(DeviceAdapterItem left, DeviceAdapterItem right) {
        if (left == null || right == null) {
            return left == null ? right : left;
        }

        // 非空特征项多者优先
        int leftLen = 0;
        for (int i = 0; i < left.featureGroup.getFeatureArray().size(); i++) {
            if (!TextUtils.isEmpty(left.featureGroup.getFeatureArray().valueAt(i))) {
                leftLen++;
            }
        }
        int rightLen = 0;
        for (int i = 0; i < right.featureGroup.getFeatureArray().size(); i++) {
            if (!TextUtils.isEmpty(right.featureGroup.getFeatureArray().valueAt(i))) {
                rightLen++;
            }
        }
        if (leftLen != rightLen) {
            return leftLen > rightLen ? left : right;
        }

        // model 越精准越好
        int leftCount = 0;
        int index = 0;
        String fp = left.featureGroup.getFeature(0);
        // Non-overlapping count: index skips the three matched characters, so "{?}{?}" counts 2.
        while ((index = fp.indexOf("{?}", index)) != -1) {
            leftCount++;
            index += 3;
        }
        int rightCount = 0;
        index = 0;
        fp = right.featureGroup.getFeature(0);
        while ((index = fp.indexOf("{?}", index)) != -1) {
            rightCount++;
            index += 3;
        }
        if (leftCount != rightCount) {
            // Fewer wildcards means a more specific pattern, so the smaller count wins.
            return leftCount > rightCount ? right : left;
        }

        return left;
    }

    /**
     * 获取K-V匹配项
     */
    public ServiceConfig getFirstKvItem() {
        // Returns null for an empty list. With several matches it keeps the first one added and
        // removes the others, so later calls see a single entry.
        if (kvItems.isEmpty()) {
            return null;
        }
        ServiceConfig kvItem = kvItems.get(0);
        if (kvItems.size() == 1) {
            return kvItem;
        }

        Logger2.log("AdapterMatcher", "adapterItem:{?}", kvItem);
        kvItems.clear();
        kvItems.add(kvItem);

        return kvItem;
    }

    /**
     * 获取最后的匹配项
     */
    public DeviceAdapterItem getMatchResult() {
        // Null when nothing matched; a single match is returned without scoring.
        if (adapterItems.isEmpty()) {
            return null;
        }
        DeviceAdapterItem adapterItem = adapterItems.get(0);
        if (adapterItems.size() == 1) {
            return adapterItem;
        }

        // 计分，排序
        List<Pair<Integer, DeviceAdapterItem>> sortedItems = new LinkedList<>();
        // Builds a list in ascending score order by insertion. A new item goes before the first
        // entry with a higher score. At an equal score it moves past entries it beats (the new
        // item is pickBetter's left, so it also wins full ties) and stops before an entry that
        // beats it. Example: A scores 80 and then B scores 60; B breaks at index 0, giving [B, A].
        // The last element is therefore the highest-scoring and best-tied item.
        for (DeviceAdapterItem item : adapterItems) {
            int score = calcScore(item);
            int insertIndex = 0;
            for (; insertIndex < sortedItems.size(); insertIndex++) {
                if (score < sortedItems.get(insertIndex).first) {
                    break;
                }
                if (score == sortedItems.get(insertIndex).first) {
                    DeviceAdapterItem old = sortedItems.get(insertIndex).second;
                    DeviceAdapterItem better = pickBetter(item, old);
                    if (better == item) {
                        continue;
                    } else {
                        break;
                    }
                }
            }
            Logger2.log("AdapterMatcher", "getMatchResult," + "id:{?}, score:{?}, insertIndex:{?}", item.id, score, insertIndex);
            sortedItems.add(insertIndex, new Pair<Integer, DeviceAdapterItem>(score, item));
        }

        // 选取
        DeviceAdapterItem newAdapterItem = null;
        // Adapted channels get one item merged from every match in ascending score order; other
        // channels take the last and best entry.
        String channelId = ConfigManager2.getInstance().getChannelId();
        if (DeviceAdapterManager.isAdaptedDeviceId(channelId)) {
            newAdapterItem = mergeAdapterItems(sortedItems);
        } else {
            newAdapterItem = sortedItems.get(sortedItems.size() - 1).second;
        }
        Logger2.log("AdapterMatcher", "adapterItem:{?}", newAdapterItem);
        // Replaces the matches with the chosen item, so a repeat call returns it at once without
        // rescoring.
        adapterItems.clear();
        adapterItems.add(newAdapterItem);

        return newAdapterItem;
    }

    /**
     * Keys of non-empty entries except key 0; calcScore uses the count. Unlike
     * collectNonIgnoredKeys, key 14 is included.
     */
    public final List<Integer> collectFeatureIds(DeviceFeature feature) {
        List<Integer> ids = new ArrayList<>();
        SparseArray<String> map = feature.getFeatureArray();
        for (int i = 0; i < map.size(); i++) {
            if (map.keyAt(i) == 0) {
                continue;
            }

            if (!TextUtils.isEmpty(map.valueAt(i))) {
                ids.add(map.keyAt(i));
            }
        }

        return ids;
    }

    /**
     * Keys of non-empty entries that are not in ignoredKeys; these are the keys matchAllFeatures
     * checks.
     */
    public final List<Integer> collectNonIgnoredKeys(DeviceFeature feature) {
        List<Integer> ids = new ArrayList<>();
        SparseArray<String> map = feature.getFeatureArray();
        for (int i = 0; i < map.size(); i++) {
            int key = map.keyAt(i);
            if (isIgnoredKey(key)) {
                continue;
            }

            if (!TextUtils.isEmpty(map.valueAt(i))) {
                ids.add(key);
            }
        }

        return ids;
    }

    public final boolean isIgnoredKey(int key) {
        for (int i : ignoredKeys) {
            if (i == key) {
                return true;
            }
        }
        return false;
    }

    /**
     * 进行非精确匹配，要求：
     * 1. pattern中须含有{}；
     * 2. 不允许两个{}直接相连。
     */
    public final boolean isInexactMatched2(String feature, String fpPattern, String key) {
        try {
            int openBracketIndex = fpPattern.indexOf("{", 0);
            int closeBracketIndex = fpPattern.indexOf("}", 0);
            // A pattern that lacks either brace never goes through the walk, and the result is no
            // match.
            if (openBracketIndex < 0 || closeBracketIndex < 0) {
                return false;
            }
            String subPattern = null;

            int findIndex = 0;
            subPattern = fpPattern.substring(0, openBracketIndex);
            // The loop takes pattern parts in turn. Each literal segment must occur exactly at
            // findIndex. Each {…} part takes the feature text up to the next occurrence of the
            // following literal and checks it with matchesPattern. Example: for "AB{?}CD" against
            // "ABxyzCD", "AB" matches at 0 (findIndex 2) and "CD" is found at 5. "xyz" passes "?",
            // and findIndex becomes 5. With no '}' left, the next pass checks "CD" at 5 and
            // returns true.
            while (true) {
                if (!TextUtils.isEmpty(subPattern)) {
                    if (feature.indexOf(subPattern, findIndex) != findIndex) {
                        break;
                    }
                    findIndex += subPattern.length();
                }
                // No '}' remains, and the trailing literal has just been verified, so the match
                // succeeds.
                if (closeBracketIndex <= -1) {
                    return true;
                }
                // {..}内的模式
                String innerPattern = fpPattern.substring(openBracketIndex + OPEN_LEN, closeBracketIndex);
                int nearBracketIndex = closeBracketIndex + OPEN_LEN; // 当前}之后的位置
                openBracketIndex = fpPattern.indexOf("{", nearBracketIndex);
                int subFpEndIndex;
                if (openBracketIndex > -1) {
                    // A '}' followed directly by '{' leaves no literal to end the first brace's
                    // text, so the pattern is rejected.
                    if (openBracketIndex == nearBracketIndex) {
                        Logger2.log("AdapterMatcher", "isInexactMatched()." + " pattern with successive {} is not allowed");
                        return false;
                    } else {
                        subPattern = fpPattern.substring(nearBracketIndex, openBracketIndex);
                        subFpEndIndex = feature.indexOf(subPattern, findIndex);
                    }
                } else {
                    subPattern = fpPattern.substring(nearBracketIndex, fpPattern.length());
                    if (TextUtils.isEmpty(subPattern)) {
                        // The pattern ends with a brace, so that brace takes the rest of the
                        // feature.
                        subFpEndIndex = feature.length();
                    } else {
                        subFpEndIndex = feature.indexOf(subPattern, findIndex);
                    }
                }

                // The next literal does not occur after findIndex, so the feature cannot follow
                // the pattern.
                if (subFpEndIndex < 0) {
                    break;
                }

                String subFp = feature.substring(findIndex, subFpEndIndex);
                if (!matchesPattern(innerPattern, subFp)) {
                    break;
                }

                findIndex += subFp.length();
                // An empty subPattern means the last brace closed the pattern and the remainder
                // has matched.
                if (TextUtils.isEmpty(subPattern)) {
                    return true;
                }
                closeBracketIndex = fpPattern.indexOf("}", nearBracketIndex);
            }
            return false;
        } catch (Exception e) {
            // Any exception counts as no match and is recorded together with the feature, pattern
            // and key.
            Logger2.logError("AdapterMatcher", "isInexactMatched(). ", e);
            AdaptResultCollector.recordTrigger(0, 1,
                    2, 2, key,
                    "exc=" + e.getMessage() + ",fp=" + feature + ",fpPattern=" + fpPattern);
            return false;
        }
    }

    /**
     * 匹配设备特征。
     *
     * @param deviceFeature 终端信息
     */
    public boolean matchesFeatures(DeviceFeature deviceFeature, DeviceFeature patternFeature, String key) {
        // Short-circuits: the other keys are checked only when keys 0 and 14 pass.
        return matchFeatures(deviceFeature, patternFeature, key)
                && matchAllFeatures(deviceFeature, patternFeature);
    }

    /**
     * 匹配单独进行模式匹配的特征项：完全一致或非精确匹配。
     *
     * @param deviceFeature 终端信息
     */
    public final boolean matchFeatures(DeviceFeature deviceFeature, DeviceFeature patternFeature, String key) {
        for (int dip : ignoredKeys) { // 存在空值的不再校验
            String beMatched = deviceFeature.getFeature(dip);
            String pattern = patternFeature.getFeature(dip);
            if (TextUtils.isEmpty(beMatched) || TextUtils.isEmpty(pattern)) {
                continue;
            }
            // Plain equality is tried first; the pattern walk runs only when the strings differ.
            if (!beMatched.equals(pattern) && !isInexactMatched2(beMatched, pattern, key)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 分段匹配不能包括这个子串。
     *
     * @param except：排除的串，以`;`分隔。
     * @param original     原始串。
     * @param from         开始位置。
     * @return 原始串在开始位置不以任何排除子串开头时返回true。
     */
    public final boolean notStartsWithAny(String except, String original, int from) {
        int fromIndex = 0;
        int toIndex;
        // Tests each ';'-separated piece, then the piece after the last ';', and returns false as
        // soon as a piece starts original at from. An empty piece, as in "A;" or an empty except
        // list, matches at any from inside the string and so also gives false.
        while ((toIndex = except.indexOf(";", fromIndex)) > -1) {
            String subExcept = except.substring(fromIndex, toIndex);
            if (original.startsWith(subExcept, from)) {
                return false;
            }
            fromIndex = toIndex + SEPARATOR_LEN;
        }

        if (original.startsWith(except.substring(fromIndex), from)) {
            // 直到排除串遍历结束。
            return false;
        }

        return true;
    }

    /**
     * 分段匹配开头包含这个子串。
     *
     * @param include：包含的串，以`;`分隔。
     * @param original     原始串。
     * @param from         开始位置。
     * @return 原始串在开始位置命中的包含子串，返回null代表原始的这段串无法匹配包含串。
     */
    public final String findStartsWith(String include, String original, int from) {
        // An empty include list matches with zero length, so the caller advances by nothing.
        if (TextUtils.isEmpty(include)) {
            return "";
        }
        int fromIndex = 0;
        int toIndex;
        // Alternatives are tried in order and the first that fits is returned. So "A;AB" against
        // "ABC" yields "A", not the longer "AB".
        while ((toIndex = include.indexOf(";", fromIndex)) > -1) {
            String subInclude = include.substring(fromIndex, toIndex);
            if (original.startsWith(subInclude, from)) {
                return subInclude;
            }
            fromIndex = toIndex + SEPARATOR_LEN;
        }

        String remainder = include.substring(fromIndex);
        if (original.startsWith(remainder, from)) {
            return remainder;
        }

        return null;
    }

    /**
     * 匹配当前的patternFeature是否和设备某个子特征的pattern匹配。
     *
     * @param pattern     patternFeature中的子特征的pattern。
     * @param subFeature:deviceFeature上对应patternFeature的那个子特征。
     */
    public final boolean matchesPattern(String pattern, String subFeature) {
        if ("?".equals(pattern) || (pattern.length() == 0)) {// "?" or "" 可以直接通过。
            return true;
        }
        // A '?' anywhere in the pattern accepts the whole feature, not only a bare "?".
        if (pattern.indexOf("?") > -1) {
            return true;
        }
        int fromIndex = 0;
        int featureFromIndex = 0;

        // Pattern syntax is include(exclude)include(exclude)…, with each list ';'-separated.
        // Example: for "A;B(C)" against "BX", the include "A;B" yields "B" and featureFromIndex
        // becomes 1. The exclude "C" does not start "BX" at 1, so fromIndex becomes 6, the pattern
        // length, and the result is true.
        while (true) {
            int openPatternIndex = pattern.indexOf("(", fromIndex);
            int closePatternIndex = pattern.indexOf(")", fromIndex);
            String includ = openPatternIndex > -1 ? pattern.substring(fromIndex, openPatternIndex) :
                    pattern.substring(fromIndex);
            String rsIncluded = findStartsWith(includ, subFeature, featureFromIndex);
            if (rsIncluded == null) { // include condition not matched.
                return false;
            }

            fromIndex += includ.length();
            featureFromIndex += rsIncluded.length();
            // When no '(' remains, openPatternIndex is -1, so this holds once the include is
            // consumed.
            if (fromIndex > openPatternIndex) {// 只有include，没有exclude，已经成功匹配。
                return true;
            }

            // Steps over the '(' (CLOSE_LEN is 1) and takes the text up to ')' as the exclude
            // list.
            String rsExcluded = pattern.substring(fromIndex + CLOSE_LEN, closePatternIndex);
            if (notStartsWithAny(rsExcluded, subFeature, featureFromIndex)) { // 没有命中排除,就是匹配成功了。
                fromIndex = closePatternIndex + CLOSE_LEN;
                // Otherwise another include segment follows, and the loop restarts just after ')'.
                if (fromIndex == pattern.length()) {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * 匹配设备所有其他特征：适配项中每个非空特征项都须在目标设备对应特征中找到。
     *
     * @param deviceFeature 目标设备的特征项
     * @param patternFeature      适配表中特征项
     */
    public final boolean matchAllFeatures(DeviceFeature deviceFeature, DeviceFeature patternFeature) {
        List<Integer> ids = collectNonIgnoredKeys(patternFeature);
        for (int id : ids) {
            String patternValue = patternFeature.getFeature(id);
            // A braced value uses only the text between its first '{' and first '}' as the include
            // list; any other value is used whole. The list must match at position 0 of the device
            // value, so pattern "{X;Y}" accepts "Y123".
            int openPatternIndex = patternValue.indexOf("{");
            int closePatternIndex = patternValue.indexOf("}");
            boolean result = openPatternIndex > -1 && closePatternIndex > -1
                    ? findStartsWith(patternValue.substring(openPatternIndex + OPEN_LEN, closePatternIndex),
                    deviceFeature.getFeature(id), 0) != null
                    : findStartsWith(patternValue, deviceFeature.getFeature(id), 0) != null;
            if (!result) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断设备是否匹配该适配项，匹配则加入适配项列表。
     */
    public void addMatchedAdapter(DeviceFeature deviceFeature, DeviceAdapterItem adapterItem, String key) {
        // Matching items are appended with no duplicate check.
        if (matchesFeatures(deviceFeature, adapterItem.featureGroup, key)) {
            adapterItems.add(adapterItem);
            Logger2.log("AdapterMatcher", "matchAdapterItem, add:{?}, id:{?}", adapterItem.featureGroup.getFeatureString(), adapterItem.id);
        }
    }

    public void addMatchedKv(DeviceFeature deviceFeature, ServiceConfig adapterItem, String key, String diu) {
        // Entries with port 1 match only when diu equals their token, and skip feature matching;
        // because diu.equals is called, diu must not be null.
        if (adapterItem.port == 1) {
            if (diu.equals(adapterItem.token)) {
                kvItems.add(adapterItem);
                Logger2.log("AdapterMatcher", "matchAdapterItem, diu:{?}, id:{?}", adapterItem.token, adapterItem.serviceName);
            }
        } else {
            if (matchesFeatures(deviceFeature, adapterItem.config, key)) {
                kvItems.add(adapterItem);
                Logger2.log("AdapterMatcher", "matchAdapterItem, add:{?}, id:{?}", adapterItem.config.getFeatureString(), adapterItem.serviceName);
            }
        }

    }

    /**
     * Input is in ascending score order. The id joins every item's id with '|'. businessType and
     * featureGroup are overwritten on each pass, so they end with the last, highest-scoring item's
     * values. Items of businessType 2 add only their id; the others merge their config group and
     * function tables into scratch copies.
     */
    public static DeviceAdapterItem mergeAdapterItems(List<Pair<Integer, DeviceAdapterItem>> adapterItems) {
        Logger2.log("AdapterMatcher", "mergeAdapterItem start");

        DeviceAdapterItem newAdapterItem = new DeviceAdapterItem();
        newAdapterItem.type = 0;

        AdapterConfigGroup baseBusiness = new AdapterConfigGroup("", false);
        SparseArray<AdapterFuncTable> mergedFuncModule = DeviceAdapterItem.buildModuleFuncs();
        for (Pair<Integer, DeviceAdapterItem> item : adapterItems) {
            item.second.release();

            if (!TextUtils.isEmpty(newAdapterItem.id)) {
                newAdapterItem.id += "|";
            }
            newAdapterItem.id += item.second.id;
            newAdapterItem.businessType = item.second.businessType;
            newAdapterItem.featureGroup = item.second.featureGroup;
            if (item.second.businessType == 2) {
                continue;
            }
            baseBusiness.merge(item.second.configGroup);
            // Relies on buildModuleFuncs having an entry for every key the item uses; otherwise
            // get returns null here.
            for (int i = 0; i < item.second.moduleFuncGroups.size(); i++) {
                int key = item.second.moduleFuncGroups.keyAt(i);
                AdapterFuncTable tmpFuncTable = item.second.moduleFuncGroups.valueAt(i);
                AdapterFuncTable table = mergedFuncModule.get(key);
                table.copyFrom(tmpFuncTable);
            }
        }

        // The result is rebuilt into new objects from the merged config strings rather than using
        // the scratch objects directly.
        newAdapterItem.configGroup = new AdapterConfigGroup(baseBusiness.getConfigString(), false);
        newAdapterItem.moduleFuncGroups = DeviceAdapterItem.buildModuleFuncs();
        for (int i = 0; i < mergedFuncModule.size(); i++) {
            int key = mergedFuncModule.keyAt(i);
            AdapterFuncTable tmpFuncTable = mergedFuncModule.valueAt(i);
            AdapterFuncTable table = newAdapterItem.moduleFuncGroups.get(key);
            table.setConfig(tmpFuncTable.toConfigString(), false);
        }

        Logger2.log("AdapterMatcher", "mergeAdapterItem finish");
        return newAdapterItem;
    }

}
