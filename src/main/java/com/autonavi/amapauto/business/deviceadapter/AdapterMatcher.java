/*
 * Picks the adapter configuration that best fits the current device by matching its features
 * against each candidate's configured features and scoring the candidates that pass. Callers feed
 * candidates one by one to matchAdapterItem, which keeps the matching ones in mListMatchedItem,
 * and then call getMatchResult to get the winner. Features 0 and 14 must match whole patterns made
 * of literal text and {} fuzzy segments through isInexactMatched. Every other configured feature
 * only has to match at the start of the device value through matchInaccurateIncPart. The single
 * shared instance holds the match list, so candidates from separate matching runs mix unless the
 * list is reduced or emptied between them.
 */
package com.autonavi.amapauto.business.deviceadapter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.autonavi.amapauto.business.deviceadapter.data.DeviceAdapterItem;
import com.autonavi.amapauto.business.deviceadapter.data.DeviceFeatureGroup;
import com.autonavi.amapauto.business.deviceadapter.tools.AdapteResultCollectionUtils;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Features match manager
 *
 */
public class AdapterMatcher {
    /**
     * Scoring weights used by calcAdapterScore: a non-coverage item starts at 90, loses 20 for its
     * first '{' in feature 0 and 10 for each further one, and gains 10 for each other non-empty
     * configured feature.
     */
    public static final int FIRST_FUZZY_LOSE_SCORE = 20;
    public static final int MATCH_INITIAL_SCORE = 90;
    public static final int MORE_FEATURE_GAIN_SCORE = 10;
    public static final int MORE_FUZZY_LOSE_SCORE = 10;
    /**
     * Pattern syntax: "{...}" marks a fuzzy segment, ";" separates alternatives, "(...)" lists
     * excluded prefixes, and a "?" anywhere in a segment accepts any text.
     */
    public static final String PATTERN_ANY = "?";
    public static final int PATTERN_ANY_LEN = PATTERN_ANY.length();
    public static final String PATTERN_END = "}";
    public static final String PATTERN_EXC_END = ")";
    public static final int PATTERN_EXC_LEN = PATTERN_EXC_END.length();
    public static final String PATTERN_EXC_START = "(";
    /**
     * Uses the qualified name because PATTERN_START is declared further down, and a simple-name
     * forward reference in this initializer would not compile; the value is 1.
     */
    public static final int PATTERN_LEN = AdapterMatcher.PATTERN_START.length();
    public static final String PATTERN_SPLIT = ";";
    public static final int PATTERN_SPLIT_LEN = PATTERN_SPLIT.length();
    public static final String PATTERN_START = "{";
    public static final String TAG = "AdapterMatcher";

    /**
     * Feature keys that are matched with the full (fuzzy) rules.
     */
    public final int[] FULL_RULES_FEATURE = {0, 14};
    /**
     * Candidates that passed isMatchFeature, in the order they were added; getMatchResult reduces
     * it to the single winner once it holds two or more items.
     */
    public List<DeviceAdapterItem> mListMatchedItem = new ArrayList<DeviceAdapterItem>();

