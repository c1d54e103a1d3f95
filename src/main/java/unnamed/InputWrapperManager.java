/*
 * Coordinates soft-keyboard wrappers for one or several displays and keeps the last requested
 * input settings. A config flag picks the mode: single-screen mode serves every call from one
 * currentWrapper, while multi-screen mode keeps one wrapper per display id in inputWrappers,
 * created on first use. Plain setters record content, max length, keyboard type and selection in
 * inputState and forward them to currentWrapper; ForDisplay variants first switch currentWrapper
 * to that display's wrapper and forward without recording. showSystemInputMethod creates or
 * switches wrappers, and the hide and unregister methods tear them down.
 */
package unnamed;

import android.util.SparseArray;

import com.autonavi.amapauto.jni.AndroidSoftkeyboard;

public class InputWrapperManager {
    public InputMethodWrapper currentWrapper;
    /**
     * windowId and inputType are only stored for callers; this class does not read them itself.
     */
    public int windowId;
    public int inputType = 0;
    public SparseArray<InputMethodWrapper> inputWrappers = new SparseArray<>();
    /**
     * Cached settings replayed on show in single-screen mode: tag holds the content, index the max
     * length, state the keyboard type and code the selection.
     */
    public CodecState inputState = new CodecState();
    /**
     * Read once when the singleton is built, so later config changes do not switch the mode;
     * defaults to single-screen.
     */
    public boolean supportMultiScreen = ConfigManager2.getInstance().getBoolean(ConfigManager2.supportMultiscreenInputKey, false);
    /**
     * Guards lookup and insertion into inputWrappers in getInputMethodWrapper.
     */
    public final Object lock = new Object();

    public abstract static class SingletonHolder {
        public static final InputWrapperManager instance = new InputWrapperManager();

        public static InputWrapperManager getInstance() {
            return instance;
        }
    }

    public static InputWrapperManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public int getWindowId() {
        return this.windowId;
    }

    /**
     * Returns the display's wrapper, creating and storing one on the first request, so repeated
     * calls for a display id give the same object.
     */
    public final InputMethodWrapper getInputMethodWrapper(int displayId) {
        InputMethodWrapper result;
        synchronized (this.lock) {
            Logger2.debug("InputWrapperManager", "getInputMethodWrapper displayId={?}", Integer.valueOf(displayId));
            InputMethodWrapper wrapper = this.inputWrappers.get(displayId);
            if (wrapper == null) {
                wrapper = new InputMethodWrapper(displayId);
                this.inputWrappers.put(displayId, wrapper);
            }
            result = wrapper;
        }
        return result;
    }

    public int getInputType() {
        return this.inputType;
    }

    public void hideSoftInput() {
        Logger2.debug("InputWrapperManager", "hideSoftInput");
        // Display 0 is used; in single-screen mode the id is ignored anyway.
        hideSoftInputForDisplay(0);
    }

    public void hideSoftInputForDisplay(int displayId) {
        // Cached settings are reset in both modes, so a later single-screen show replays the reset
        // values rather than the earlier ones.
        this.inputState.reset();
        if (this.supportMultiScreen) {
            Logger2.debug("InputWrapperManager", "hideSoftInput displayId={?}", Integer.valueOf(displayId));
            // Only an existing wrapper is hidden; unlike getInputMethodWrapper, this lookup never
            // creates one.
            InputMethodWrapper inputMethodWrapper = this.inputWrappers.get(displayId);
            if (inputMethodWrapper != null) {
                inputMethodWrapper.hideSoftInput();
                return;
            }
            return;
        }
        // Single-screen mode hides the one current wrapper whatever displayId was passed.
        InputMethodWrapper current = this.currentWrapper;
        if (current != null) {
            current.hideSoftInput();
        }
    }

    public boolean isMultiScreen() {
        return this.supportMultiScreen;
    }

    public void selectAll() {
        Logger2.debug("InputWrapperManager", "selectAll ");
        // Acts on whichever wrapper was last made current; nothing happens before the first show
        // or ForDisplay call sets one.
        InputMethodWrapper inputMethodWrapper = this.currentWrapper;
        if (inputMethodWrapper != null) {
            inputMethodWrapper.selectAllText();
        }
    }

