/*
 * Four serialization formats keyed by their extension text, with XML as the fallback when the text
 * matches none.
 */
package unnamed;

/**
 * 序列化格式可以扩展
 *
 */
public enum SerializeFormat {
    BIN("bin"), JSON("json"), XML("xml"), PB("pb");

    public String extension;

    SerializeFormat(String extension) {
        this.extension = extension;
    }

    /**
     * Null or unknown input gives XML. Input is trimmed but case-sensitive, so " json " gives JSON
     * while "JSON" gives XML.
     */
    public static SerializeFormat fromString(String serialize) {
        if (serialize == null) {
            return XML;
        }
        serialize = serialize.trim();
        if (JSON.extension.equals(serialize)) {
            return JSON;
        }
        if (BIN.extension.equals(serialize)) {
            return BIN;
        }
        if (PB.extension.equals(serialize)) {
            return PB;
        }
        return XML;
    }

    @Override
    public String toString() {
        // Returns the lowercase extension, such as "pb", rather than the constant name.
        return extension;
    }
}