    /**
     * calculate the score.{@link #MATCH_INITIAL_SCORE} 减掉规则中模糊配置的个数 <br>
     */
    private int calcAdapterScore(DeviceAdapterItem adapterItem) {
        final DeviceFeatureGroup deviceFeatureGroup = adapterItem.featureGroup;
        int overallScore = 0;

        // coverage adapter init score as 0
        if (adapterItem.businessType == 2) {
            overallScore = 0;

            Logger.d(TAG, "calcAdapterScore, score:{?}, coverage, feature:{?}",
                    overallScore, deviceFeatureGroup.getRawConfig());

            return overallScore;
        }

        // Worked example: feature 0 "ab{?}cd{x}" has two '{', so 90 - 20 - 10 = 60, and two other
        // non-empty features bring the score back to 80.
        overallScore = MATCH_INITIAL_SCORE;

        final String DEV_PATTERN = deviceFeatureGroup.getFeature(0);
        int srhIdx = 0;
        int numPtn = 0;

        // Counts the '{' occurrences in feature 0; each hit moves the search past that brace, so
        // the loop stops after the last one, well before the length bound.
        for (int i = 0; i < DEV_PATTERN.length(); i++) {
            srhIdx = DEV_PATTERN.indexOf(PATTERN_START, srhIdx);

            if (srhIdx < 0) {
                break;
            }

            numPtn++;
            srhIdx += PATTERN_LEN;
        }

        // The loss is applied only when at least one brace is present, so an exact feature 0 keeps
        // the full 90 before the bonus for other features.
        if (numPtn > 0) {
            overallScore -= FIRST_FUZZY_LOSE_SCORE;
            overallScore -= (numPtn - 1) * MORE_FUZZY_LOSE_SCORE;
        }

        // Key 0 is excluded from the bonus, but key 14 is counted even though it is matched as a
        // full rule.
        final List<Integer> configKeys = getSimpleConfigKeys(deviceFeatureGroup);
        overallScore += configKeys.size() * MORE_FEATURE_GAIN_SCORE;

        Logger.d(TAG, "calcAdapterScore, score:{?}, feature:{?}", overallScore,
                deviceFeatureGroup.getRawConfig());

        return overallScore;
    }

    /**
     * choice higher priority item<br>
     */
    private DeviceAdapterItem choicePriorityItem(DeviceAdapterItem adapterItemA, DeviceAdapterItem adapterItemB) {
        // With one null argument the other is returned, so a null can come back only when both are
        // null.
        if (adapterItemA == null || adapterItemB == null) {
            return adapterItemA == null ? adapterItemB : adapterItemA;
        }

        // An item whose feature 0 has no '{' wins outright, and A is checked first, so when both
        // are exact, A is kept.
        if (!adapterItemA.featureGroup.getFeature(0).contains(PATTERN_START)) {
            return adapterItemA;
        }

        if (!adapterItemB.featureGroup.getFeature(0).contains(PATTERN_START)) {
            return adapterItemB;
        }

        // Both items are fuzzy here, so the one with more non-empty configured values wins; on a
        // tie B wins, which in getMatchResult means the later item in the list.
        int cntFeatureA = 0;
        int cntFeatureB = 0;
        for (int i = 0; i < adapterItemA.featureGroup.getConfigArray().size(); i++) {
            final String strVal = adapterItemA.featureGroup.getConfigArray().valueAt(i);
            if (!TextUtils.isEmpty(strVal)) {
                cntFeatureA++;
            }
        }

        for (int i = 0; i < adapterItemB.featureGroup.getConfigArray().size(); i++) {
            final String strVal = adapterItemB.featureGroup.getConfigArray().valueAt(i);
            if (!TextUtils.isEmpty(strVal)) {
                cntFeatureB++;
            }
        }

        // If they have the same scores, choose the one with more configurations.
        // If the number of configurations is also the same, B is chosen.
        return (cntFeatureA <= cntFeatureB) ? adapterItemB : adapterItemA;
    }

    /**
     * Returns the one shared instance created eagerly in HOLDER, so its match list is shared by
     * all callers.
     */
    public static AdapterMatcher getInstance() {
        return HOLDER.sInstance;
    }

    /**
     * Collects the keys with non-empty values except key 0; used only for scoring.
     */
    private List<Integer> getSimpleConfigKeys(DeviceFeatureGroup deviceFeatureGroup) {
        final List<Integer> simpleRules = new ArrayList<Integer>();
        final SparseArray<String> keyValSparseArray = deviceFeatureGroup.getConfigArray();
        for (int i = 0; i < keyValSparseArray.size(); i++) {
            final int key = keyValSparseArray.keyAt(i);
            final String strVal = keyValSparseArray.valueAt(i);

            if (0 == key) {
                continue;
            }

            if (TextUtils.isEmpty(strVal)) {
                continue;
            }

            simpleRules.add(key);
        }
        return simpleRules;
    }

