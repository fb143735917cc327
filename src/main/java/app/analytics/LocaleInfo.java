/*
 * Holds the device language and SIM country as static strings that the static initializer fills
 * once, on first use of the class, from App's context. The nested interfaces only carry byte and
 * time constants.
 */
package app.analytics;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

import multispace.multiapp.clone.app.App;

import app.config.StringFogHelper;

public class LocaleInfo {
    public static String language;
    public static String simCountry;

    public interface ByteSize {
        public static final long BYTES_PER_MB = 1048576;
    }

    public interface TimeUnits {
        public static final long millisPerDay = 86400000;
        public static final long millisPerHour = 3600000;
        public static final long millisPerMinute = 60000;
        public static final long millisPerSecond = 1000;
    }

    public static void initSimCountry() {
        TelephonyManager telephonyManager = App.getContext().getSystemService(TelephonyManager.class);
        // Without a TelephonyManager, simCountry stays null.
        if (telephonyManager != null) {
            simCountry = telephonyManager.getSimCountryIso().toUpperCase();
            // An empty ISO code falls back to a fixed prefix joined to the default locale's
            // upper-cased country.
            simCountry = TextUtils.isEmpty(simCountry) ? StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + Locale.getDefault().getCountry().toUpperCase() : simCountry;
        }
    }

    public static void initLanguage() {
        language = App.getContext().getResources().getConfiguration().locale.getLanguage();
        if (TextUtils.isEmpty(language)) {
            // An empty language is replaced by one fixed string.
            language = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        }
    }

    static {
        initLanguage();
        initSimCountry();
    }
}
