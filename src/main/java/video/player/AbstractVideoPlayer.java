/*
 * Base for player engines: keeps shared state (current state, buffer percentage, video size,
 * looping, player type) and one slot each for a buffer, size, play-event and info-event listener.
 * The remaining playback and surface methods of PlayerControl and SurfaceCallback are left to
 * subclasses. Subclasses report engine callbacks through setBufferPercentage, setVideoSize,
 * sendPlayEvent, sendInfoEvent and handleError, which store what they need and forward to
 * whichever listener is set. When no listener is set, the event is dropped silently. handleError
 * may call the subclass's reset.
 */
package video.player;

import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.Nullable;

import app.util.PlayerLog;

/**
 * 播放器内核的抽象基类
 */
public abstract class AbstractVideoPlayer<Player> implements PlayerControl<Player>, SurfaceCallback {
    /**
     * Not assigned anywhere in this class; getCurrentState returns whatever value was last
     * written.
     */
    public int currentState;
    /**
     * In this class, written only by setBufferPercentage; getBufferPercentage widens it to float
     * without scaling, so 45 reads as 45.0.
     */
    public int bufferPercentage;
    public int playerType;
    /**
     * Set only by setVideoSize; zero until the first size report.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * setLooping only records the flag; nothing here passes it to the engine.
     */
    public boolean looping;

    public BufferListener bufferListener;
    public VideoSizeListener videoSizeListener;
    public PlayEventListener playEventListener;
    public InfoEventListener infoEventListener;


    /**
     * Returns a new, empty Bundle on every call.
     */
    public static Bundle createBundle() {
        return new Bundle();
    }

    @Override
    public float getBufferPercentage() {
        return bufferPercentage;
    }

    /**
     * 发送缓冲百分比的消息
     */
    public final void setBufferPercentage(int percent) {
        // Stored before notifying, so a listener calling getBufferPercentage sees the new value.
        bufferPercentage = percent;
        if (bufferListener != null)
            bufferListener.onBufferingUpdate(percent);
    }

    public final void sendInfoEvent(int eventCode, @Nullable Bundle bundle) {
        if (infoEventListener != null)
            infoEventListener.onInfoEvent(eventCode, bundle);
    }

    public final void sendPlayEvent(int eventCode) {
        sendPlayEvent(eventCode, null);
    }

    /**
     * The single-argument forms pass a null bundle, so the play listener must accept null
     * extraData.
     */
    public final void sendPlayEvent(int eventCode, @Nullable Bundle bundle) {
        if (playEventListener != null)
            playEventListener.onPlayEvent(eventCode, bundle);
    }

    /**
     * Identical to sendPlayEvent(eventCode).
     */
    public final void sendSimplePlayEvent(int eventCode) {
        sendPlayEvent(eventCode, null);
    }

    public final void setVideoSize(int width, int height) {
        // The size listener runs before videoWidth and videoHeight change, so inside that callback
        // getVideoWidth and getVideoHeight still return the previous size; the play event below is
        // sent after the update.
        if (videoSizeListener != null)
            videoSizeListener.onVideoSizeChanged(width, height);
        //记住刚才视频的高度和宽带
        videoWidth = width;
        videoHeight = height;

        // A new Bundle per report; the height goes under EventKey.HEIGHT, so listeners must read
        // that key rather than a video-specific one.
        Bundle bundle = new Bundle();
        bundle.putInt(EventKey.VIDEO_WIDTH, width);
        bundle.putInt(EventKey.HEIGHT, height);
        sendPlayEvent(PlayerEvent.EVENT_VIDEO_SIZE_CHANGED, bundle);
    }

    /**
     * ***********************回调*******************************************
     */
    public void setBufferListener(BufferListener bufferListener) {
        // Each setter replaces the single stored listener; passing null stops that kind of
        // delivery.
        this.bufferListener = bufferListener;
    }


    public void setPlayEventListener(PlayEventListener listener) {
        this.playEventListener = listener;
    }

    public void setInfoEventListener(InfoEventListener infoEventListener) {
        this.infoEventListener = infoEventListener;
    }

    public void setVideoSizeListener(VideoSizeListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }


    /**
     * 视频大小改变
     */
    public interface VideoSizeListener {
        /**
         * 当界面设置完成视频的大小的时候
         */
        void onVideoSizeChanged(int videoWidth, int videoHeight);
    }

