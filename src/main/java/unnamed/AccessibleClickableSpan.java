/*
 * Clickable text span that turns a click into an accessibility action: each click packs the span
 * id into a Bundle and asks the stored node info to perform the stored action type.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityNodeInfoCompat callback;
    public final int actionType;

    public AccessibleClickableSpan(int spanId, AccessibilityNodeInfoCompat callback, int actionType) {
        this.spanId = spanId;
        this.callback = callback;
        this.actionType = actionType;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        // The clicked View is not used; only the three final fields decide which action runs and
        // with which id.
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.callback.performAction(this.actionType, bundle);
    }
}
