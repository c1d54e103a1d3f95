package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Properties;

/**
 * Supplies the adapter info path, screen inset values and asset-based device customer lookup.
 */
public abstract class BaseAdapterDelegate extends BaseAssembleDelegateImpl implements AdapterInfoPathProvider, SuperCustomIdProvider {
    public DysmorphismInfo agroupDysmorphismInfo;
    /**
     * Read at construction, so JNIContext must hold a context before an instance is created.
     */
    public Context context = JNIContext.getInstance().getContext();
    public DysmorphismInfo dysmorphismInfo;

    @Override
    public String getAdapterInfoPath() {
        return "/system/etc/AutoAdapterInfo";
    }

    @Override
    public boolean getSocolEnabled() {
        Logger2.log("BaseAfterAssembleDelegateImpl", "BaseAfterAssembleDelegateImpl getSocolEnabled");
        return false;
    }

    /**
     * A null argument, or one without dysmorphism info, keeps the previous value instead of
     * clearing it.
     */
    public final void setDysmorphismInfo(AutoAdapterInfo autoAdapterInfo) {
        if (!(autoAdapterInfo == null || autoAdapterInfo.getDysmorphismInfo() == null)) {
            this.dysmorphismInfo = new DysmorphismInfo(autoAdapterInfo.getDysmorphismInfo());
        }
    }

    public CarServiceApi createRealChannelImpl() {
        return this;
    }

    /**
     * Stored only when at least one value is positive; all zero or negative keeps the previous
     * value.
     */
    public final void setAgroupDysmorphismInfo(int i, int i2, int i3, int i4) {
        if (i > 0 || i2 > 0 || i3 > 0 || i4 > 0) {
            this.agroupDysmorphismInfo = new DysmorphismInfo(i, i2, i3, i4);
        }
    }

    @Override // unnamed.BaseAssembleDelegateImpl
    public int getIntValue(int i) {
        // Always 0 here, whatever the base class would answer.
        if (i == 10011) {
            Logger2.log("BaseAfterAssembleDelegateImpl", "[BaseAfterAssembleDelegateImpl]IS_NEED_OPEN_AGROUP:{?}", 0);
            return 0;
        } else if (i == 30001) {
            DysmorphismInfo agroupInfo = this.agroupDysmorphismInfo;
            if (agroupInfo != null) {
                return agroupInfo.getTop();
            }
            return super.getIntValue(30001);
        } else if (i == 30002) {
            DysmorphismInfo agroupInfo = this.agroupDysmorphismInfo;
            if (agroupInfo != null) {
                return agroupInfo.getBottom();
            }
            return super.getIntValue(30002);
        } else if (i == 30003) {
            DysmorphismInfo agroupInfo = this.agroupDysmorphismInfo;
            if (agroupInfo != null) {
                return agroupInfo.getRight();
            }
            return super.getIntValue(30003);
        } else if (i != 30004) {
            return super.getIntValue(i);
        } else {
            DysmorphismInfo agroupInfo = this.agroupDysmorphismInfo;
            if (agroupInfo != null) {
                return agroupInfo.getLeft();
            }
            return super.getIntValue(30004);
        }
    }

    @Override // unnamed.BaseAssembleDelegateImpl
    public float getFloatValue(int i) {
        return super.getFloatValue(i);
    }

    @Override // unnamed.BaseAssembleDelegateImpl
    public boolean getBooleanValue(int i) {
        // Always false for 10027.
        if (i != 10027) {
            return super.getBooleanValue(i);
        }
        return false;
    }

    @Override // unnamed.BaseAssembleDelegateImpl
    public String getStringValue(int i) {
        return super.getStringValue(i);
    }

    @Override // unnamed.SuperCustomIdProvider
    public final String getSuperCustomID() {
        return super.getStringValue(15111);
    }

    @Override // unnamed.BaseAssembleDelegateImpl
    public DysmorphismInfo getSystemDysmorphismInfo() {
        return this.dysmorphismInfo;
    }

    public String getDeviceCustomer(String str, char c, int i, String str2) {
        // The properties file name is the last argument and is read from the assets of the
        // JNIContext context.
        return getDeviceCustomer(str, c, i, initProperties(str2, JNIContext.getInstance().getContext()));
    }

    /**
     * Exceptions are only printed and yield null, or a partly filled Properties if load fails
     * midway.
     */
    public Properties initProperties(String str, Context context) {
        Properties properties = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(str);
            if (inputStream != null) {
                properties = new Properties();
                properties.load(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils2.closeQuietly(inputStream);
        }
        return properties;
    }

    // Takes the text between the (i + 1)-th and (i + 2)-th separator and looks it up in the properties.
    public String getDeviceCustomer(String str, char c, int i, Properties properties) {
        if (!TextUtils.isEmpty(str)) {
            char[] charArray = str.toCharArray();
            int i2 = 0;
            int i3 = 0;
            int i4 = 0;
            while (true) {
                if (i4 >= charArray.length) {
                    // No closing separator found: the end position resets to 0 so no lookup
                    // happens.
                    i4 = 0;
                    break;
                }
                if (charArray[i4] == c) {
                    i3++;
                }
                // Records the (i + 1)-th separator once; 0 doubles as "not set", so a separator at
                // index 0 is treated as unset.
                if (i3 == i + 1 && i2 == 0) {
                    i2 = i4;
                } else if (i3 == i + 2) {
                    break;
                }
                i4++;
            }
            // Example: "a_b_c" with '_' and i = 0 gives start 1, end 3 and looks up "b".
            if (!(i2 == 0 || i4 == 0 || i2 >= i4)) {
                String substring = str.substring(i2 + 1, i4);
                Logger2.log("jdoe", "getDeviceCustomer:{?}", substring);
                if (properties != null) {
                    String property = properties.getProperty(substring);
                    // An empty value is reported as null, the same as a missing key.
                    if (TextUtils.isEmpty(property)) {
                        return null;
                    }
                    return property;
                }
            }
        }
        return null;
    }
}
