/*
 * Reacts to the system's camera availability events by toggling the camera indicator on the shared
 * DotService. Each event first checks the camera preference. It then sets the service's
 * cameraInUse and cameraChanged flags and shows or hides cameraDot. It finishes with
 * DotService.updateState, so the service acts on the flags just written.
 */
package app.service.callback;

import android.hardware.camera2.CameraManager;
import android.view.View;

import com.aravi.dot.service.DotService;

public class CameraStateCallback extends CameraManager.AvailabilityCallback {

    public final DotService service;

    public CameraStateCallback(DotService service) {
        this.service = service;
    }

    /**
     * Runs when a camera becomes free. With the camera preference off the event is ignored, so the
     * flags and the dot keep their previous state.
     */
    @Override
    public void onCameraAvailable(String cameraId) {
        super.onCameraAvailable(cameraId);
        if (service.preferences.isCameraEnabled()) {
            service.cameraInUse = false;
            service.cameraChanged = true;
            DotService.onDeviceReleased(service);
            service.hideDot(service.cameraDot);
            service.cameraDot.setVisibility(View.GONE);
            DotService.updateState(service);
        }
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        super.onCameraUnavailable(cameraId);
        if (service.preferences.isCameraEnabled()) {
            service.cameraInUse = true;
            service.cameraChanged = true;
            service.notifyUsage();
            if (service.preferences.isCameraEnabled()) {
                // The overlay, its layout parameters and the dot position are prepared in this
                // order before showDot makes cameraDot visible.
                service.setupOverlay();
                service.setupLayoutParams();
                service.setupDotPosition();
                service.showDot(service.cameraDot);
                service.cameraDot.setVisibility(View.VISIBLE);
            }
            DotService.onDeviceInUse(service);
            DotService.updateState(service);
        }
    }
}
