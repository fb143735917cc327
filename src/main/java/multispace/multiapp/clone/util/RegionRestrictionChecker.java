package multispace.multiapp.clone.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Locale;

public class RegionRestrictionChecker {
    // Upper-case codes matched against both the SIM country and the default language.
    public static final HashSet RESTRICTED_CODES;

    static {
        HashSet hashSet = new HashSet();
        RESTRICTED_CODES = hashSet;
        hashSet.add(ByteArrayCodec.decrypt(
                new byte[]{},
                new byte[]{}));
        RESTRICTED_CODES.add(ByteArrayCodec.decrypt(
                new byte[]{},
                new byte[]{}));
        RESTRICTED_CODES.add(ByteArrayCodec.decrypt(
                new byte[]{},
                new byte[]{}));
        RESTRICTED_CODES.add(ByteArrayCodec.decrypt(
                new byte[]{},
                new byte[]{}));
        RESTRICTED_CODES.add(ByteArrayCodec.decrypt(
                new byte[]{},
                new byte[]{}));
        RESTRICTED_CODES.add(ByteArrayCodec.decrypt(
                new byte[]{},
                new byte[]{}));
        RESTRICTED_CODES.add(ByteArrayCodec.decrypt(
                new byte[]{},
                new byte[]{}));
    }

    public static boolean isLanguageBlocked(Context context) {
        try {
            String language = Locale.getDefault().getLanguage();
            if (RESTRICTED_CODES.contains(language.toUpperCase())) {
                return true;
            }
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean isSimCountryBlocked(Context context) {
        try {
            String simCountryIso = context.getSystemService(TelephonyManager.class).getSimCountryIso();
            if (!TextUtils.isEmpty(simCountryIso)) {
                String upperCase = simCountryIso.toUpperCase(Locale.US);
                if (RESTRICTED_CODES.contains(upperCase)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean hasSim(Context context) {
        try {
            int simState = ((TelephonyManager) context.getSystemService(
                    ByteArrayCodec.decrypt(
                            new byte[]{},
                            new byte[]{}))).getSimState();
            return (simState == TelephonyManager.SIM_STATE_UNKNOWN || simState == TelephonyManager.SIM_STATE_ABSENT) ? false : true;
        } catch (Throwable e) {
            e.printStackTrace();
            return true;
        }
    }

    public static boolean isRestricted(Context context) {
        boolean firstInstalled;
        boolean secondInstalled;
        try {
            if (isSimCountryBlocked(context)) {
                return true;
            }
            if (isLanguageBlocked(context)) {
                return true;
            }
            try {
                firstInstalled = context.getPackageManager().getApplicationInfo(
                        ByteArrayCodec.decrypt(
                                new byte[]{},
                                new byte[]{}),
                        0) != null;
            } catch (Throwable e) {
                firstInstalled = false;
            }
            try {
                secondInstalled = context.getPackageManager().getApplicationInfo(
                        ByteArrayCodec.decrypt(
                                new byte[]{},
                                new byte[]{}),
                        0) != null;
            } catch (Throwable e) {
                secondInstalled = false;
            }
            if (!firstInstalled && !secondInstalled) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
