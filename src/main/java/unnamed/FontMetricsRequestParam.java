/*
 * Mutable request holder for a font size, style code, name and language string, defaulting to zero
 * and empty strings, with a readable toString.
 */
package unnamed;

public class FontMetricsRequestParam {
    public float fFontSize = 0.0F;
    public int nFontStyleCode = 0;
    public String strName = "";
    public String languageArr = "";

    @Override
    public String toString() {
        return "FontMetricsRequestParam{fFontSize=" + this.fFontSize + ", nFontStyleCode=" + this.nFontStyleCode + ", strName='" + this.strName + '\'' + ", languageArr='" + this.languageArr + '\'' + '}';
    }
}
