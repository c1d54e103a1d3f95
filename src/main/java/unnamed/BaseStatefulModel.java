/*
 * Base state for a decoded data item: a result code that starts as SUCCESS, untyped attribute and
 * extra maps, and a type field. Subclasses decide what getType reports.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * 表示一个data的状态，包括解码后的状态和扩展信息
 * 更具体的使用方式可以参考{@link BaseRequestState}
 * </pre>
 */
public abstract class BaseStatefulModel implements ConvertedResult {
    public ResultCode status = ResultCode.SUCCESS;
    public Map attributes = new HashMap();
    public Map extras = new HashMap();
    public ModeType type = ModeType.UNKNOWN;

    public void setStatus(ResultCode status) {
        this.status = status;
    }

    public void setType(ModeType type) {
        this.type = type;
    }

    public ResultCode getStatus() {
        return status;
    }

    /**
     * The type field written by setType is not read here, so a subclass may return it or ignore
     * it.
     */
    public abstract ModeType getType();
}
