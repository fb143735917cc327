package app.media;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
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
        if (inferContentType != C.TYPE_DASH) {
            if (inferContentType != C.TYPE_SS) {
                if (inferContentType != C.TYPE_HLS) {
                    if (inferContentType != C.TYPE_RTSP) {
                        mediaSource = (inferContentType == C.TYPE_OTHER) ? new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(str)) : null;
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