    public void selectAllForDisplay(int displayId) {
        Logger2.debug("InputWrapperManager", "selectAll displayId={?}", Integer.valueOf(displayId));
        this.currentWrapper = getInputMethodWrapper(displayId);
        InputMethodWrapper inputMethodWrapper = this.currentWrapper;
        if (inputMethodWrapper != null) {
            inputMethodWrapper.selectAllText();
        }
    }

    public void setWindowId(int windowId) {
        this.windowId = windowId;
    }

    /**
     * Replays the cached settings with content first and selection last, after content, length and
     * keyboard type are in place.
     */
    public final void applyInputState(InputMethodWrapper inputMethodWrapper) {
        inputMethodWrapper.setInputContent(this.inputState.tag);
        inputMethodWrapper.setMaxTextLength(this.inputState.index);
        inputMethodWrapper.setKeyboardType(this.inputState.state);
        inputMethodWrapper.setEditTextSelection(this.inputState.code);
    }

    public void setSelection(int selection) {
        Logger2.debug("InputWrapperManager", "setEditTextSelection :{?}", Integer.valueOf(selection));
        // The selection is cached before forwarding, so it is kept for the next single-screen show
        // even when no wrapper exists yet.
        this.inputState.code = selection;
        InputMethodWrapper inputMethodWrapper = this.currentWrapper;
        if (inputMethodWrapper != null) {
            inputMethodWrapper.setEditTextSelection(selection);
        }
    }

    /**
     * A range selection is only forwarded and is not cached in inputState.
     */
    public void setSelectionRange(int start, int end) {
        Logger2.debug("InputWrapperManager", "setEditTextSelection ");
        InputMethodWrapper inputMethodWrapper = this.currentWrapper;
        if (inputMethodWrapper != null) {
            inputMethodWrapper.setEditTextSelectionRange(start, end);
        }
    }

    public void setSelectionRangeForDisplay(int start, int end, int displayId) {
        Logger2.debug("InputWrapperManager", "setEditTextSelection displayId={?}", Integer.valueOf(displayId));
        // Switches currentWrapper to the display's wrapper, so later plain setters also target
        // this display.
        this.currentWrapper = getInputMethodWrapper(displayId);
        InputMethodWrapper inputMethodWrapper = this.currentWrapper;
        if (inputMethodWrapper != null) {
            inputMethodWrapper.setEditTextSelectionRange(start, end);
        }
    }

    public void setSelectionForDisplay(int selection, int displayId) {
        Logger2.debug("InputWrapperManager", "setEditTextSelectionByDisplayId :{?},displayId={?}", Integer.valueOf(selection), Integer.valueOf(displayId));
        this.currentWrapper = getInputMethodWrapper(displayId);
        InputMethodWrapper inputMethodWrapper = this.currentWrapper;
        if (inputMethodWrapper != null) {
            inputMethodWrapper.setEditTextSelection(selection);
        }
    }

    public void setInputContent(String content) {
        Logger2.debug("InputWrapperManager", "setInputContent :{?}", content);
        this.inputState.tag = content;
        InputMethodWrapper inputMethodWrapper = this.currentWrapper;
        if (inputMethodWrapper != null) {
            inputMethodWrapper.setInputContent(content);
        }
    }

    public void setInputContentForDisplay(String content, int displayId) {
        Logger2.debug("InputWrapperManager", "setInputContent :{?}", content);
        this.currentWrapper = getInputMethodWrapper(displayId);
        InputMethodWrapper inputMethodWrapper = this.currentWrapper;
        if (inputMethodWrapper != null) {
            inputMethodWrapper.setInputContent(content);
        }
    }

    public void setKeyboardType(int keyboardType) {
        Logger2.debug("InputWrapperManager", "setKeyboardType :{?}", Integer.valueOf(keyboardType));
        this.inputState.state = keyboardType;
        InputMethodWrapper inputMethodWrapper = this.currentWrapper;
        if (inputMethodWrapper != null) {
            inputMethodWrapper.setKeyboardType(keyboardType);
        }
    }

    public void setKeyboardTypeForDisplay(int keyboardType, int displayId) {
        Logger2.debug("InputWrapperManager", "setKeyboardType :{?},displayId={?}", Integer.valueOf(keyboardType), Integer.valueOf(displayId));
        this.currentWrapper = getInputMethodWrapper(displayId);
        InputMethodWrapper inputMethodWrapper = this.currentWrapper;
        if (inputMethodWrapper != null) {
            inputMethodWrapper.setKeyboardType(keyboardType);
        }
    }

