/*
 * TextView that remembers where its text and hint came from: a string resource id or a literal
 * string. The resource ids are read from the android:text and android:hint XML attributes at
 * construction. setTextById, setTextByStr and the setText override keep textResId, text and
 * originalText consistent, with -1 meaning no resource.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public abstract class AttrTextView
extends TextView {
    public final String androidNamespace;
    public int textResId;
    public CharSequence text;
    public CharSequence originalText;
    public int hintResId;
    public CharSequence hint;
    public CharSequence originalHint;
    public Object[] textArgs;
    public boolean ignoreNextSetText;
    public boolean ignoreSetText;

    public AttrTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.androidNamespace = "http://schemas.android.com/apk/res/android";
        // TextView's constructor already calls setText, so these resets after super() clear
        // whatever the override recorded then. readAttributes then fills the ids from XML.
        this.textResId = -1;
        this.text = null;
        this.originalText = null;
        this.hintResId = -1;
        this.hint = null;
        this.originalHint = null;
        this.textArgs = null;
        this.ignoreNextSetText = false;
        this.ignoreSetText = false;
        this.readAttributes(attrs);
    }

    public AttrTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.androidNamespace = "http://schemas.android.com/apk/res/android";
        this.textResId = -1;
        this.text = null;
        this.originalText = null;
        this.hintResId = -1;
        this.hint = null;
        this.originalHint = null;
        this.textArgs = null;
        this.ignoreNextSetText = false;
        this.ignoreSetText = false;
        this.readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs) {
        // getAttributeResourceValue gives -1 when the attribute is absent or is not a resource
        // reference, such as a literal string.
        this.textResId = attrs.getAttributeResourceValue(this.androidNamespace, "text", -1);
        this.hintResId = attrs.getAttributeResourceValue(this.androidNamespace, "hint", -1);
    }

    public void setHintById(int resId) {
        this.hintResId = resId;
        this.hint = null;
        this.originalHint = null;
        super.setHint(resId);
    }

    public void setHintByStr(CharSequence hintStr) {
        this.hintResId = -1;
        this.hint = hintStr;
        this.originalHint = hintStr;
        super.setHint(hintStr);
    }

    @Override
    public void setText(CharSequence newText, TextView.BufferType type) {
        // super.setText runs before the flags are checked, so the displayed text always changes;
        // only the bookkeeping is skipped.
        super.setText(newText, type);
        if (this.ignoreSetText) {
            return;
        }
        Integer newIntValue = -1;
        this.getResources();
        // Uses up the one-shot flag set by setTextById or setTextByStr, so the nested call does
        // not reset the state they recorded, such as the resource id.
        if (this.ignoreNextSetText) {
            this.ignoreNextSetText = false;
            return;
        }
        // Only a null newText takes this branch; an empty string is stored as text.
        if (TextUtils.equals(newText, null)) {
            this.textResId = newIntValue;
            this.textArgs = null;
            this.text = null;
            this.originalText = null;
        } else {
            this.textResId = -1;
            this.textArgs = null;
            this.text = newText;
            this.originalText = newText;
        }
    }

    public void setTextById(int resId) {
        // Set before super.setText(resId), which calls back into the setText override; without it,
        // textResId would be reset to -1.
        this.ignoreNextSetText = true;
        this.textResId = resId;
        this.text = null;
        this.originalText = null;
        this.textArgs = null;
        super.setText(resId);
    }

    public void setTextByStr(CharSequence textStr) {
        // Same one-shot guard as setTextById; here the override would have recorded the same
        // values anyway.
        this.ignoreNextSetText = true;
        this.textResId = -1;
        this.text = textStr;
        this.originalText = textStr;
        this.textArgs = null;
        super.setText(textStr);
    }
}
