/*
 * Handles a launch request carried in a Bundle. provide pulls the caller package, shell package,
 * target Intent and sender token from the extras, then hands the Intent to tryLaunch. Only intents
 * that IntentUtils reports as home intents are started, by posting launchActivity to the main
 * thread. provide then replies with a Bundle whose "ret" is 0; for any other intent it returns
 * null.
 */
package app.ipc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import app.provider.BundleProvider;

import plugin.util.IntentUtils;
import multispace.multiapp.clone.util.MainThreadPoster;

public class IntentLauncher implements BundleProvider {
    @Override
    public Bundle provide(Context context, int action, Bundle data) {
        // data must not be null. Missing keys give null values, and a null intent is passed on to
        // IntentUtils.isHomeIntent unchanged.
        String callerPkg = data.getString("pkg");
        String shellPkg = data.getString("shell_pkg");
        Intent intent = data.getParcelable("intent");
        IBinder dispatcher = data.getBinder("from_token");

        String fromStr = String.format("%s-%s", callerPkg, shellPkg);
        String msg = String.format("target intent not found! [caller: %s] [fromToken: %s] [intent: %s]",
                fromStr, dispatcher, intent);

        // A null result means the intent was not handled, so the caller receives null instead of a
        // Bundle.
        Integer launchRet = tryLaunch(context, intent);
        if (launchRet != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("ret", launchRet);
            return bundle;
        } else {
            return null;
        }
    }

    public Integer tryLaunch(final Context context, final Intent intent) {
        if (IntentUtils.isHomeIntent(intent)) {
            // The start is posted to the main thread, so 0 means only that the launch was
            // queued, not that the activity started.
            MainThreadPoster.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    launchActivity(context, intent);
                }
            });
            return 0;
        }
        return null;
    }

    /**
     * Both static helpers call startActivity on the calling thread; tryLaunch reaches it through
     * launchActivity from inside the main-thread post.
     */
    public static void launchActivityDirect(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
