package unnamed;

public class JsonProtocolAssert extends ParamAssert {
    public JsonProtocolAssert(boolean enable) {
        super(enable);
        // baseTag is set after super(enable) and before updateLogTag(), so the log tag is built with it.
        baseTag = "JsonProtocolAssert";
        updateLogTag();
    }
}
