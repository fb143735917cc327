package video.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

/**
 * Takes one of three render targets: a SurfaceHolder, a SurfaceTexture or a raw Surface. Video
 * width and height are read back through this same interface.
 */
public interface SurfaceHandler {

    /**
     * get video width
     */
    int getVideoWidth();

    /**
     * get video height
     */
    int getVideoHeight();

    /**
     * clear the render surface
     */
    void clearSurface();

    /**
     * set the render surface-holder
     */
    void setSurfaceHolder(@NonNull SurfaceHolder holder);

    /**
     * set the render surface-texture
     */
    void setSurfaceTexture(@NonNull SurfaceTexture texture);

    /**
     * set the render surface
     */
    void setSurface(@NonNull Surface surface);

    /**
     * notify surface size change
     */
    void onSurfaceSizeChanged(int width, int height);
}
