/*
 * Abstract base for video players that keeps shared state (rotation, scale mode, buffer percent,
 * mute, video size) in public fields and turns state changes into listener callbacks. Status and
 * event codes both go out through dispatchEvent to the single bundle listener, with an optional
 * Bundle of extras keyed by EventBundleKeys. Extra events, size changes and buffer progress each
 * have their own listener. Every listener is optional and null-checked, so an event with no
 * listener set is dropped. Playback itself, such as reset and the rest of VideoPlayer, is left to
 * subclasses.
 */
package video.player;

import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.Nullable;

import app.util.PlayerLog;

/** 视频播放抽象类
 *  statuscode  and eventcode  参考 {@link BaseVideoPlayer.StatusCode}、{@link BaseVideoPlayer.EventCode}
 * */
public abstract class BaseVideoPlayer<Player> implements VideoPlayer<Player>, SurfaceHandler {
    /**
     * Public and writable by anyone; only buffer percent and video size have setters here that
     * also notify listeners.
     */
    public int rotation;
    public int scaleMode;
    public int bufferPercentage;
    public int videoWidth;
    public boolean mute;
    public int videoHeight;
    public BundleEventListener bundleListener;
    public ProgressListener progressListener;
    public SizeListener sizeListener;
    public ExtraEventListener eventListener;

