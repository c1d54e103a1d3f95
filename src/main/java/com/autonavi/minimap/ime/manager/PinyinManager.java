/*
 * Wraps the AimeApi pinyin engine in one process-wide instance and caches the parsed reply to the
 * last key input or word choice in mKeySearchResult. The search methods feed keys to the engine
 * and return the candidate count, the candidate getters read by index against that count, and
 * chooseCanWord commits a candidate and refreshes the count. reset clears both the engine's key
 * state and the cache; search(String) calls it before feeding a whole string. Association and
 * user-word saving go straight to the engine without touching the cache.
 */
package com.autonavi.minimap.ime.manager;

import android.text.TextUtils;

import com.autonavi.minimap.ime.utils.ImeLog;
import com.iflytek.inputmethod.AimeApi;
import com.iflytek.inputmethod.model.AImeKeyGetResultItem;
import com.iflytek.inputmethod.model.AssResult;
import com.iflytek.inputmethod.model.TaImeKeyRltInfo;

/**
 * 拼音数据管理者
 */
public class PinyinManager {

    public static final String TAG = "[InputMethod].PinyinManager";

    /**
     * Null before any search and after reset, which makes the candidate getters return empty
     * values.
     */
    private TaImeKeyRltInfo mKeySearchResult;

    private PinyinManager() {}

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen once.
     */
    static class SingleInstanceHolder {
        private static PinyinManager sInstance = new PinyinManager();

        private SingleInstanceHolder() {}
    }

    public static PinyinManager getInstance() {
        return SingleInstanceHolder.sInstance;
    }

    /**
     * 按键搜索
     * @param word 输入的字符
     * @return 结果数
     */
    public int search(char word) {
        // A zero char is ignored and leaves the cached result unchanged.
        if (word == 0) {
            return 0;
        }
        // No reset here, unlike search(String), so the key is added to whatever input the engine
        // already holds.
        String key_input = AimeApi.AIMEKeyInputKey(word, -1, -1);
        mKeySearchResult = TaImeKeyRltInfo.parseKeyInfoResult(key_input);
        if (mKeySearchResult == null || mKeySearchResult.get_ErrorCode() != 0) {
            return 0;
        }
        return mKeySearchResult.get_EmitCodeCnt();
    }

    /**
     * 按键搜索
     * @param word 输入的英文字母串
     * @return 结果数
     */
    public int search(String word) {
        if (TextUtils.isEmpty(word)) {
            return 0;
        }
        reset();
        String key_input = null;
        // Each character is fed in order and only the last reply is parsed, e.g. "ni" sends 'n'
        // then 'i' and parses the reply to 'i'.
        for (int i = 0; i < word.length(); i++) {
            key_input = AimeApi.AIMEKeyInputKey(word.charAt(i), -1, -1);
        }
        if(key_input!=null){
            mKeySearchResult = TaImeKeyRltInfo.parseKeyInfoResult(key_input);
        }
        // After reset, a missing reply leaves the cache null and yields 0.
        if (mKeySearchResult == null || mKeySearchResult.get_ErrorCode() != 0) {
            return 0;
        }
        return mKeySearchResult.get_EmitCodeCnt();
    }

    /**
     * 获取结果数据
     * @param index 索引
     * @return 词
     */
    public String getCandidate(int index) {
        // An index at or beyond the cached count gives an empty string rather than a call into the
        // engine.
        if (mKeySearchResult == null || index >= mKeySearchResult.get_EmitCodeCnt()) {
            return "";
        }
        // Start and end are both index, so exactly one candidate is fetched.
        String result = AimeApi.AIMEKeyGetResult(index, index, 0, 0);
        return AImeKeyGetResultItem.parseSinglePinyinResult(result);
    }

    public AImeKeyGetResultItem getCandidateInfo(int index) {
        if (mKeySearchResult == null || index >= mKeySearchResult.get_EmitCodeCnt()) {
            return null;
        }
        String result = AimeApi.AIMEKeyGetResult(index, index, 0, 0);
        return AImeKeyGetResultItem.parseSinglePinyinResultItem(result);
    }

    /**
     * 选词
     * @param index 候选词的索引
     * @return  选词后的剩余词数目
     */
    public int chooseCanWord(int index) {
        String result = AimeApi.AIMEKeyChooseWord(index);
        ImeLog.d(TAG, "chooseCanWord   position " + index + "AIMEKeyChooseWord " + result);
        // The cache is replaced by the reply to the choice, so later getters index the remaining
        // candidates.
        mKeySearchResult = TaImeKeyRltInfo.parseKeyInfoResult(result);
        if (mKeySearchResult == null) {
            return 0;
        }
        // Error 107 and any other nonzero code both report no remaining candidates.
        if(mKeySearchResult.get_ErrorCode()==107){
            return 0;
        }
        if (mKeySearchResult.get_ErrorCode() != 0 ) {
            return 0;
        }
        return mKeySearchResult.get_EmitCodeCnt();
    }

    /**
     * 获取联想的词组
     * @param word 输入完整的词
     * @return 联想的词组
     */
    public String[] associateWord(String word, boolean isSingle) {
        // Trimmed first so surrounding spaces are not sent; isSingle picks which parser reads the
        // reply.
        String trimmed = word.trim();
        String res = AimeApi.AIMEWordAssociate(
                trimmed.toCharArray(), trimmed.length(), 0);
        if (isSingle) {
            return AssResult.parseSingleAssResult(res);
        } else {
            return AssResult.parseAssResult(res);
        }

    }

    /**
     * 记录用户习惯的词
     * @param word 询问的词
     */
    public void saveUseWord(String word) {
        // Null or empty words are not sent to the engine.
        if(TextUtils.isEmpty(word)){
            return;
        }
        AimeApi.AIMEKeyCtrlUsrWord(
                word.toCharArray(), word.length(), 0, 2, 0);
    }

    /**
     * 重置
     */
    public void reset() {
        AimeApi.AIMEKeyReset();
        mKeySearchResult = null;
    }

}
