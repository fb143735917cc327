package multispace.multiapp.clone.util;

import android.app.Activity;
import android.content.Intent;

import multispace.multiapp.clone.app.App;
import multispace.multiapp.clone.type.SettingActivity;
import app.startup.SettingsState;

public class SettingsOpener {
    public static void openSettings(Activity activity) {
        Intent intent = new Intent(App.getContext(), SettingActivity.class);
        intent.putExtra(ByteArrayCodec.decrypt(
                new byte[]{},
                new byte[]{}),
                true);
        activity.startActivity(intent);
        SettingsState.settingsOpened = true;
    }
}
