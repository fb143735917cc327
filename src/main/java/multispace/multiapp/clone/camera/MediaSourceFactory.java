/*
 * Builds an ExoPlayer MediaSource for a URL by inferring its streaming type from the URI and
 * choosing the matching source factory. buildMediaSource delegates to buildMediaSourceForUri,
 * which shares one data source factory across the DASH, SmoothStreaming, HLS and progressive
 * branches and returns null when no branch matches.
 */
package multispace.multiapp.clone.camera;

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

    /**
     * Delegates straight to buildMediaSourceForUri, so the result depends only on the URL and
     * context.
     */
    public static MediaSource buildMediaSource(String url, Context context, boolean autoSkipPlaylist) {
        return buildMediaSourceForUri(url, context);
    }


    /**
     * @param urlString
     * @param context
     * @return media source matching the inferred content type, or null
     */
    public static MediaSource buildMediaSourceForUri(String urlString,
                                                     Context context) {


        // This HTTP data source factory, with its user agent, is shared by every branch except
        // RTSP.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context,
                StringDecryptor.decrypt(new byte[]{},new byte[]{})));
        Uri uri = Uri.parse(urlString);

        BaseMediaSource   exoMediaSource =null;

        // With no override extension, the type is inferred from the URI itself; for example, a
        // path ending in ".m3u8" selects HLS, and a plain ".mp4" falls to TYPE_OTHER.
        @C.ContentType int type = Util.inferContentType(uri, /* overrideExtension= */ null);


        switch (type) {

            case C.TYPE_DASH:
                exoMediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(urlString));
                break;

            case C.TYPE_SS:
                exoMediaSource = new SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(urlString));
                break;

            case C.TYPE_HLS:
                exoMediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(urlString));
                break;

            case C.TYPE_RTSP:
                // The RTSP factory takes no data source factory, so the user agent built above
                // does not reach RTSP sources.
                exoMediaSource = new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(urlString));
                break;

            case C.TYPE_OTHER:
                exoMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(urlString));
                break;
                // Any other content type leaves exoMediaSource null, so callers must handle a null
                // return.
                default: break;
        }

        return exoMediaSource;

    }

}
