/*
 * Named protocol versions, each holding its version string and the float parsed from it. parse
 * maps an incoming version string to a constant by prefix, and toString gives the version string
 * back.
 */
package unnamed;

public enum ModeType
{
    /**
     * UNKNOWN parses to -1.0 and INVALID to 0.0, so every real version compares greater than both
     * through getFloatValue.
     */
    UNKNOWN("-1")
    , INVALID("0.0")
    , V10("1.0")
    , V20("2.0")
    , V30("3.0")
    , V40("4.0")
    , V41("4.1")
    , V42("4.2")
    , V43("4.3")
    , V44("4.4")
    , V45("4.5")
    , V46("4.6")
    , V47("4.7")
    , V48("4.8")
    , V49("4.9")
    , V50("5.0")
    , V51("5.1")
    , V52("5.2")
    , V53("5.3")
    , V54("5.4")
    , V55("5.5")
    , V56("5.6")
    , V57("5.7");

    public float versionValue = 0.0F;
    public String versionName;

    private ModeType(String versionName) {
        this.versionName = versionName;
        // Every name must be a valid float string, or class initialization fails; for example,
        // "4.5" gives 4.5f.
        this.versionValue = Float.parseFloat(this.versionName);
    }

    public static ModeType parse(String versionName)
    {
        if (versionName == null) {
            return UNKNOWN;
        }

        if (versionName.startsWith("1.0")) {
            return V10;
        }

        if (versionName.startsWith("2.0")) {
            return V20;
        }

        if (versionName.startsWith("3.0")) {
            return V30;
        }

        if (versionName.startsWith("4.0")) {
            return V40;
        }

        if (versionName.startsWith("4.1")) {
            return V41;
        }

        if (versionName.startsWith("4.2")) {
            return V42;
        }

        if (versionName.startsWith("4.3")) {
            return V43;
        }

        if (versionName.startsWith("4.4")) {
            return V44;
        }

        if (versionName.startsWith("4.5"))
            return V45;
        if (versionName.startsWith("4.6"))
            return V46;
        if (versionName.startsWith("4.7"))
            return V47;
        if (versionName.startsWith("4.8"))
            return V48;
        if (versionName.startsWith("4.9"))
            return V49;
        if (versionName.startsWith("5.0"))
            return V50;
        if (versionName.startsWith("5.1"))
            return V51;
        if (versionName.startsWith("5.2"))
            return V52;
        if (versionName.startsWith("5.3"))
            return V53;
        if (versionName.startsWith("5.4"))
            return V54;
        if (versionName.startsWith("5.5"))
            return V55;
        if (versionName.startsWith("5.6"))
            return V56;
        if (versionName.startsWith("5.7"))
            return V57;

        // Any other input gives the shared INVALID constant as it is: the input is not stored on it.
        return INVALID;
    }

    public float getFloatValue() {
        return this.versionValue;
    }

    /**
     * Returns the version string, not the constant name: V45 prints as "4.5".
     */
    @Override
    public String toString()
    {
        return this.versionName;
    }
}
