package video.player;

import app.data.DataSource;

import androidx.annotation.NonNull;

/**
 * 播放器接口方法(播放相关)
 */
public interface PlayerControl<Player> {
    /**
     * 取得原先的播放器
     *
     * @return 播放器实例
     */
    Player getPlayer();

    /**
     * 错误状态
     */
    int STATE_ERROR = -1;
    /**
     * 闲置状态
     */
    int STATE_IDLE = 0;
    /**
     * 准备中状态
     */
    int STATE_PREPARING = 1;
    /**
     * 准备完成状态
     */
    int STATE_PREPARED = 2;
    /**
     * 正在播放状态
     */
    int STATE_PLAYING = 3;
    /**
     * 暂停状态
     */
    int STATE_PAUSED = 4;
    /**
     * 播放完毕状态
     */
    int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * 缓冲中状态
     */
    int STATE_BUFFERING = 6;

    /**
     * 取得当前播放状态
     */
    int getCurrentState();


    /**
     * 开始播放
     */
    void start();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 释放播放器资源
     */
    void release();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 重置播放器
     */
    void reset();


    /**
     * seek操作，调整播放进度
     *
     * @param pos 进度
     */
    void seekTo(int pos);

    /**
     * 取消/设置循环播放
     *
     * @param isLooping 循环播放
     */
    void setLooping(boolean isLooping);

    /**
     * 获取当前循环播放的状态
     */
    boolean isLooping();

    /**
     * 音量控制
     *
     * @param volume 音量大小
     */
    void setVolume(float volume);

    /**
     * 播放速度控制
     *
     * @param speed 播放速度
     */
    void setSpeed(float speed);

    /**
     * 获取当前播放速度
     */
    float getSpeed();

    /**
     * The argument must not be null; its type is DataSource.
     */
    void setRenderViewFactory(@NonNull DataSource viewFactory);

    /**
     * 取得当前播放位置
     *
     * @return 播放位置
     */
    int getCurrentPosition();

    /**
     * 获取视频总长度
     */
    int getDuration();

    /**
     * 获取缓冲百分比
     */
    float getBufferPercentage();

    /**
     * 是否正在播放的状态
     */
    boolean isPlaying();
}
