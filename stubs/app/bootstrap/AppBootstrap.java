/*
 * Stand-in for the app-virtualization engine's bootstrap, which in a cloned app's process holds that
 * app's Application and its current activity. No cloned app runs here: the application is this one and
 * there is no cloned activity.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;

import multispace.multiapp.clone.app.App;

public final class AppBootstrap {
    public static Application application = App.getInstance();
    public static Activity currentActivity;

    private AppBootstrap() {
    }
}
