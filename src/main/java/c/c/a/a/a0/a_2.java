package c.c.a.a.a0;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

/**
 * A delegate that provides accessibility information to {@link CheckableImageButton}.
 */
public class a_2 extends b.h.k.a_2 {
    public final CheckableImageButton d;

    public a_2(CheckableImageButton checkableButton) {
        d = checkableButton;
    }

    /**
     * The default event is filled first, so the checked state taken from the button afterwards
     * overrides it.
     */
    @Override
    public void c(View host, AccessibilityEvent event) {
        a.onInitializeAccessibilityEvent(host, event);
        event.setChecked(d.isChecked());
    }

    @Override
    public void d(View host, b.h.k.a0.b_2 info) {
        // Default node info comes first. Checkable and checked are then set from the button and
        // take precedence.
        a.onInitializeAccessibilityNodeInfo(host, info.a);
        info.a.setCheckable(d.e);
        info.a.setChecked(d.isChecked());
    }
}
