/*
 * Runs DotService under Robolectric with shadow camera, audio, notification and window managers.
 * Each test changes camera availability or the active recordings, then checks the flags, the dots,
 * the overlay windows and the one notification. Every change drains the main looper so that the
 * callbacks registered on it have run before any assertion.
 */
package com.aravi.dot.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DotServiceTest {
    private DotService service;
    private ShadowCameraManager cameras;
    private ShadowAudioManager audio;
    private ShadowNotificationManager notifications;
    private ShadowWindowManagerImpl windows;

    @Before
    public void connect() {
        // setupService creates the service but does not connect it, so onServiceConnected is
        // called here to inflate the overlay and register the callbacks.
        service = Robolectric.setupService(DotService.class);
        service.onServiceConnected();
        cameras = shadowOf(service.getSystemService(CameraManager.class));
        audio = shadowOf(service.getSystemService(AudioManager.class));
        notifications = shadowOf(service.getSystemService(NotificationManager.class));
        // The window shadow records attached views, so getViews().size() counts how many overlay
        // windows are up.
        windows = Shadow.extract(service.getSystemService(WindowManager.class));
        // Adds camera "0" so each test starts with it available. camera(false) then removes it,
        // which the tests expect to read as the camera in use.
        camera(true);
    }

    @Test
    public void cameraInUseShowsTheDotUntilReleased() {
        camera(false);
        assertTrue(service.cameraInUse);
        assertEquals(1, windows.getViews().size());
        assertEquals(View.VISIBLE, service.cameraDot.getVisibility());
        assertEquals("Camera is in use", notificationText());

        // Adding the camera back is expected to read as release. With no recording active, this
        // should remove the window and cancel the notification.
        camera(true);
        assertFalse(service.cameraInUse);
        assertEquals(View.GONE, service.cameraDot.getVisibility());
        assertTrue(windows.getViews().isEmpty());
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void microphoneRecordingsShowTheDotUntilNoneIsLeft() {
        recordings(1);
        assertTrue(service.micInUse);
        assertEquals(View.VISIBLE, service.micDot.getVisibility());
        assertEquals(1, windows.getViews().size());
        assertEquals("Microphone is in use", notificationText());

        // A second recording changes the count but must not add a second window or a second
        // notification.
        recordings(2);
        assertEquals(1, windows.getViews().size());
        assertEquals("Microphone is in use", notificationText());

        // An empty list means no recording is left, so the microphone is expected to read as
        // released.
        recordings(0);
        assertFalse(service.micInUse);
        assertEquals(View.GONE, service.micDot.getVisibility());
        assertTrue(windows.getViews().isEmpty());
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void releasingOneDeviceLeavesTheOther() {
        camera(false);
        recordings(1);
        // Both devices are in use, so notificationText expects the combined title.
        assertEquals("Camera and microphone are in use", notificationText());

        camera(true);
        assertEquals(View.GONE, service.cameraDot.getVisibility());
        assertEquals(View.VISIBLE, service.micDot.getVisibility());
        assertEquals(1, windows.getViews().size());
        // After the camera is released the notification is expected to be reposted with the
        // microphone title alone.
        assertEquals("Microphone is in use", notificationText());
    }

    @Test
    public void nothingIsShownWhileTheSettingsAreOff() {
        // commit writes synchronously, so both settings are off before either device changes.
        service.preferences.sharedPreferences.edit()
                .putBoolean("me.example.dot.CAMERA", false)
                .putBoolean("me.example.dot.MICROPHONE", false)
                .commit();
        camera(false);
        recordings(1);
        assertFalse(service.cameraInUse);
        assertFalse(service.micInUse);
        assertEquals(View.GONE, service.cameraDot.getVisibility());
        assertEquals(View.GONE, service.micDot.getVisibility());
        assertTrue(windows.getViews().isEmpty());
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    /**
     * Drives camera availability through the shadow, then idles the main looper so that the
     * availability callback has run before the caller asserts.
     */
    private void camera(boolean available) {
        if (available) {
            cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        } else {
            cameras.removeCamera("0");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void recordings(int count) {
        List<AudioRecordingConfiguration> configs = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Builds count recordings with ids 0 to count minus 1, all using the MIC source. A
            // count of 0 leaves the list empty.
            configs.add(audio.createActiveRecordingConfiguration(i, MediaRecorder.AudioSource.MIC, "me.example.app"));
        }
        // true tells registered recording callbacks about the new list, and the idle after it
        // delivers that notice.
        audio.setActiveRecordingConfigurations(configs, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String notificationText() {
        List<Notification> posted = notifications.getAllNotifications();
        // Fails unless exactly one notification is posted, so any duplicate post or missing cancel
        // shows up here.
        assertEquals(1, posted.size());
        // Reads the title that notifyUsage sets with setContentTitle.
        return posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }
}
