/*
 * Binds each function position of a module to one concrete implementation chosen from a repository
 * that the subclass supplies. getFuncRepository returns a 2D array, where the outer index is a
 * position and the inner index picks one of that position's alternatives. loadFromConfig stores a
 * '|' separated string, and inflate parses it once, either by entry index or as "position^index"
 * pairs. Each binding goes through setAdapterFunc into two parallel maps keyed by position. The
 * getters call inflate first, so bindings exist before they are read.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.autonavi.amapauto.business.deviceadapter.AdapterUtils;
import com.autonavi.amapauto.utils.Logger;

public abstract class BaseModuleFuncGroup {
    // ---------------------------------------------------------------------------------------------
    // base support
    // ---------------------------------------------------------------------------------------------
    public static final String SEPARATOR_FUNC = "\\|"; // in regular expression, if one split string includes '|', need to add '\\'.
    public static final String KV_SEPARATOR = "^";
    public static final int KEY_FORM_UNDEFINE = -1;
    public static final int KEY_FORM_POSITION = 0;
    public static final int KEY_FORM_POS_VALUE = 1;
    /**
     * Initialized by calling getTag while the base constructor runs, before subclass field
     * initializers. getTag must therefore not depend on subclass instance fields.
     */
    public final String TAG = getTag();

    /**
     * Decided from the first non-empty entry and kept for the remaining entries.
     */
    public int mKeyForm = KEY_FORM_UNDEFINE;
    /**
     * Both maps are written together in setAdapterFunc, so they always hold the same set of
     * positions.
     */
    public SparseArray<IAdapterFuncInterface> arrayFuncInstances = new SparseArray<IAdapterFuncInterface>(); // 初始化时,配置按位置关联,服务后,对应的功能实例
    public SparseIntArray arrayFuncIndex = new SparseIntArray(); // 初始化时,配置按位置关联,服务后,对应的功能索引

    // ---------------------------------------------------------------------------------------------
    // class support
    // ---------------------------------------------------------------------------------------------
    public boolean mIsFuncsInflated = false; // 延迟加载标志
    /**
     * Starts as "", so inflating with no loaded config binds nothing and still returns true.
     */
    public String mRawConfig = ""; // raw config string

    public abstract String getTag();
    /**
     * Rows are positions and columns are alternative implementations. A config value selects a
     * column within its row.
     */
    public abstract @NonNull IAdapterFuncInterface[][] getFuncRepository();

    public abstract int getModuleType();

    public final String getRawConfig() {
        return mRawConfig;
    }

    // 设置真正的关联
    private boolean setAdapterFunc(int position, int funcIndex) {
        // Both indices are bounds-checked. With 4 rows, position 4 or -1 is rejected and nothing
        // is stored.
        IAdapterFuncInterface[][] funcRepository = getFuncRepository();
        if (funcRepository.length <= position || position < 0) {
            Logger.d(TAG, "setAdapterFunc fail, position = {?}, funcRepository length = {?}",
                    position);
            return false;
        }
        if (funcRepository[position].length <= funcIndex || funcIndex < 0) {
            Logger.d(TAG, "setAdapterFunc fail, funIndex = {?}, funcRepository[{?}] length = {?}",
                    position, funcIndex);
            return false;
        }
        // Records both the chosen instance and its column index under the same position.
        IAdapterFuncInterface abstractAdapterFunc = funcRepository[position][funcIndex];
        arrayFuncInstances.put(position, abstractAdapterFunc);
        arrayFuncIndex.put(position, funcIndex);
        Logger.d(TAG, "setAdapterFunc, position = {?}, funcIndex = {?}",
                position, funcIndex);
        return true;
    }

    @Nullable
    public IAdapterFuncInterface getAdapterFunc(int position) {
        // Triggers the lazy parse. Returns null when the config left this position unbound or its
        // index was out of range.
        inflate();
        return arrayFuncInstances.get(position);
    }

    /**
     * 当前模块对应的配置和实例集合，遍历时使用
     */
    public SparseIntArray getFuncIndexArray() {
        // inflate runs first, so callers that iterate see the parsed bindings rather than an empty
        // map.
        inflate();
        return arrayFuncIndex;
    }

    public SparseArray<IAdapterFuncInterface> getFuncInstanceArray() {
        inflate();
        return arrayFuncInstances;
    }

    // 完成真实加载
    public boolean inflate() {
        if (mIsFuncsInflated) {
            return true;
        }
        // The flag is set before any parsing. If the length check below returns false, later calls
        // still return true without retrying.
        mIsFuncsInflated = true;
        if (!TextUtils.isEmpty(mRawConfig)) {
            Logger.d(TAG, "inflate start, config={?}", mRawConfig);
            // step1: resolve sub-string
            String[] splitFuncs = mRawConfig.split(SEPARATOR_FUNC,
                    -1); // split all sub-string to sub-buffer, include whitespace in sub-string
            // -1 keeps the trailing empty sub-strings
            // step2: resolve sub-string in order
            IAdapterFuncInterface[][] funcs = getFuncRepository();
            // A config with more pieces than repository rows is rejected as a whole, and no
            // position is bound. For example, "0|1|0|0|1" against 4 rows returns false.
            if (splitFuncs.length > funcs.length) {
                Logger.d(TAG, "inflate fail, splitFuncs.length:{?},  func.length={?}", splitFuncs.length, funcs.length);
                return false;
            }

            for (int i = 0; i < splitFuncs.length; i++) {
                // Skipped pieces still use up their index. In "1||0" the second piece is empty,
                // and the third piece still binds position 2.
                if (TextUtils.isEmpty(splitFuncs[i])) {
                    // Note , just skip empty string
                    continue;
                }
                if (mKeyForm == KEY_FORM_UNDEFINE) {
                    // decide key form on the first not-empty form
                    // rule:
                    // when include KV_SEPARATOR('^'), regard the form as KEY_FORM_POS_VALUE,
                    // otherwise treats it as KEY_FORM_POSITION
                    mKeyForm = splitFuncs[i].contains(KV_SEPARATOR) ?
                            KEY_FORM_POS_VALUE :
                            KEY_FORM_POSITION;
                }
                if (mKeyForm == KEY_FORM_POSITION) {
                    // Position form treats the piece value as the column. "1||0" binds position 0
                    // to repo[0][1] and position 2 to repo[2][0]. A non-numeric piece becomes -1
                    // and is then rejected by the bounds check.
                    setAdapterFunc(i, AdapterUtils.valueOfInt(splitFuncs[i], -1));
                } else { // KEY_FORM_POS_VALUE
                    // Pair form "3^2" binds position 3 to repo[3][2]. A piece without exactly one
                    // '^' is skipped.
                    String[] keyValue = splitFuncs[i].split("\\" + KV_SEPARATOR);
                    if (keyValue.length != 2) {
                        Logger.d(TAG, "error key-value form:{?}, raw:{?}", splitFuncs[i], mRawConfig);
                        continue;
                    }
                    int key = AdapterUtils.valueOfInt(keyValue[0], -1);
                    if (key < 0) {
                        Logger.d(TAG, "key is not the integer:{?}, raw:{?}", splitFuncs[i], mRawConfig);
                        continue;
                    }
                    setAdapterFunc(key, AdapterUtils.valueOfInt(keyValue[1], -1));
                }
            } // for
            Logger.d(TAG, "inflate end");
        } // if not EMPTY
        return true;
    }

    public boolean loadFromConfig(String nfg, boolean toInflate) {
        // With toInflate false, parsing is deferred to the first getter.
        mRawConfig = nfg;
        if (toInflate) {
            return inflate();
        }
        return true;
    }
}
