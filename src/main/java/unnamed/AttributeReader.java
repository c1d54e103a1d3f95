package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

/**
 * Provides helper methods to read XML attributes.
 */
public abstract class AttributeReader {
    /**
     * Android resource attribute namespace.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * Get boolean value of attribute.
     *
     * @param styles Array of attributes from style.
     * @param parser XMLParser for attributes.
     * @param attr   Attribute name.
     * @param value  Attribute index.
     * @param def    Default value.
     * @return boolean.
     */
    public static boolean getBooleanAttribute(TypedArray styles, XmlPullParser parser, String attr,
            int value, boolean def) {
        // The parser presence check comes first, so a value supplied only by a style or theme is
        // ignored and the default is returned.
        if (!hasAttribute(parser, attr)) {
            return def;
        } else {
            return styles.getBoolean(value, def);
        }
    }

    /**
     * Get a color attribute from the passed in styles, and fall back to the passed in
     * color if it is missing.
     *
     * @param styles       Styles to look through.
     * @param parser       Parser used to retrieve the attribute.
     * @param attr         Name of attribute.
     * @param value        Index of the attribute.
     * @param defaultColor Default color to fall back to.
     * @return The color from the styles or the default color if it is missing.
     */
    public static int getColorAttribute(TypedArray styles, XmlPullParser parser, String attr,
            int value, int defaultColor) {
        if (!hasAttribute(parser, attr)) {
            return defaultColor;
        } else {
            return styles.getColor(value, defaultColor);
        }
    }

    /**
     * Gives null when the attribute is absent and throws on an unresolved theme attribute. A plain
     * color int becomes a single-color list, and anything else is loaded as a color state list
     * resource with the given theme.
     */
    public static ColorStateList getColorStateListAttribute(TypedArray styles, XmlPullParser parser,
            Resources.Theme theme, String attr, int value) {
        if (!hasAttribute(parser, attr)) {
            return null;
        }

        // Expect to normally return a directly-inflated color instead of
        // resolving to a resource.
        final TypedValue tv = new TypedValue();
        styles.getValue(value, tv);

        // An unresolved theme reference has no color to convert, so this fails instead of
        // returning a wrong list.
        if (tv.type == TypedValue.TYPE_ATTRIBUTE) {
            throw new UnsupportedOperationException("Failed to resolve attribute at index " + value
                    + ": " + tv);
        }

        // If the value is an integer color, return a color state list of that color.
        if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return colorStateFromValue(tv);
        }

        // getResourceId gives 0 when the value is not a resource reference.
        return ColorResources.getColorStateList(styles.getResources(), styles.getResourceId(value, 0), theme);
    }

    /**
     * The one color applies to every state.
     */
    public static ColorStateList colorStateFromValue(TypedValue value) {
        final int color = value.data;
        return ColorStateList.valueOf(color);
    }

    /**
     * Unlike the state list variant, an unresolved theme attribute is not rejected here and goes
     * to inflate. A missing attribute or a failed inflate both fall back to defaultColor.
     */
    public static ComplexColor getComplexColorAttribute(TypedArray styles, XmlPullParser parser,
            Resources.Theme theme, String attr, int value, int defaultColor) {
        if (!hasAttribute(parser, attr)) {
            return ComplexColor.fromColor(defaultColor);
        }

        final TypedValue tv = new TypedValue();
        styles.getValue(value, tv);

        if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return ComplexColor.fromColor(tv.data);
        }

        // Try to parse a complex color resource.  If it fails, then fall back to the default color.
        final ComplexColor result = ComplexColor.inflate(styles.getResources(),
                styles.getResourceId(value, 0), theme);
        return result != null ? result : ComplexColor.fromColor(defaultColor);
    }


    /**
     * Get a float attribute from the passed in styles, and a default value if it is missing.
     *
     * @param styles Styles to look through.
     * @param parser Parser used to retrieve the attribute.
     * @param attr   Name of attribute.
     * @param value  Index of the attribute.
     * @param def    Default value.
     * @return The value if it is present in styles, or the default value.
     */
    public static float getFloatAttribute(TypedArray styles, XmlPullParser parser, String attr,
            int value, float def) {
        if (!hasAttribute(parser, attr)) {
            return def;
        } else {
            return styles.getFloat(value, def);
        }
    }

    /**
     * Get an int attribute from the passed in styles, and a default value if it is missing.
     *
     * @param styles Styles to look through.
     * @param parser Parser used to retrieve the attribute.
     * @param attr   Name of attribute.
     * @param value  Index of the attribute.
     * @param def    Default value.
     * @return The value if it is present in styles, or the default value.
     */
    public static int getIntAttribute(TypedArray styles, XmlPullParser parser, String attr,
            int value, int def) {
        if (!hasAttribute(parser, attr)) {
            return def;
        } else {
            return styles.getInt(value, def);
        }
    }

    /**
     * Get a resource id attribute.
     *
     * @param styles Styles to look through.
     * @param parser Parser used to retrieve the attribute.
     * @param attr   Name of attribute.
     * @param value  Index of the attribute.
     * @param def    Default value.
     * @return The value if it is present in styles, or the default value.
     */
    public static int getResourceIdAttribute(TypedArray styles, XmlPullParser parser, String attr,
            int value, int def) {

        return !hasAttribute(parser, attr) ? def : styles
                .getResourceId(value, def);
    }

    /**
     * Get a string value from the styles. If the attribute does not exist, then return null.
     *
     * @param styles Styles to look through.
     * @param parser Parser used to retrieve the attribute.
     * @param attr   Name of attribute.
     * @param value  Index of the attribute.
     * @return The string if it is present in styles, or null if not found.
     */
    public static String getStringAttribute(TypedArray styles, XmlPullParser parser, String attr,
            int value) {
        return !hasAttribute(parser, attr) ? null : styles.getString(value);
    }

    /**
     * Check if an XMLParser has a particular attribute.
     *
     * @param parser Parser to check.
     * @param attr   Name of the attribute.
     * @return Whether or not the parser has the attribute.
     */
    public static boolean hasAttribute(XmlPullParser parser, String attr) {
        // Only attributes in the android namespace count. Every getter here treats one without
        // that namespace as absent.
        return parser.getAttributeValue(ANDROID_NS, attr) != null;
    }

    /**
     * Obtains styled attributes from the theme, if available, or unstyled
     * resources if the theme is null.
     */
    public static TypedArray obtainStyledAttributes(Resources res, Resources.Theme theme,
            AttributeSet set, int[] attrs) {
        if (theme == null) {
            // Without a theme, references to theme attributes in the set stay unresolved.
            return res.obtainAttributes(set, attrs);
        }
        // With zero default style attribute and resource, only the set and the theme supply
        // values.
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Get an untyped value of attribute.
     *
     * @param styles Array of attributes from style.
     * @param parser XMLParser for attributes.
     * @param attr   Attribute name.
     * @param value  Attribute index.
     * @return TypedValue.
     */
    public static TypedValue getTypedValueAttribute(TypedArray styles, XmlPullParser parser,
            String attr, int value) {
        // There is no default: a missing attribute gives null, and so does an index with no value.
        if (!hasAttribute(parser, attr)) {
            return null;
        } else {
            return styles.peekValue(value);
        }
    }
}
