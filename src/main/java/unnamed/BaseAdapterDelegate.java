/*
 * Base delegate that answers configuration lookups by integer key, overriding a few keys and
 * passing the rest to BaseAssembleDelegateImpl. It holds two screen-shape records. dysmorphismInfo
 * is copied from an AutoAdapterInfo and returned by getSystemDysmorphismInfo.
 * agroupDysmorphismInfo answers keys 30001 to 30004 with its four edges once it is set. The class
 * also reads a properties asset and picks one separator-delimited field of a text to look up a
 * value there.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Properties;

public abstract class BaseAdapterDelegate extends BaseAssembleDelegateImpl implements AdapterInfoPathProvider, SuperCustomIdProvider {
    public DysmorphismInfo agroupDysmorphismInfo;
    /**
     * Taken from JNIContext when the object is built; getDeviceCustomer with a file name fetches
     * the context again instead of using this field.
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
     * Keeps the previous value when the info or its dysmorphism part is null; otherwise stores a
     * new DysmorphismInfo built from it.
     */
    public final void setDysmorphismInfo(AutoAdapterInfo autoAdapterInfo) {
        if (!(autoAdapterInfo == null || autoAdapterInfo.getDysmorphismInfo() == null)) {
            this.dysmorphismInfo = new DysmorphismInfo(autoAdapterInfo.getDysmorphismInfo());
        }
    }

    /**
     * Returns this object itself as the channel, so calls go to this delegate's overrides.
     */
    public CarServiceApi createRealChannelImpl() {
        return this;
    }

    /**
     * Stores the edges only if at least one is positive. All-zero or negative input leaves the
     * earlier value, or null, in place, so keys 30001 to 30004 keep falling back to the
     * superclass.
     */
    public final void setAgroupDysmorphismInfo(int top, int bottom, int right, int left) {
        if (top > 0 || bottom > 0 || right > 0 || left > 0) {
            this.agroupDysmorphismInfo = new DysmorphismInfo(top, bottom, right, left);
        }
    }

    @Override // unnamed.BaseAssembleDelegateImpl
    public int getIntValue(int key) {
        // Key 10011 always answers 0 here.
        if (key == 10011) {
            Logger2.log("BaseAfterAssembleDelegateImpl", "[BaseAfterAssembleDelegateImpl]IS_NEED_OPEN_AGROUP:{?}", 0);
            return 0;
        } else if (key == 30001) {
            // Keys 30001 to 30004 give the top, bottom, right and left of agroupDysmorphismInfo,
            // or the superclass value while it is unset.
            DysmorphismInfo agroupInfo = this.agroupDysmorphismInfo;
            if (agroupInfo != null) {
                return agroupInfo.getTop();
            }
            return super.getIntValue(30001);
        } else if (key == 30002) {
            DysmorphismInfo agroupInfo = this.agroupDysmorphismInfo;
            if (agroupInfo != null) {
                return agroupInfo.getBottom();
            }
            return super.getIntValue(30002);
        } else if (key == 30003) {
            DysmorphismInfo agroupInfo = this.agroupDysmorphismInfo;
            if (agroupInfo != null) {
                return agroupInfo.getRight();
            }
            return super.getIntValue(30003);
        } else if (key != 30004) {
            return super.getIntValue(key);
        } else {
            DysmorphismInfo agroupInfo = this.agroupDysmorphismInfo;
            if (agroupInfo != null) {
                return agroupInfo.getLeft();
            }
            return super.getIntValue(30004);
        }
    }

    @Override // unnamed.BaseAssembleDelegateImpl
    public float getFloatValue(int key) {
        return super.getFloatValue(key);
    }

    @Override // unnamed.BaseAssembleDelegateImpl
    public boolean getBooleanValue(int key) {
        // Key 10027 is forced to false; all other keys come from the superclass.
        if (key != 10027) {
            return super.getBooleanValue(key);
        }
        return false;
    }

    @Override // unnamed.BaseAssembleDelegateImpl
    public String getStringValue(int key) {
        return super.getStringValue(key);
    }

    @Override // unnamed.SuperCustomIdProvider
    public final String getSuperCustomID() {
        // Calls the superclass directly, so an override of getStringValue in this class or a
        // subclass does not change the result.
        return super.getStringValue(15111);
    }

    @Override // unnamed.BaseAssembleDelegateImpl
    public DysmorphismInfo getSystemDysmorphismInfo() {
        return this.dysmorphismInfo;
    }

    public String getDeviceCustomer(String text, char separator, int index, String fileName) {
        return getDeviceCustomer(text, separator, index, initProperties(fileName, JNIContext.getInstance().getContext()));
    }

    /**
     * Returns null when the asset cannot be opened; the stream is handed to IoUtils2.closeQuietly
     * in every case.
     */
    public Properties initProperties(String fileName, Context context) {
        Properties properties = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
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

    // Takes the text between the (index + 1)-th and (index + 2)-th separator and looks it up in the properties.
    public String getDeviceCustomer(String text, char separator, int index, Properties properties) {
        // Null or empty text, missing properties or an empty property value all give null.
        if (!TextUtils.isEmpty(text)) {
            char[] charArray = text.toCharArray();
            int start = 0;
            int separatorCount = 0;
            int end = 0;
            while (true) {
                // Reaching the end without the (index + 2)-th separator resets end to 0, which
                // makes the result null. With "a_b" and index 0, start is 1 but no closing
                // separator follows.
                if (end >= charArray.length) {
                    end = 0;
                    break;
                }
                if (charArray[end] == separator) {
                    separatorCount++;
                }
                // Records the (index + 1)-th separator once; 0 doubles as "not set", so a separator at
                // index 0 is treated as unset.
                if (separatorCount == index + 1 && start == 0) {
                    start = end;
                } else if (separatorCount == index + 2) {
                    break;
                }
                end++;
            }
            // Example: "a_b_c" with '_' and index = 0 gives start 1, end 3 and looks up "b".
            if (!(start == 0 || end == 0 || start >= end)) {
                String substring = text.substring(start + 1, end);
                Logger2.log("jdoe", "getDeviceCustomer:{?}", substring);
                if (properties != null) {
                    String property = properties.getProperty(substring);
                    // An empty property is reported as null too, so callers get the same result
                    // for a missing key and an empty value.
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
