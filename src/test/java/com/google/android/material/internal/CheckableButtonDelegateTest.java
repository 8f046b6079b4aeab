/*
 * Checks that a CheckableImageButton with CheckableButtonDelegate installed reports its checked
 * state in both node info and events, and its checkable state in node info. The test flips the
 * button's checked state and then its checkable state, rebuilding the node info and events after
 * each change.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.ViewCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckableButtonDelegateTest {

    @Test
    public void nodeInfoAndEventFollowTheButton() {
        CheckableImageButton button = new CheckableImageButton(RuntimeEnvironment.getApplication());
        // Installing the delegate routes createAccessibilityNodeInfo and
        // onInitializeAccessibilityEvent through it.
        ViewCompat.setAccessibilityDelegate(button, new CheckableButtonDelegate(button));

        button.setChecked(true);
        AccessibilityNodeInfo info = button.createAccessibilityNodeInfo();
        assertTrue(info.isCheckable());
        assertTrue(info.isChecked());
        // A new event is obtained each time, so a checked flag left from an earlier fill cannot
        // mask a wrong value.
        AccessibilityEvent event = AccessibilityEvent.obtain();
        button.onInitializeAccessibilityEvent(event);
        assertTrue(event.isChecked());

        button.setChecked(false);
        assertFalse(button.createAccessibilityNodeInfo().isChecked());
        // Same sequence with checked false, showing that the delegate reads the current state
        // rather than a cached one.
        event = AccessibilityEvent.obtain();
        button.onInitializeAccessibilityEvent(event);
        assertFalse(event.isChecked());

        // Only node info carries the checkable flag, so this is checked there alone.
        button.setCheckable(false);
        assertFalse(button.createAccessibilityNodeInfo().isCheckable());
    }
}
