/*
 * Plain holder for a font's size, style, name and metrics, empty by default.
 */
package unnamed;

import com.autonavi.amapauto.textfont.FontMetrics;

public class TextFontInfo {
	public int fontSize = 0;
	public int fontStyle = 0;
	public String fontName = "";

	public FontMetrics fontMetrics = null;
}
