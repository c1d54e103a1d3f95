package unnamed;

public class JsonProtocolAssert extends ParamAssert {
    public JsonProtocolAssert(boolean enable) {
        super(enable);
        // tag is set after super(enable) and before init(), so init runs with it in place.
        tag = "JsonProtocolAssert";
        init();
    }
}
