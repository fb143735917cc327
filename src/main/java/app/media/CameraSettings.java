package app.media;

import android.graphics.ImageFormat;
import android.hardware.Camera;

public class CameraSettings {
    // Camera properties
    public boolean previewing = false;
    public Camera.Size previewSize = null;
    public int imageFormat = ImageFormat.YUV_420_888;
    public Camera camera = null;
}