    /**
     * Like getSimpleConfigKeys, but it also skips key 14, since keys 0 and 14 are handled by
     * matchFullRulesFeatures.
     */
    private List<Integer> getSimpleRulesFeature(DeviceFeatureGroup deviceFeatureGroup) {
        final List<Integer> simpleRules = new ArrayList<Integer>();
        final SparseArray<String> keyValSparseArray = deviceFeatureGroup.getConfigArray();
        for (int i = 0; i < keyValSparseArray.size(); i++) {
            final int key = keyValSparseArray.keyAt(i);
            final String strVal = keyValSparseArray.valueAt(i);

            if (isFullRulesFeature(key)) {
                continue;
            }

            if (TextUtils.isEmpty(strVal)) {
                continue;
            }

            simpleRules.add(key);
        }
        return simpleRules;
    }

    /**
     * The full rules match feature.<br>
     */
    private boolean isFullRulesFeature(int key) {
        for (int matchFeature : FULL_RULES_FEATURE) {
            if (matchFeature == key) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the device feature matches a pattern containing fuzzy {} parts.
     */
    private boolean isInexactMatched(String curFeatureParam, String patternFeatureParam,String errMsg) {
        try {

            // A pattern needs both a '{' and a '}' here; a differing config value without braces
            // is therefore a mismatch.
            int srhIdxL = patternFeatureParam.indexOf(PATTERN_START, 0);
            int srhIdxR = patternFeatureParam.indexOf(PATTERN_END, 0);
            if (srhIdxL >= 0 && srhIdxR >= 0) {
            } else {
                return false;
            }

            // check if the prefix is matched.
            {
                int fpIdx = 0;

                // if pattern's first char is '{', no need to check prefix.
                String cmpStr = patternFeatureParam.substring(0, srhIdxL);
                // Each pass checks a literal at the current device position, then the fuzzy
                // segment that follows it, with fpIdx always marking the first device character
                // not yet consumed.
                while(true){
                    if (!TextUtils.isEmpty(cmpStr)) {
                        int prvSrhIdx = fpIdx;
                        // The literal must start exactly at fpIdx: indexOf returns the first
                        // occurrence at or after fpIdx, so any other result means the device text
                        // differs there.
                        fpIdx = curFeatureParam.indexOf(cmpStr, fpIdx);
                        if (fpIdx != prvSrhIdx) {
                            return false;
                        }

                        fpIdx = fpIdx + cmpStr.length();
                    }

                    if (srhIdxR <= -1) {
                        break;
                    }

                    // check if pattern is matched.
                    final String patternStr = patternFeatureParam.substring(
                            srhIdxL + PATTERN_LEN, srhIdxR);
                    // Finds the next '{' after the current '}' so the literal between them can
                    // serve as the right-hand anchor of this fuzzy segment.
                    srhIdxL = patternFeatureParam.indexOf(PATTERN_START, srhIdxR + PATTERN_LEN);

                    final int endIdx;
                    // "{*}abc{?}{?}", "{?}{?}\n" is always wrong.
                    if (srhIdxL > -1) {
                        if (srhIdxL == srhIdxR + PATTERN_LEN) {
                            Logger.d(TAG, "isInexactMatched(). pattern with successive {} is not allowed");
                            return false;
                        }
                        cmpStr = patternFeatureParam.substring(srhIdxR + PATTERN_LEN,
                                srhIdxL);
                        // The fuzzy segment extends up to the first occurrence of the following
                        // literal, so the shortest possible span is tried and no other span is
                        // retried.
                        endIdx = curFeatureParam.indexOf(cmpStr, fpIdx);
                        if (endIdx < 0) {
                            return false;
                        }
                    } else {
                        cmpStr = patternFeatureParam.substring(srhIdxR + PATTERN_LEN,
                                patternFeatureParam.length());
                        if (TextUtils.isEmpty(cmpStr)) {
                            // When everything in pattern has matched but there is still remaining
                            // chars in the device feature, it is matched.
                            endIdx = curFeatureParam.length();
                        } else {
                            endIdx = curFeatureParam.indexOf(cmpStr, fpIdx);
                            if (endIdx < 0) {
                                return false;
                            }
                        }
                    }
                    // Worked example: pattern "ab{?}cd" against "abXYcdZ" consumes "ab", gives
                    // "XY" to the segment "?", then finds "cd" at 4; text after the last literal,
                    // here "Z", is not checked.
                    final String metaChrs = curFeatureParam.substring(fpIdx, endIdx);
                    if (!matchInaccuratePart(patternStr, metaChrs)) {
                        return false;
                    }

                    // Advances to the start of the following literal, which the next pass
                    // re-checks at exactly this position and then skips.
                    fpIdx += metaChrs.length();

                    if (TextUtils.isEmpty(cmpStr)) {
                        // When the pattern ends with '}', as everything inside {} has matched,
                        // the match result is true.
                        return true;
                    }
                    // Once this finds no further '}', the next pass checks the trailing literal
                    // and the loop ends with a match.
                    srhIdxR = patternFeatureParam.indexOf(PATTERN_END, srhIdxR + PATTERN_LEN);
                }
            }
            return true;
        } catch (Exception e) {
            // Any runtime error, such as a '}' placed before the first '{', counts as a mismatch
            // and is logged and reported along with both strings and errMsg.
            Logger.e(TAG, "isInexactMatched(). ", e);
            AdapteResultCollectionUtils.collectResult(0,
                    1, 2,
                    2, errMsg, "exc=" + e.getMessage() + ",fp=" + curFeatureParam
                            + ",fpPattern=" + patternFeatureParam);
            return false;
        }
    }

    /**
     * Checks features 0 and 14 in turn and stops at the first failure; a feature that is empty on
     * either side, or equal, is treated as matched.
     */
    private boolean matchFullRulesFeatures(DeviceFeatureGroup curDeviceFeatureMap,
                                           DeviceFeatureGroup configFeatureMap,String errMsg) {
        boolean ret = true;

        for (int matchFeature : FULL_RULES_FEATURE) {
            final String srcFeature = curDeviceFeatureMap.getFeature(matchFeature);
            final String cfgFeature = configFeatureMap.getFeature(matchFeature);

            if (TextUtils.isEmpty(srcFeature)) {
                continue;
            }

            if (TextUtils.isEmpty(cfgFeature)) {
                continue;
            }

            if (srcFeature.equals(cfgFeature)) {
                continue;
            }

            ret = isInexactMatched(srcFeature, cfgFeature,errMsg);
            if (!ret) {
                return ret;
            }
        }
        return ret;
    }

    /**
     * Returns false when the device text at fpIdx starts with any ';'-separated entry of the
     * exclusion list; an empty entry matches everywhere, so "()" or a trailing ';' excludes every
     * value.
     */
    private boolean matchInaccurateExcPart(String excPattern, String curFeatureParam,
                                           int fpIdx) {
        int irChrIdx = 0;
        int iirChrIdx = excPattern.indexOf(PATTERN_SPLIT, irChrIdx);
        String metaStr;

        while (iirChrIdx > -1) {
            metaStr = excPattern.substring(irChrIdx, iirChrIdx);
            if (curFeatureParam.startsWith(metaStr, fpIdx)) {
                return false;
            }

            irChrIdx = iirChrIdx + PATTERN_SPLIT_LEN;
            iirChrIdx = excPattern.indexOf(PATTERN_SPLIT, irChrIdx);
        }

        // The text after the last ';', or the whole list when there is no ';', is checked
        // separately because the loop only handles entries that end in a separator.
        metaStr = excPattern.substring(irChrIdx);
        if (curFeatureParam.startsWith(metaStr, fpIdx)) {
            return false;
        }

        return true;
    }

    /**
     * Returns the first ';'-separated alternative that the device text starts with at fpIdx, so
     * order matters: "a;ab" against "abc" yields "a".
     */
    private String matchInaccurateIncPart(String incPattern, String curFeatureParam, int fpIdx) {
        // An empty alternative list matches zero characters and returns "" rather than null, so
        // callers do not move their position.
        if (TextUtils.isEmpty(incPattern)) {
            return "";
        }

        int irChrIdx = 0;
        int iirChrIdx = incPattern.indexOf(PATTERN_SPLIT, irChrIdx);
        String metaStr;

        while (iirChrIdx > -1) {
            metaStr = incPattern.substring(irChrIdx, iirChrIdx);
            if (curFeatureParam.startsWith(metaStr, fpIdx)) {
                return metaStr;
            }

            irChrIdx = iirChrIdx + PATTERN_SPLIT_LEN;
            iirChrIdx = incPattern.indexOf(PATTERN_SPLIT, irChrIdx);
        }

        metaStr = incPattern.substring(irChrIdx);
        if (curFeatureParam.startsWith(metaStr, fpIdx)) {
            return metaStr;
        }
        // Null means no alternative matched; callers treat it as a mismatch.
        return null;
    }

    /**
     * Matches a fuzzy segment against the start of the device text: alternatives are consumed,
     * then the entries in the following parentheses must not come next, and this repeats until the
     * pattern is used up.
     */
    private boolean matchInaccuratePart(String patternStr, String cmpStr) {
        if (PATTERN_ANY.equals(patternStr) /* All matched */|| patternStr.length() == 0) {
            return true;
        }

        // match all means return true immediately.
        if (patternStr.indexOf(PATTERN_ANY) > -1) {
            return true;
        }

        // var pattern maybe include exceptions: pattern is ft(ghjibc)rx(ghj)a
        int fpIncIdx = 0;
        int fpExcIdx;
        // fp index is current position which need to watch in source feature
        int fpIdx = 0;
        String incPtnSbStr;

        // Worked example: "ab;cd(x)" against "cdy" matches "cd", then checks that "x" does not
        // follow at position 2, and succeeds; against "cdx" it fails.
        while (true) {
            fpExcIdx = patternStr.indexOf(PATTERN_EXC_START, fpIncIdx);
            final int exIdx = patternStr.indexOf(PATTERN_EXC_END, fpIncIdx);

            if (fpExcIdx > -1) {
                // get included pattern substring before "("
                incPtnSbStr = patternStr.substring(fpIncIdx, fpExcIdx);
            } else {
                incPtnSbStr = patternStr.substring(fpIncIdx);
            }

            final String matchedStr = matchInaccurateIncPart(incPtnSbStr, cmpStr, fpIdx);
            if (matchedStr == null) {
                return false;
            }

            // Steps over the inclusion text in the pattern, while fpIdx moves by the length of the
            // alternative that matched in the device text.
            fpIncIdx += incPtnSbStr.length();

            fpIdx += matchedStr.length();
            // With no '(' left, fpExcIdx is -1 and any index exceeds it, so the match ends
            // successfully; device text after the matched prefix is ignored.
            if (fpIncIdx > fpExcIdx) {
                // no more "(" in pattern
                return true;
            }

            fpIncIdx += PATTERN_EXC_LEN; // jump over "(" char
            // exIdx was searched from the same start, so this takes the text up to the first ')'
            // as the exclusion list.
            final String neStr = patternStr.substring(fpIncIdx, exIdx);

            if (!matchInaccurateExcPart(neStr, cmpStr, fpIdx)) {
                return false;
            }

            // If text follows the ')', the loop continues with the next inclusion segment starting
            // at that character.
            fpIncIdx = exIdx + PATTERN_EXC_LEN; // jump over ")" char
            if (fpIncIdx == patternStr.length()) {
                return true;
            }
        }
    }

    /**
     * When match full rules of the features and simple rules of other features is not failed,
     * the feature is matched.
     */
    private boolean matchSimpleFeatures(DeviceFeatureGroup curDeviceFeatureMap,
                                        DeviceFeatureGroup configFeatureMap) {
        boolean ret = true;
        String incPtnSbStr = null;
        final List<Integer> simpleRules = getSimpleRulesFeature(configFeatureMap);
        for (Integer feature : simpleRules) {
            final String cfgFeature = configFeatureMap.getFeature(feature);
            final String srcFeature = curDeviceFeatureMap.getFeature(feature);
            // Only the first {} pair is used here; any text outside the braces is ignored.
            int srhIdxL = cfgFeature.indexOf(PATTERN_START);
            int srhIdxR = cfgFeature.indexOf(PATTERN_END);
            if (srhIdxL > -1 && srhIdxR > -1) {
                // the config file configure like this: {*}...{*}, is a fuzzy rules.
                incPtnSbStr = cfgFeature.substring(srhIdxL + PATTERN_LEN, srhIdxR);
                incPtnSbStr = matchInaccurateIncPart(incPtnSbStr,
                        srcFeature, 0);
            } else {
                // Without braces, the whole config value is treated as a ';'-separated list of
                // prefixes that the device value must start with.
                incPtnSbStr = matchInaccurateIncPart(cfgFeature, srcFeature, 0);
            }

            // The first simple feature that fails decides the result; the remaining ones are not
            // checked.
            if (incPtnSbStr == null) {
                ret = false;
                break;
            }
        }
        return ret;
    }

    /**
     * match the feature.
     * @param errMsg when analyse the config file exception message
     */
    public boolean isMatchFeature(DeviceFeatureGroup curDeviceFeatureMap,
                                  DeviceFeatureGroup configFeatureMap,String errMsg) {
        boolean ret = true;

        // Full-rule features are checked first, so an invalid feature 0 or 14 pattern is reported
        // before any simple feature is examined.
        ret = matchFullRulesFeatures(curDeviceFeatureMap, configFeatureMap,errMsg);
        if (!ret) {
            return ret;
        }

        ret = matchSimpleFeatures(curDeviceFeatureMap, configFeatureMap);
        return ret;
    }

    /**
     * Match one adapter item, if matched, add to matched list.
     * @param errMsg when analyse the config file exception message
     */
    public void matchAdapterItem(DeviceFeatureGroup curDeviceFeatureMap, DeviceAdapterItem adapterItem,String errMsg) {

        // Adding the same item twice puts it in the list twice; scoring then treats the two
        // entries as a tie.
        if (isMatchFeature(curDeviceFeatureMap, adapterItem.featureGroup,errMsg)) {
            mListMatchedItem.add(adapterItem);
            Logger.d(TAG, "matchAdapterItem, add:{?}, id:{?}",
                    adapterItem.featureGroup.getRawConfig(), adapterItem.id);
        }
    }

    /**
     * Return the highest score's adapter item.<br>
     */
    public DeviceAdapterItem getMatchResult() {
        if (mListMatchedItem.isEmpty()) {
            return null;
        }

        // A single candidate is returned without being scored, and the list is left as it is.
        DeviceAdapterItem maxMatchedAdapterItem = mListMatchedItem.get(0);
        if (mListMatchedItem.size() == 1) {
            return maxMatchedAdapterItem;
        }

        // Each item is scored once per comparison; a higher score replaces the leader, and an
        // equal score is settled by choicePriorityItem.
        int maxMatchedScore = calcAdapterScore(maxMatchedAdapterItem);
        for (int i = 1; i < mListMatchedItem.size(); i++) {
            final DeviceAdapterItem curAdapterItem = mListMatchedItem.get(i);
            final int curScore = calcAdapterScore(curAdapterItem);
            if (maxMatchedScore < curScore) {
                maxMatchedScore = curScore;
                maxMatchedAdapterItem = curAdapterItem;
            } else if (maxMatchedScore == curScore) {
                maxMatchedAdapterItem = choicePriorityItem(maxMatchedAdapterItem, curAdapterItem);
            }
        }

        // Leaves only the winner in the list, so a later call with no new matches returns it again
        // without scoring.
        mListMatchedItem.clear();
        mListMatchedItem.add(maxMatchedAdapterItem);

        Logger.d(TAG, "getMatchResult, score:{?}, feature:{?}",
                maxMatchedScore, maxMatchedAdapterItem.featureGroup.getRawConfig());
        return maxMatchedAdapterItem;
    }

    private AdapterMatcher() {

    }

    /**
     * The holder creates the instance when the class is initialized; the private constructor keeps
     * this as the only instance.
     */
    public static class HOLDER {
        public static AdapterMatcher sInstance = new AdapterMatcher();
    }
}
