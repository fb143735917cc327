// Stand-in for Google Maps' GoogleMap (play-services-maps 18.0.2 is served, but with no Google Play services on this machine its MapFragment never hands over a map):
// no tiles are drawn; it keeps the camera's target, and tells the idle listener when a camera move has ended.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0));
    private OnCameraIdleListener idleListener;

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target);
        handler.post(() -> {
            if (idleListener != null) {
                idleListener.onCameraIdle();
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No map is drawn, so there is no location dot to show.
    }

    public void clear() {
        // No markers are drawn, so there is nothing to remove.
    }
}
