/*
 * Declares how video rotation, size, sample aspect ratio and ratio mode are supplied and how
 * measured width and height are read back.
 */
package video.measure;

public interface MeasureHelper {
    void setVideoRotation(int videoRotationDegree);

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void requestLayout();

    void setAspectRatioMode(int aspectRatioMode);

    int getMeasuredWidth();

    int getMeasuredHeight();
}
