package video.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

/**
 * 设置播放目标
 */
public interface SurfaceCallback {
    /**
     * set display SurfaceHolder
     *
     * @param surfaceHolder the SurfaceHolder to use for video
     */
    void setDisplay(@NonNull SurfaceHolder surfaceHolder);

    /**
     * Sets the {@code Surface} to be used for the video portion of the media.
     *
     * @param surface The {@code Surface} to use for the video portion of the media.
     */
    void setSurface(@NonNull Surface surface);

    /**
     * Sets the SurfaceTexture to be used for the video portion.
     *
     * @param surfaceTexture surface the surface texture which used for the video portion.
     */
    void setSurfaceTexture(@NonNull SurfaceTexture surfaceTexture);

    /**
     * 获取视频高度
     *
     * @return 视频高度
     */
    int getVideoHeight();

    /**
     * 获取视频宽度
     */
    int getVideoWidth();

    /**
     * 当视频大小改变
     * @param videoWidth video width
     * @param videoHeight video height
     */
    void onVideoSizeChanged(int videoWidth, int videoHeight);

    /**
     * 清除当前的画布
     */
    void clearSurface();
}
