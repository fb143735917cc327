/*
 * Produces one device id per install. The singleton constructor reads a stored value from
 * PrefsManager; when it is empty, it builds a UUID from the hash of a system settings value and
 * the hash of a Build-based string, then stores the result. The id lives in a static field, so
 * getDeviceId is only non-null after getInstance has run.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Random;
import java.util.UUID;

import multispace.multiapp.clone.app.App;

import app.config.StringFogHelper;

import app.prefs.PrefsManager;

public class DeviceId {
    public static final String idSettingKey = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    public static volatile DeviceId instance = null;
    public static String deviceId;

    public static String generateDeviceId(Context context) {
        String readAndroidId = readAndroidId(context);
        // When the settings value is null or equals one fixed string, three random ints in hex
        // seed the id instead, so two generations then differ.
        if (readAndroidId == null || StringFogHelper.decrypt(new byte[]{}, new byte[]{}).equals(readAndroidId)) {
            Random random = new Random();
            readAndroidId = Integer.toHexString(random.nextInt()) + Integer.toHexString(random.nextInt()) + Integer.toHexString(random.nextInt());
        }
        // Only two 32-bit hashes feed the UUID, each sign-extended to 64 bits, so distinct inputs
        // with colliding hashes share an id.
        return new UUID(readAndroidId.hashCode(), buildDeviceFingerprint().hashCode()).toString();
    }

    public static String readAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
    }

    public DeviceId() {
        try {
            // Reuse the stored id, otherwise generate one and persist it
            String stored = PrefsManager.getInstance().getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(stored)) {
                deviceId = generateDeviceId(App.getContext());
                PrefsManager.getInstance().putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), deviceId);
            } else {
                deviceId = stored;
            }
        } catch (Throwable e) {
            // Any failure is only printed, so deviceId keeps its earlier value, which is null on
            // first use.
            e.printStackTrace();
        }
    }

    public static String buildDeviceFingerprint() {
        return new StringBuffer().append(Build.BRAND).append(StringFogHelper.decrypt(new byte[]{}, new byte[]{})).append(Build.PRODUCT).append(StringFogHelper.decrypt(new byte[]{}, new byte[]{})).append(Build.DEVICE).append(StringFogHelper.decrypt(new byte[]{}, new byte[]{})).append(Build.ID).append(StringFogHelper.decrypt(new byte[]{}, new byte[]{})).append(Build.VERSION.INCREMENTAL).toString();
    }

    public static DeviceId getInstance() {
        if (instance == null) {
            synchronized (DeviceId.class) {
                if (instance == null) {
                    instance = new DeviceId();
                }
            }
        }
        return instance;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
