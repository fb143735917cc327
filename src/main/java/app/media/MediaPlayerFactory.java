package app.media;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.File;

public class MediaPlayerFactory {

    public static MediaPlayer createPlayer(Surface surface, String path) {
        MediaPlayer mp = new MediaPlayer();
        mp.setSurface(surface);
        mp.setVolume(1f, 1f);
        mp.setLooping(true);
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mp.start();
            }
        });

        try {
            mp.setDataSource(new File(path).getAbsolutePath());
            mp.prepare();

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return mp;
    }
}
