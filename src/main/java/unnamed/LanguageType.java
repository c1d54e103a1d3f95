package unnamed;

public enum LanguageType {
    CHINESE("zh"),
    ENGLISH("en");

    public String code;

    LanguageType(String str) {
        this.code = str;
    }

    /**
     * Yields the short code such as "zh", not the constant name.
     */
    @Override
    public String toString() {
        return this.code;
    }
}
