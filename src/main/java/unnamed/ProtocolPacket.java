/*
 * Mutable holder for one protocol exchange: header, session and client ids, request and response
 * bytes, result status and text, error code, flags and attached lists. Values are plain public
 * fields, and only some of them have getters and setters; nothing validates or copies what is
 * stored. The defaults describe a successful, cacheable packet with error code -1 and a fresh
 * header.
 */
package unnamed;

import java.util.List;

public class ProtocolPacket {
    public boolean cacheable = true;
    public PoiInfo2 extraInfo;
    public String sessionId;
    public ResultCode resultStatus = ResultCode.SUCCESS;
    /**
     * Starts as a fresh HeaderValues. setHeaderValue and setHeaderFlag write into whichever header
     * is current, so they throw NullPointerException after setHeader(null).
     */
    public EncodedRequest.HeaderValues header = new EncodedRequest.HeaderValues();
    public BitFlags24 body = null;
    public BitFlags16 options = new BitFlags16();
    public String uri = null;
    public boolean zipped = false;
    public boolean keepAlive = true;
    public boolean secure = true;
    public List items = null;
    public GeoPosition errorInfo = null;
    public String hostName = null;
    public String serverAddress = null;
    public String clientId = null;
    public String resultText = null;
    public boolean retried = false;
    public byte[] requestBytes = null;
    public byte[] responseBytes = null;
    public boolean verified = false;
    public boolean finished = false;
    public String prefix = "";
    public String suffix = "";
    public String tag = "";
    public short errorCode = -1;
    public Byte flag = null;
    public List extras = null;
    public byte[] data = null;

    public String getResultText() {
        return this.resultText;
    }

    public short getErrorCode() {
        return this.errorCode;
    }

    public Byte getFlag() {
        return this.flag;
    }

    public List getExtras() {
        return this.extras;
    }

    public byte[] getData() {
        return this.data;
    }

    public ResultCode getResultStatus() {
        return this.resultStatus;
    }

    public void setHeader(EncodedRequest.HeaderValues headerValues) {
        this.header = headerValues;
    }

    public void setResultStatus(ResultCode resultCode) {
        this.resultStatus = resultCode;
    }

    public void setChannel(ModeType protocolVersion) {
        // channel is declared after this method, which Java allows because field declarations are
        // visible throughout the class body.
        this.channel = protocolVersion;
    }

    public ModeType channel = null;

    public void setExtraInfo(PoiInfo2 poiInfo2) {
        this.extraInfo = poiInfo2;
    }

    /**
     * This packet-level flag is separate from the flag that setHeaderFlag stores in the header.
     */
    public void setFlag(Byte flag) {
        this.flag = flag;
    }

    public void setHeaderValue(Short value) {
        this.header.setValue(value);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setItems(List list) {
        this.items = list;
    }

    public void setErrorCode(short errorCode) {
        this.errorCode = errorCode;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    /**
     * The array is stored by reference, so later changes made by the caller show through
     * getRequestBytes.
     */
    public void setRequestBytes(byte[] bytes) {
        this.requestBytes = bytes;
    }

    public EncodedRequest.HeaderValues getHeader() {
        return this.header;
    }

    public void setHeaderFlag(Byte flag) {
        this.header.setFlag(flag);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setExtras(List list) {
        this.extras = list;
    }

    public void setData(byte[] bytes) {
        this.data = bytes;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    /**
     * verified has only a getter here and stays false unless the public field is written.
     */
    public boolean isVerified() {
        return this.verified;
    }

    public byte[] getRequestBytes() {
        return this.requestBytes;
    }

    public boolean isCacheable() {
        return this.cacheable;
    }

    public PoiInfo2 getExtraInfo() {
        return this.extraInfo;
    }

    public List getItems() {
        return this.items;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * serverAddress has no setter here; it is set only by writing the public field directly.
     */
    public String getServerAddress() {
        return this.serverAddress;
    }

    public String getClientId() {
        return this.clientId;
    }
}
