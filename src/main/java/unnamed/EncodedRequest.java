package unnamed;

/**
 * An encrypted request of the location protocol: the cipher text, the id of the key it was
 * encrypted with and the initialisation vector.
 */
public class EncodedRequest implements BaseRequest {
    public byte[] payload;
    public String keyId;
    public byte[] iv;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public byte[] getIv() {
        return iv;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    /**
     * The header fields of a request or reply: a 16-bit value and a flag byte.
     */
    public static class HeaderValues {
        public Short value;
        public Byte flag;

        public Short getValue() {
            return value;
        }

        public void setValue(Short value) {
            this.value = value;
        }

        public Byte getFlag() {
            return flag;
        }

        public void setFlag(Byte flag) {
            this.flag = flag;
        }
    }
}
