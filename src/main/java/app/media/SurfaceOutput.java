package app.media;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import codec.StringDecryptor;

public class SurfaceOutput extends BaseTransform {
    public Surface surface;
    public boolean releaseSurface;

    public SurfaceOutput(EglCore eglCore, Surface surface, boolean releaseSurface) {
        super(eglCore);
        setSurface(surface);
        this.surface = surface;
        this.releaseSurface = releaseSurface;
    }

    public SurfaceOutput(EglCore eglCore, SurfaceTexture surface) {
        super(eglCore);
        setSurface(surface);
    }

    public void setUpstream(EglCore parent) {
        if(surface == null)
            throw new RuntimeException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        upstream = parent;
        setSurface(surface);
    }

    @Override
    public void release() {
        releaseEgl();
        if(surface != null) {
            if(releaseSurface)
                surface.release();
            surface = null;
        }
    }
}
