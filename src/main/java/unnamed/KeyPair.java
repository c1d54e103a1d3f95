package unnamed;

/**
 * Mutable name and value strings, both null until set and never checked.
 */
public class KeyPair {
    public String keyName;
    public String keyValue;

    public KeyPair() {
    }

    public String getKeyName() {
        return this.keyName;
    }

    public String getKeyValue() {
        return this.keyValue;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
