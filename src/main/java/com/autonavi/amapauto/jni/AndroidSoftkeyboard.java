package com.autonavi.amapauto.jni;

import androidx.annotation.Keep;

/**
 * The native HMI's soft keyboard and the Android input method that stands in for it: what the
 * user typed and the editor actions go to the HMI's input field, and the HMI is told when the
 * system keyboard shows or hides.
 */
@Keep
public class AndroidSoftkeyboard {

    /** Shows or hides the HMI's soft keyboard on the display. */
    public static native void setSoftInputVisiable(int displayId, boolean visible);

    /** The editor action (search/done) of the input method; true when the HMI took it. */
    public static native boolean onEditorAction();

    /** The text of the input field, with the cursor at the position. */
    public static native void sendSoftInputContent(String content, int cursorPosition);

    /** The delete key was pressed on an empty field. */
    public static native void nativeClickDelKeyOnEmpty();

    /** Whether the system input method is showing. */
    public static native void setSystemInputStatus(boolean show);

    /** Whether the system input method is showing on the display. */
    public static native void setMultiScreenInputStatus(boolean show, int displayId);
}
