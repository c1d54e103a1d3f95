/*
 * Supported languages, each printed by toString as its two-letter code, such as zh.
 */
package unnamed;

public enum LanguageType {
    CHINESE("zh"),
    ENGLISH("en");

    public String code;

    LanguageType(String languageCode) {
        this.code = languageCode;
    }

    @Override
    public String toString() {
        return this.code;
    }
}
