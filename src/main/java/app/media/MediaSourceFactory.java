package app.media;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import codec.StringDecryptor;

public class MediaSourceFactory {

    public static MediaSource createMediaSource2(String str, Context context, boolean z) {
        return buildMediaSource(str,context);
    }

    public static MediaSource buildMediaSource(String str, Context context) {
        BaseMediaSource mediaSource;
        DefaultDataSourceFactory dataSourceFactory = 
            new DefaultDataSourceFactory(context,
                Util.getUserAgent(context,  StringDecryptor.decrypt(new byte[]{},
                        new byte[]{})));
        Uri uri = Uri.parse(str);
        String overrideExtension = null;
        int inferContentType = Util.inferContentType(uri, overrideExtension);
        if (inferContentType != 0) {
            if (inferContentType != 1) {
                if (inferContentType != 2) {
                    if (inferContentType != 3) {
                        mediaSource = (inferContentType == 4) ? new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(str)) : null;
                    } else {
                        mediaSource = new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(str));
                    }
                } else {
                    mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(str));
                }
            } else {
                mediaSource = new SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(str));
            }
        } else {
            mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(str));
        }
        return mediaSource;
    }
}