    /**
     * 缓冲百分比更新
     */
    public interface BufferListener {
        /**
         * 当开始缓冲更新的时候
         *
         * @param percent 缓冲百分比
         */
        void onBufferingUpdate(int percent);
    }

    /**
     * 当播放事件的状态改变的时候
     */
    public interface PlayEventListener {
        /**
         * @param event     播放器事件
         * @param extraData 播放事件信息,参考{@link EventKey}
         */
        void onPlayEvent(int event, Bundle extraData);
    }

    /**
     * extraData may be null, because sendInfoEvent passes its bundle through unchanged.
     */
    public interface InfoEventListener {

        /**
         * @param event     播放器事件
         * @param extraData 播放事件信息,参考{@link EventKey}
         */
        void onInfoEvent(int event, @Nullable Bundle extraData);
    }

    /**
     * Logs only for a non-null exception with PlayerLog enabled. EVENT_ERROR is always sent to the
     * play listener with no bundle. reset runs only when showError is true, after the listener has
     * been told.
     */
    public void handleError(Exception e, boolean showError) {
        if (e != null && PlayerLog.isEnabled()) {
            e.printStackTrace();
            PlayerLog.traceError(e);
        }
        sendPlayEvent(PlayerError.EVENT_ERROR);
        if (showError) {
            reset();
        }
    }

    @Override
    public int getCurrentState() {
        return currentState;
    }

    @Override
    public void setLooping(boolean isLooping) {
        this.looping = isLooping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }


    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Bundle keys for play and info event extras; only VIDEO_WIDTH and HEIGHT are filled in this
     * class.
     */
    public static final class EventKey {
        /**
         * 时间
         */
        public static final String TIME = "event_time";

        /**
         * 位置
         */
        public static final String POSITION = "event_position";
        /**
         * 视频宽度
         */
        public static final String VIDEO_WIDTH = "event_video_width";
        /**
         * 视频高度
         */
        public static final String HEIGHT = "event_height";
        /**
         * 对应的原先事件
         */
        public static final String ORIGINAL_EVENT = "event_original_event";
        /**
         * 对应的原先事件的extra信息
         */
        public static final String ORIGINAL_EXTRA = "event_original_extra";
    }

    /**
     * SOURCE retention drops the annotation after compilation; its members act as compile-time int
     * constants that callers inline.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerEvent {
        int EVENT_4096 = 4096;
        int EVENT_4097 = 4097;
        int EVENT_4098 = 4098;
        int EVENT_4099 = 4099;
        int EVENT_4100 = 4100;
        int EVENT_4101 = 4101;
        int EVENT_4102 = 4102;
        int EVENT_4103 = 4103;
        int EVENT_4104 = 4104;
        int EVENT_4105 = 4105;
        int EVENT_4112 = 4112;
        int EVENT_4113 = 4113;
        int EVENT_4114 = 4114;
        int EVENT_4115 = 4115;
        int EVENT_4116 = 4116;
        /**
         * 视频尺寸改变
         */
        int EVENT_VIDEO_SIZE_CHANGED = 4117;
        int EVENT_4118 = 4118;
        int EVENT_4119 = 4119;
        int EVENT_4120 = 4120;
        int EVENT_4121 = 4121;
        int EVENT_4128 = 4128;
        int EVENT_4129 = 4129;
        int EVENT_4130 = 4130;
        int EVENT_4131 = 4131;
        int EVENT_4132 = 4132;
        int EVENT_4133 = 4133;
        int EVENT_4134 = 4134;
        int EVENT_4135 = 4135;
        int EVENT_4136 = 4136;
        int EVENT_4137 = 4137;
        int EVENT_4144 = 4144;
        int EVENT_4145 = 4145;
        int EVENT_4146 = 4146;
    }

    /**
     * Kept apart from PlayerEvent, yet handleError delivers EVENT_ERROR through the play-event
     * listener.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerError {
        int ERROR_36864 = 36864;
        int ERROR_36865 = 36865;
        int ERROR_36866 = 36866;
        int ERROR_36867 = 36867;
        int ERROR_36868 = 36868;
        int ERROR_36869 = 36869;
        int ERROR_36870 = 36870;
        int ERROR_36871 = 36871;
        /**
         * 发生错误
         */
        int EVENT_ERROR = 36872;
    }
}
