/*
 * Shows an overlay window and an ongoing notification while the camera or microphone is in use.
 * onServiceConnected inflates the overlay and registers the device callbacks on the main looper.
 * The public in-use and changed flags are state shared with that code. The static onDeviceInUse,
 * onDeviceReleased and updateState read these flags to add or remove the window and to post,
 * repost or cancel the notification. setupOverlay and setupLayoutParams must both have run before
 * the window is first added.
 */
package com.aravi.dot.service;

import android.accessibilityservice.AccessibilityService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.app.NotificationCompat;

import com.aravi.dot.manager.SharedPreferenceManager;

import app.service.callback.CameraStateCallback;
import app.service.callback.MicrophoneStateCallback;
import me.example.dot.R;

/**
 * The accessibility service that shows a camera dot and a microphone dot in an overlay window while
 * either device is in use, with a notification that names what is in use. The system starts it when
 * the user turns it on in the accessibility settings; the device callbacks drive it from then on.
 */
public class DotService extends AccessibilityService {
    private static final String CHANNEL_ID = "me.example.dot.USAGE";
    private static final int NOTIFICATION_ID = 1;
    /**
     * Length of each dot's fade in or out, in milliseconds.
     */
    private static final long FADE_MILLIS = 300;

    public SharedPreferenceManager preferences;

    public View cameraDot;

    public View micDot;

    public boolean cameraInUse;

    /**
     * Set when the camera flag has changed but the notification has not yet been brought up to
     * date; updateState reads it and clears it.
     */
    public boolean cameraChanged;

    public boolean micInUse;

    /**
     * Same rule as cameraChanged, for the microphone.
     */
    public boolean micChanged;

    private View overlay;
    /**
     * Tracks whether the overlay is attached to the window manager, so that it is never added
     * twice or removed when absent.
     */
    private boolean overlayShown;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private NotificationManager notificationManager;
    private CameraStateCallback cameraCallback;
    private MicrophoneStateCallback microphoneCallback;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        preferences = new SharedPreferenceManager(this);
        windowManager = getSystemService(WindowManager.class);
        notificationManager = getSystemService(NotificationManager.class);
        // NotificationChannel exists only from API 26. Older devices post without a channel.
        // IMPORTANCE_LOW keeps the notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        setupOverlay();
        // Both callbacks are delivered on the main thread, the same thread that owns the overlay
        // views and the flags they change.
        Handler handler = new Handler(Looper.getMainLooper());
        cameraCallback = new CameraStateCallback(this);
        getSystemService(CameraManager.class).registerAvailabilityCallback(cameraCallback, handler);
        microphoneCallback = new MicrophoneStateCallback(this);
        getSystemService(AudioManager.class).registerAudioRecordingCallback(microphoneCallback, handler);
    }

    @Override
    public void onDestroy() {
        // cameraCallback is set only inside onServiceConnected, so a service destroyed before it
        // connected skips unregistering.
        if (cameraCallback != null) {
            getSystemService(CameraManager.class).unregisterAvailabilityCallback(cameraCallback);
            getSystemService(AudioManager.class).unregisterAudioRecordingCallback(microphoneCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    /** Inflates the overlay with its two dots, once. */
    public void setupOverlay() {
        if (overlay == null) {
            overlay = LayoutInflater.from(this).inflate(R.layout.overlay_dots, null);
            cameraDot = overlay.findViewById(R.id.camera_dot);
            micDot = overlay.findViewById(R.id.mic_dot);
        }
    }

    /** Makes the overlay window's parameters, once: it takes no focus and no touches. */
    public void setupLayoutParams() {
        if (layoutParams == null) {
            // TYPE_ACCESSIBILITY_OVERLAY is the window type open to accessibility services. The
            // window wraps its content, and TRANSLUCENT lets the areas around the dots stay
            // see-through.
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
        }
    }

    /** Puts the overlay window in the top end corner of the screen. */
    public void setupDotPosition() {
        // Dereferences layoutParams, so setupLayoutParams must run first or this throws a
        // NullPointerException.
        layoutParams.gravity = Gravity.TOP | Gravity.END;
    }

    public void showDot(View dot) {
        // Resetting alpha to 0 first makes the fade always start from fully transparent, even if
        // the dot was already showing.
        dot.setAlpha(0f);
        dot.animate().alpha(1f).setDuration(FADE_MILLIS);
    }

    public void hideDot(View dot) {
        // Fades from whatever alpha the dot has now, so a hide that interrupts a show continues
        // smoothly.
        dot.animate().alpha(0f).setDuration(FADE_MILLIS);
    }

    /** Posts the notification that names what is in use now: the camera, the microphone or both. */
    public void notifyUsage() {
        // Both flags set gives the combined text. Camera alone gives camera_in_use. Anything else
        // gives microphone_in_use. For example, cameraInUse true and micInUse false picks
        // camera_in_use, and the icon below picks camera_dot.
        int text = cameraInUse && micInUse ? R.string.camera_and_microphone_in_use
                : cameraInUse ? R.string.camera_in_use : R.string.microphone_in_use;
        // Every post reuses NOTIFICATION_ID, so it replaces the previous notification rather than
        // adding another. setOngoing keeps the user from swiping it away.
        notificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(cameraInUse ? R.drawable.camera_dot : R.drawable.mic_dot)
                .setContentTitle(getString(text))
                .setOngoing(true)
                .build());
    }

    /** Shows the overlay window when it is not shown. */
    public static void onDeviceInUse(DotService service) {
        if (!service.overlayShown) {
            // Uses overlay and layoutParams as they stand, so both must already be built.
            service.windowManager.addView(service.overlay, service.layoutParams);
            service.overlayShown = true;
        }
    }

    /** When neither camera nor microphone is in use, removes the overlay window and the notification. */
    public static void onDeviceReleased(DotService service) {
        // Releasing one device while the other is still in use leaves everything in place. For
        // example, camera false with mic true does nothing here.
        if (!service.cameraInUse && !service.micInUse) {
            if (service.overlayShown) {
                service.windowManager.removeView(service.overlay);
                service.overlayShown = false;
            }
            // Runs whether or not the window was shown, so the notification is cleared whenever
            // both flags are false.
            service.notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /** After a change, posts the notification again for what is still in use; then clears the changes. */
    public static void updateState(DotService service) {
        // Reposts only when something changed and a device is still in use. For example,
        // cameraChanged true, cameraInUse false and micInUse true reposts with the microphone
        // text. If both flags are false nothing is posted, and onDeviceReleased handles that case.
        if ((service.cameraChanged || service.micChanged) && (service.cameraInUse || service.micInUse)) {
            service.notifyUsage();
        }
        // The flags are cleared unconditionally, so each change triggers at most one repost.
        service.cameraChanged = false;
        service.micChanged = false;
    }
}
