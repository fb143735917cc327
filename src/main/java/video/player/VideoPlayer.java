/*
 * Contract for a player wrapper that is generic over the underlying engine type, which getPlayer
 * exposes. It covers the data source, transport controls, seeking, speed, volume and mute.
 */
package video.player;

import androidx.annotation.NonNull;

import app.data.DataSource;

public interface VideoPlayer<Player> {
    /**
     * Error is -1, outside the 0 to 6 range, so it stays distinct from every other state.
     */
    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_PLAYING = 3;
    int STATE_PAUSED = 4;
    int STATE_COMPLETED = 5;
    int STATE_STOPPED = 6;

    void setDataSource(@NonNull DataSource dataSource);
    float getBufferPercentage();
    int getCurrentPosition();
    float getPlaybackSpeed();
    void setPlaybackSpeed(float speed);
    int getRotation();
    Player getPlayer();
    int getDuration();
    boolean isPlaying();
    void pause();
    void reset();
    void seekTo(int time);
    void setVolume(float volume);
    void start();
    void stop();
    void release();
    void setMute(boolean mute);
    boolean isMute();
}
