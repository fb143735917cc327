/*
 * Contract for a view that sizes video from layout mode, rotation, video size and crop size.
 */
package video.view;

public interface VideoSizer {
    void invalidateLayout();
    void setLayoutMode(int layoutMode);
    void setRotation(int rotation);
    void setVideoSize(int width, int height);
    void setCropSize(int width, int height);
    int getMeasuredWidth();
    int getMeasuredHeight();
}
