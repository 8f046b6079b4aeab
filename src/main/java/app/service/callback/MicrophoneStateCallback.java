/*
 * Tracks active audio recordings and toggles the microphone indicator on the shared DotService.
 * Each callback reads the microphone preference, which SharedPreferences.getBoolean treats as true
 * when it is unset. A non-empty configuration list marks the mic in use and shows micDot, and an
 * empty list hides it. In both cases micChanged is set before DotService.updateState runs.
 */
package app.service.callback;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.view.View;

import com.aravi.dot.service.DotService;

import java.util.List;

public class MicrophoneStateCallback extends AudioManager.AudioRecordingCallback {

    public final DotService service;

    public MicrophoneStateCallback(DotService service) {
        this.service = service;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        if (service.preferences.sharedPreferences.getBoolean("me.example.dot.MICROPHONE", true)) {
            // The list holds the recordings active right now, so an empty list means no app is
            // recording.
            if (configs.size() > 0) {
                if (service.preferences.sharedPreferences.getBoolean("me.example.dot.MICROPHONE", true)) {
                    service.setupOverlay();
                    service.setupLayoutParams();
                    service.setupDotPosition();
                    service.showDot(service.micDot);
                    service.micDot.setVisibility(View.VISIBLE);
                }
                DotService.onDeviceInUse(service);
                service.micInUse = true;
                service.notifyUsage();
            } else {
                service.hideDot(service.micDot);
                service.micDot.setVisibility(View.GONE);
                service.micInUse = false;
                DotService.onDeviceReleased(service);
            }
            service.micChanged = true;
            DotService.updateState(service);
        }
    }
}
