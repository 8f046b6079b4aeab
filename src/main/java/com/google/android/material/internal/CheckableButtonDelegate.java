/*
 * Copies a CheckableImageButton's checkable and checked state into the accessibility node info and
 * events built for a host view. The button is read on every call, so what is reported matches the
 * button when each node or event is built. The host is used only by the superclass defaults.
 */
package com.google.android.material.internal;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * A delegate that provides accessibility information to {@link CheckableImageButton}.
 */
public class CheckableButtonDelegate extends AccessibilityDelegateCompat {
    /**
     * Read on every callback and never replaced. Nothing here checks that the host passed to the
     * callbacks is this button.
     */
    public final CheckableImageButton checkableButton;

    public CheckableButtonDelegate(CheckableImageButton checkableButton) {
        this.checkableButton = checkableButton;
    }

    /**
     * The default event is filled first, so the checked state taken from the button afterwards
     * overrides it.
     */
    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setChecked(checkableButton.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // Default node info comes first. Checkable and checked are then set from the button and
        // take precedence.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(checkableButton.isCheckable());
        info.setChecked(checkableButton.isChecked());
    }
}
