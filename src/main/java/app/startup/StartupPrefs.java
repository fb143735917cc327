package app.startup;

import android.content.Context;
import android.content.SharedPreferences;

import multispace.multiapp.clone.app.App;

/** The app's own settings file for the spaces: app order per space, installed-package records, remarks. */
public class StartupPrefs {
    public static final String NAME = "startup";

    public static SharedPreferences get() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
