/*
 * Computes the size a video view should take from the parent's measure specs, the stored video
 * size, sample aspect ratio, rotation and ratio mode. Setters only store values. onMeasure reads
 * them all and writes measuredWidth and measuredHeight, which the getters return (zero before the
 * first onMeasure). requestLayout forwards to a view held through a weak reference.
 */
package video.measure;

import android.view.View;

import java.lang.ref.WeakReference;

import video.player.AspectRatioMode;

/**
 * 视频尺寸相关类，用于对video大小的测量
 */
public final class ViewMeasureHelper implements MeasureHelper {
    /**
     * Empties once the view is collected; getView then returns null and requestLayout does
     * nothing.
     */
    public WeakReference<View> viewRef;

    public int measuredWidth;
    public int measuredHeight;
    public int videoRotation;
    public int videoWidth;
    public int videoHeight;
    public int sarNum;
    public int sarDen;

    /**
     * Any int is accepted; values outside the listed modes take the min-of-video-size branch when
     * both specs are AT_MOST.
     */
    public int aspectRatioMode = AspectRatioMode.ASPECT_RATIO_DEFAULT;

    public ViewMeasureHelper(View view) {
        viewRef = new WeakReference<>(view);
    }

    public View getView() {
        if (viewRef == null)
            return null;
        return viewRef.get();
    }

    @Override
    public void setAspectRatioMode(int mode) {
        aspectRatioMode = mode;
    }

    @Override
    public void requestLayout() {
        View view = getView();
        if (view != null) view.requestLayout();
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        sarNum = videoSarNum;
        sarDen = videoSarDen;
    }

    @Override
    public void setVideoRotation(int videoRotationDegree) {
        videoRotation = videoRotationDegree;
    }

    /**
     * 修改测量规则，对视频进行重新布局
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        // 旋转90或270度时交换宽高的测量规格
        if (videoRotation == 90 || videoRotation == 270) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }
        // Spec size, or the video dimension under UNSPECIFIED; used only when no video size is
        // known.
        int widthSpec = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int heightSpec = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (aspectRatioMode == AspectRatioMode.ASPECT_RATIO_MATCH_PARENT) {
            width = widthMeasureSpec;
            height = heightMeasureSpec;
        } else if (videoWidth > 0 && videoHeight > 0) {

            // Both video dimensions are positive here, so the divisions by videoWidth and
            // videoHeight below never divide by zero.
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                // Ratio of the offered space, e.g. 1080/1920 = 0.5625 for a portrait box.
                float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                float displayAspectRatio;
                // Fixed 16:9 or 4:3 (inverted when rotated), otherwise the video ratio scaled by
                // the SAR, e.g. 720x576 with SAR 16/15 gives 1.25 × 16/15 ≈ 1.333.
                switch (aspectRatioMode) {
                    case AspectRatioMode.ASPECT_RATIO_16_9:
                        displayAspectRatio = 16.0F / 9.0F;
                        if (videoRotation == 90 || videoRotation == 270)
                            displayAspectRatio = 9.0F / 16.0F;
                        break;
                    case AspectRatioMode.ASPECT_RATIO_4_3:
                        displayAspectRatio = 4.0F / 3.0F;
                        if (videoRotation == 90 || videoRotation == 270)
                            displayAspectRatio = 3.0F / 4.0F;
                        break;
                    default:
                        displayAspectRatio = (float) videoWidth / (float) videoHeight;
                        if (sarNum > 0 && sarDen > 0)
                            displayAspectRatio = displayAspectRatio * (float) sarNum / (float) sarDen;
                }

                // True when the target is wider than the box; it decides which side is pinned to
                // the spec size.
                boolean shouldBeWider = displayAspectRatio > specAspectRatio;
                switch (aspectRatioMode) {
                    // Cover: the other side overflows, e.g. box 1080x1920 with ratio 1.778 gives
                    // height 1920 and width 3413.
                    case AspectRatioMode.ASPECT_RATIO_FILL_PARENT:
                        if (shouldBeWider) {
                            height = heightSpecSize;
                            width = (int) (height * displayAspectRatio);
                        } else {
                            width = widthSpecSize;
                            height = (int) (width / displayAspectRatio);
                        }
                        break;
                    case AspectRatioMode.ASPECT_RATIO_DEFAULT:
                    case AspectRatioMode.ASPECT_RATIO_16_9:
                    case AspectRatioMode.ASPECT_RATIO_4_3:
                        // Fit: the same box and ratio give width 1080 and height 607, leaving bars
                        // above and below.
                        if (shouldBeWider) {
                            width = widthSpecSize;
                            height = (int) (width / displayAspectRatio);
                        } else {
                            height = heightSpecSize;
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                    // ORIGINAL and unknown modes pin the same side as fit, but never beyond the
                    // video's pixel size.
                    default:
                        if (shouldBeWider) {
                            width = Math.min(videoWidth, widthSpecSize);
                            height = (int) (width / displayAspectRatio);
                        } else {
                            height = Math.min(videoHeight, heightSpecSize);
                            width = (int) (height * displayAspectRatio);
                        }
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // Keeps the box and shrinks one side to the raw video ratio, ignoring SAR and the
                // mode; e.g. box 1080x1920 with 1280x720 video gives height 1080*720/1280 = 607.
                width = widthSpecSize;
                height = heightSpecSize;
                if (videoWidth * height < width * videoHeight)
                    width = height * videoWidth / videoHeight;
                else if (videoWidth * height > width * videoHeight)
                    height = width * videoHeight / videoWidth;
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {

                // Height follows the video ratio and is only capped by an AT_MOST height; width is
                // not recomputed after the cap.
                width = widthSpecSize;
                height = width * videoHeight / videoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize)
                    height = heightSpecSize;
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                height = heightSpecSize;
                width = height * videoWidth / videoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize)
                    width = widthSpecSize;
            } else {
                // E.g. UNSPECIFIED: start at the video's pixel size, scale to an AT_MOST height,
                // then to an AT_MOST width; the width check runs last, so it wins when both apply.
                width = videoWidth;
                height = videoHeight;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                }

                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                }
            }
        } else {
            // No video size yet: spec sizes, or the stored video dimensions under UNSPECIFIED.
            width = widthSpec;
            height = heightSpec;
        }

        measuredWidth = width;
        measuredHeight = height;
    }

    @Override
    public int getMeasuredWidth() {
        return measuredWidth;
    }

    @Override
    public int getMeasuredHeight() {
        return measuredHeight;
    }
}
