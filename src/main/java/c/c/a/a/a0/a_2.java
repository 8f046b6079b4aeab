package c.c.a.a.a0;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;

/**
 * A delegate that provides accessibility information to {@link CheckableImageButton}.
 */
public class a_2 extends AccessibilityDelegateCompat {
    public final CheckableImageButton d;

    public a_2(CheckableImageButton checkableButton) {
        d = checkableButton;
    }

    /**
     * The default event is filled first, so the checked state taken from the button afterwards
     * overrides it.
     */
    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setChecked(d.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // Default node info comes first. Checkable and checked are then set from the button and
        // take precedence.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(d.isCheckable());
        info.setChecked(d.isChecked());
    }
}
