/*
 * Maps adapter positions to ScreenEventCallbacks implementations chosen from a per-position
 * repository that subclasses supply. setConfig stores a config string, and the getters parse it
 * lazily through inflate, which turns each entry into a setFunc call. setFunc records both the
 * chosen implementation and its index. toConfigString writes the indexes back in position^index
 * form, and copyFrom replays another table's indexes against this table's repository.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

public abstract class AdapterFuncTable {
    /**
     * Set from createTag() in the constructor, so a subclass's createTag runs before that
     * subclass's own field initializers and must not rely on them.
     */
    public final String tag;
    public SparseArray<ScreenEventCallbacks> selectedFuncs;
    public SparseIntArray funcIndexes;
    /**
     * Stays -1 until the first non-empty config entry is parsed. It then becomes 0 for plain index
     * entries or 1 for position^index entries, and that mode applies to every later entry.
     */
    public int delimiterMode;
    public boolean inflated;
    public String config;

    protected AdapterFuncTable() {
        this.tag = createTag();
        this.selectedFuncs = new SparseArray<>();
        this.funcIndexes = new SparseIntArray();
        this.delimiterMode = -1;
        this.inflated = false;
        this.config = "";
    }

    /**
     * 返回指定位置 adapter 的 function
     * funcId(pos) -> 实现类
     *
     * @param adapterPos position inside a adapter-item
     * @return the real implement for @adapterPos
     */
    public ScreenEventCallbacks getFunc(int adapterPos) {
        // Returns null for a position that has no function set.
        inflate();
        return selectedFuncs.get(adapterPos);
    }

    /**
     * 返回adapter所选择 function id
     * adapter -> funcId
     */
    public SparseIntArray getFuncIndexes() {
        inflate();
        return funcIndexes;
    }

    /**
     * 返回adapter的各位置实现类
     * funcId -> 实现类
     */
    public SparseArray<ScreenEventCallbacks> getFuncs() {
        inflate();
        return selectedFuncs;
    }

    public abstract String createTag();

    public final String getConfig() {
        return this.config;
    }

    public abstract int getPositionCount();

    public abstract ScreenEventCallbacks[][] getFuncRepository();

    /**
     * 解析config，格式为 "funcIndex|funcIndex..." 或 "position^funcIndex|position^funcIndex..."
     */
    public boolean inflate() {
        // The flag is set before parsing, so the config is parsed at most once while it stays
        // true, even when parsing stops early with false.
        if (this.inflated) {
            return true;
        } else {
            this.inflated = true;
            if (!TextUtils.isEmpty(this.config)) {
                Logger2.info(this.tag, "inflate start, config={?}", new Object[]{this.config});
                // The -1 limit keeps trailing empty entries, so each entry's array index is its
                // position: "|1" leaves position 0 unset and gives position 1 index 1.
                String[] splitFuncs = this.config.split("\\|", -1);
                ScreenEventCallbacks[][] funcRepository = this.getFuncRepository();
                // In key-value mode this counts entries, not the highest position; setFunc checks
                // each position's bounds.
                if (splitFuncs.length > funcRepository.length) {
                    Logger2.info(this.tag, "inflate fail, splitFuncs.length:{?},  func.length={?}",
                            splitFuncs.length, funcRepository.length);
                    return false;
                }

                for (int position = 0; position < splitFuncs.length; ++position) {
                    if (!TextUtils.isEmpty(splitFuncs[position])) {
                        if (this.delimiterMode == -1) {
                            // For example, "2|0" sets position 0 to index 2 and position 1 to
                            // index 0, while "3^1|0^2" sets position 3 to index 1 and position 0
                            // to index 2.
                            this.delimiterMode = splitFuncs[position].contains("^") ? 1 : 0;
                        }

                        if (this.delimiterMode == 0) {
                            // A -1 from parseIntOrDefault fails setFunc's bounds check, so that
                            // position stays unset.
                            this.setFunc(position, AdapterUtils.parseIntOrDefault(splitFuncs[position], -1));
                        } else {
                            String[] kv = splitFuncs[position].split("\\^");
                            if (kv.length != 2) {
                                Logger2.info(this.tag, "error key-value form:{?}, raw:{?}",
                                        new Object[]{splitFuncs[position], this.config});
                            } else {
                                int k = AdapterUtils.parseIntOrDefault(kv[0], -1);
                                if (k < 0) {
                                    Logger2.info(this.tag, "key is not the integer:{?}, raw:{?}",
                                            new Object[]{splitFuncs[position], this.config});
                                } else {
                                    int v = AdapterUtils.parseIntOrDefault(kv[1], -1);
                                    this.setFunc(k, v);
                                }
                            }
                        }
                    }
                }

                Logger2.info(this.tag, "inflate end");
            }
            return true;
        }
    }

    public boolean setConfig(String config, boolean doInflate) {
        this.config = config;
        // Returns true without parsing when doInflate is false; otherwise returns inflate's
        // result.
        return !doInflate || this.inflate();
    }

    public void copyFrom(AdapterFuncTable other) {
        // Only indexes are copied, and each is re-resolved through setFunc, so entries outside
        // this table's repository bounds are dropped.
        for (int i = 0; i < other.funcIndexes.size(); ++i) {
            this.setFunc(other.funcIndexes.keyAt(i), other.funcIndexes.valueAt(i));
        }
    }

    public final boolean setFunc(int position, int funcIndex) {
        ScreenEventCallbacks[][] adapterFuncTemp = this.getFuncRepository();
        // Negative or out-of-range values leave both maps unchanged and return false.
        if (adapterFuncTemp.length > position && position >= 0) {
            ScreenEventCallbacks[] row = adapterFuncTemp[position];
            if (row.length > funcIndex && funcIndex >= 0) {
                ScreenEventCallbacks func = row[funcIndex];
                this.selectedFuncs.put(position, func);
                this.funcIndexes.put(position, funcIndex);
                Logger2.info(tag, "setAdapterFunc, position = {?}, funcIndex = {?}", position, funcIndex);
                return true;
            } else {
                Logger2.info(tag, "setAdapterFunc fail, funIndex = {?}, funcRepository[{?}] length = {?}", position, funcIndex);
                return false;
            }
        } else {
            Logger2.info(tag, "setAdapterFunc fail, position = {?}, funcRepository length = {?}", position);
            return false;
        }
    }

    public String toConfigString() {
        StringBuilder configBuilder = new StringBuilder();

        // Keys come out in ascending order, so positions {0:2, 1:0} give "0^2|1^0", and an empty
        // table gives an empty string. The output is always key-value form, so reading it back
        // picks delimiterMode 1 while the mode is undetermined.
        for (int i = 0; i < this.funcIndexes.size(); ++i) {
            if (configBuilder.length() > 0) {
                configBuilder.append("|");
            }
            int k = this.funcIndexes.keyAt(i);
            int v = this.funcIndexes.valueAt(i);
            configBuilder.append(k);
            configBuilder.append("^");
            configBuilder.append(v);
        }

        return configBuilder.toString();
    }
}