    /**
     * Widens the stored int to float; the value is not clamped, so whatever setBufferPercentage
     * received is returned.
     */
    @Override
    public float getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }
    @Override
    public int getVideoHeight() {
        return videoHeight;
    }
    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }
    /**
     * Stores first, then reports the same value to the progress listener, so a listener calling
     * getBufferPercentage sees the new value; the listener gets the buffered percent, not the play
     * position.
     */
    public final void setBufferPercentage(int percent) {
        bufferPercentage = percent;
        if (progressListener != null) {
            progressListener.onProgress(bufferPercentage);
        }
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    /**
     * Returns a fresh Bundle on each call, so each dispatched event carries its own extras.
     */
    public static Bundle newBundle() {
        return new Bundle();
    }

    /**
     * Logs only when e is non-null and logging is enabled, but always reports STATUS_ERROR, so a
     * null e still notifies.
     */
    public void handleError(Exception e, boolean isRetry) {
        if (e != null &&  PlayerLog.isEnabled()) {
            e.printStackTrace();
            PlayerLog.traceError(e);
        }
        notifyError(StatusCode.STATUS_ERROR);
        // Reset runs after the error notification, so listeners see the error before reset runs; a
        // concrete subclass must supply reset.
        if (isRetry) reset();
    }

    /**
     * Status and event codes travel the same dispatchEvent path with no extras. The annotations
     * are source-only, so any int is accepted at run time. The 0x9000 status range and the 0x1000
     * event range don't overlap, so a listener can tell them apart by value.
     */
    public final void notifyError(@StatusCode int code) {
        dispatchEvent(code, null);
    }

    public final void notifyEvent(@EventCode int code) {
        dispatchEvent(code, null);
    }

    /**
     * Goes to eventListener, which is separate from the bundle listener used by dispatchEvent.
     */
    public final void dispatchExtraEvent(int code, @Nullable Bundle extra) {
        if (eventListener != null) eventListener.onExtraEvent(code, extra);
    }

    public final void dispatchEvent(int code, @Nullable Bundle extra) {
        if (bundleListener != null) {
            bundleListener.onEvent(code, extra);
        }
    }

    /**
     * The size listener runs before the fields update, so during that callback getVideoWidth and
     * getVideoHeight still return the old size. For example, setVideoSize(1920, 1080) calls
     * onVideoSizeChanged(1920, 1080), stores both values, then dispatches EVENT_VIDEO_SIZE_CHANGED
     * with event_video_width=1920 and event_height=1080.
     */
    public final void setVideoSize(int width, int height) {
        if (sizeListener != null) {
            sizeListener.onVideoSizeChanged(width, height);
        }
        videoWidth = width;
        videoHeight = height;
        Bundle bundle = newBundle();
        bundle.putInt(EventBundleKeys.KEY_VIDEO_WIDTH, width);
        bundle.putInt(EventBundleKeys.KEY_HEIGHT, height);
        dispatchEvent(EventCode.EVENT_VIDEO_SIZE_CHANGED, bundle);

    }

    public void setBundleListener(BundleEventListener listener) {
        bundleListener = listener;
    }

    public void setEventListener(ExtraEventListener listener) {
        eventListener = listener;
    }

    public void setSizeListener(SizeListener listener) {
        sizeListener = listener;
    }

    /**
     * Keys for the extras Bundle passed with dispatched events; setVideoSize uses the width and
     * height keys.
     */
    public static final class EventBundleKeys {
        public static final String KEY_TIME = "event_time";
        public static final String KEY_POSITION = "event_position";
        public static final String KEY_VIDEO_WIDTH = "event_video_width";
        public static final String KEY_HEIGHT = "event_height";
        public static final String KEY_ORIGINAL_EVENT = "event_original_event";
        public static final String KEY_ORIGINAL_EXTRA = "event_original_extra";
    }

    /**
     * With source retention the annotation serves only compile-time checks and is dropped from the
     * class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusCode {
        int STATUS_IDLE = 0x9000;

        int STATUS_PREPARING = 0x9001;

        int STATUS_PREPARED = 0x9002;

        int STATUS_PLAYING = 0x9003;

        int STATUS_PAUSED = 0x9004;

        int STATUS_BUFFERING = 0x9005;

        int STATUS_COMPLETED = 0x9006;

        int STATUS_STOPPED = 0x9007;

        int STATUS_ERROR = 0x9008;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventCode {
        /**
         * All values are distinct but not in numeric order: SEEKING is 0x1007 while SEEK_COMPLETE
         * is 0x1006, and WARNING and TIMED_TEXT follow INFO at 0x1021 and 0x1022.
         */
        int EVENT_PLAY = 0x1000;
        int EVENT_PAUSE = 0x1001;
        int EVENT_STOP = 0x1002;
        int EVENT_PREPARE = 0x1003;
        int EVENT_PREPARED = 0x1004;
        int EVENT_SEEK_START = 0x1005;
        int EVENT_SEEKING = 0x1007;
        int EVENT_SEEK_COMPLETE = 0x1006;
        int EVENT_BUFFERING_START = 0x1008;
        int EVENT_BUFFERING_END = 0x1009;
        int EVENT_PROGRESS = 0x1012;
        int EVENT_RENDER_START = 0x1014;
        int EVENT_COMPLETE = 0x1016;
        int EVENT_VOLUME_CHANGED = 0x1010;
        int EVENT_ERROR = 0x1011;
        int EVENT_INFO = 0x1020;
        int EVENT_WARNING = 0x1020 + 1;
        int EVENT_TIMED_TEXT = 0x1020 + 2;
        int EVENT_DURATION_CHANGED = 0x1013;
        int EVENT_VIDEO_SIZE_CHANGED = 0x1015;
        int EVENT_SPEED_CHANGED = 0x1017;
        int EVENT_SCALE_CHANGED = 0x1018;
        int EVENT_ROTATION_CHANGED = 0x1019;

        int EVENT_AUDIO_CHANGED = 0x1023;
        int EVENT_SUBTITLE_CHANGED = 0x1024;
        int EVENT_TRACK_CHANGED = 0x1025;
        int EVENT_BITRATE_CHANGED = 0x1026;
        int EVENT_CAPTURE = 0x1027;
        int EVENT_RECORD_START = 0x1028;
        int EVENT_RECORD_STOP = 0x1029;
        int EVENT_RESET = 0x1031;
        int EVENT_DESTROY = 0x1032;
        int EVENT_RELEASE = 0x1030;
    }

    /**
     * Receives both status and event codes; bundle may be null, because notifyError and
     * notifyEvent pass none.
     */
    public interface BundleEventListener {
        void onEvent(int code, Bundle bundle);
    }

    public interface ExtraEventListener {
        void onExtraEvent(int code, @Nullable Bundle extra);
    }

    public interface SizeListener {
        void onVideoSizeChanged(int width, int height);
    }

    public interface ProgressListener {
        void onProgress(int percent);
    }
}