    public void setMaxTextLength(int maxLength) {
        Logger2.debug("InputWrapperManager", "setMaxTextLenght :{?}", Integer.valueOf(maxLength));
        this.inputState.index = maxLength;
        InputMethodWrapper inputMethodWrapper = this.currentWrapper;
        if (inputMethodWrapper != null) {
            inputMethodWrapper.setMaxTextLength(maxLength);
        }
    }

    public void setMaxTextLengthForDisplay(int maxLength, int displayId) {
        Logger2.debug("InputWrapperManager", "setMaxTextLenght :{?},displayId={?}", Integer.valueOf(maxLength), Integer.valueOf(displayId));
        this.currentWrapper = getInputMethodWrapper(displayId);
        InputMethodWrapper inputMethodWrapper = this.currentWrapper;
        if (inputMethodWrapper != null) {
            inputMethodWrapper.setMaxTextLength(maxLength);
        }
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setSystemInputStatus(boolean isShow, int displayId) {
        Logger2.debug("InputWrapperManager", "setSystemInputStatus isShow:{?} displayId:{?}", Boolean.valueOf(isShow), Integer.valueOf(displayId));
        // Single-screen mode reports only the visibility; displayId is passed on only in
        // multi-screen mode.
        if (!this.supportMultiScreen) {
            AndroidSoftkeyboard.setSystemInputStatus(isShow);
        } else {
            AndroidSoftkeyboard.setMultiScreenInputStatus(isShow, displayId);
        }
    }

    public synchronized void showSystemInputMethod(int imeOptions, boolean isShow, int displayId) {
        if (!this.supportMultiScreen) {
            // In single-screen mode the wrapper is created once, with the displayId of the first
            // call, and later calls reuse it for any display.
            if (this.currentWrapper == null) {
                this.currentWrapper = new InputMethodWrapper(displayId);
            }
        } else {
            InputMethodWrapper inputMethodWrapper = getInputMethodWrapper(displayId);
            // When focus moves to another display's wrapper, the previous one is hidden first so
            // its keyboard does not stay up.
            if (this.currentWrapper != null && inputMethodWrapper != this.currentWrapper) {
                Logger2.debug("InputWrapperManager", "hide pre inputWrapper:{?}", this.currentWrapper);
                this.currentWrapper.hideSoftInput();
            }
            this.currentWrapper = inputMethodWrapper;
        }
        // Cached settings are replayed on show or cleared on hide only in single-screen mode;
        // multi-screen mode leaves them untouched.
        if (!this.supportMultiScreen) {
            if (!isShow) {
                this.inputState.reset();
            } else {
                applyInputState(this.currentWrapper);
            }
        }
        // currentWrapper is non-null here after either branch above, so the show call always
        // reaches a wrapper.
        this.currentWrapper.showSystemInputMethod(imeOptions, isShow);
        Logger2.debug("InputWrapperManager", "showSystemInputMethod isSupportMutli:{?} imeOptions:{?} isShow:{?} displayId:{?} lastInputWrapper:{?}", Boolean.valueOf(this.supportMultiScreen), Integer.valueOf(imeOptions), Boolean.valueOf(isShow), Integer.valueOf(displayId), this.currentWrapper);
    }

    public void unRegisterActivity() {
        Logger2.debug("InputWrapperManager", "unRegisterActivity empty param isSupportMutli : {?}", Boolean.valueOf(this.supportMultiScreen));
        if (this.supportMultiScreen) {
            // Multi-screen mode tears down only the wrapper for display 0; wrappers for other
            // displays, and the map entry itself, remain.
            InputMethodWrapper inputMethodWrapper = this.inputWrappers.get(0);
            if (inputMethodWrapper != null) {
                inputMethodWrapper.hideSoftInput();
                inputMethodWrapper.onDestroy();
                return;
            }
            return;
        }
        InputMethodWrapper current = this.currentWrapper;
        if (current != null) {
            current.hideSoftInput();
            this.currentWrapper.onDestroy();
        }
    }

    public InputWrapperManager() {
    }

    /** Space at the top and bottom of the screen taken by system bars, applied by the map activity. */
    public int topInset;
    public int bottomInset;

    /**
     * Insets are only stored here; nothing in this class reads them.
     */
    public void setTopInset(int topInset) {
        this.topInset = topInset;
    }

    public void setBottomInset(int bottomInset) {
        this.bottomInset = bottomInset;
    }
}
