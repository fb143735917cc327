/*
 * Decides whether the installed app is out of date and keeps a remotely fetched configuration
 * cached in PrefsManager. fetchRemoteConfig checks a stored timestamp against an interval, then on
 * a ThreadUtils worker decrypts a payload with CipherUtils, parses it as JSON and writes its
 * fields into PrefsManager. The read methods (getNoticeText, getMessage, needsUpdate,
 * isBelowMinVersion) take values from PrefsManager under the keys held in the static fields, and
 * compare version codes against the installed one from PackageUtils. A single shared instance is
 * handed out by getInstance.
 */
package update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import multispace.multiapp.clone.app.App;
import multispace.multiapp.clone.util.CipherUtils;
import multispace.multiapp.clone.util.Logger;
import multispace.multiapp.clone.util.PackageUtils;
import multispace.multiapp.clone.util.ThreadUtils;

import app.config.StringFogHelper;

import app.prefs.PrefsManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateManager {

    /**
     * Epoch-millisecond cutoff: once the clock passes it, needsUpdate returns true unconditionally
     * and fetchRemoteConfig switches to its second payload string.
     */
    public static final long expireTimeMillis = 1710068765000L;
    public static final String placeholderKey = null;
    // 8 hours between remote config checks
    public static final long checkIntervalMillis = 28800000L;
    /**
     * Each key is decoded once, at class initialisation, by StringFogHelper.decrypt and then used
     * as a PrefsManager key.
     */
    public static final String packageKey = StringFogHelper.decrypt(new byte[]{},
            new byte[]{});
    public static final String minVersionKey = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    public static final String reserveKey = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    public static final String messageKey = StringFogHelper.decrypt(new byte[]{},
            new byte[]{});
    public static final String noticeListKey = StringFogHelper.decrypt(new byte[]{},
            new byte[]{});
    public static final String reserveKey2 = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    public static final String versionKey = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    public static final String lastCheckKey = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    public static final String lastUpdateKey = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    public static final String extraKey = StringFogHelper.decrypt(new byte[]{},
            new byte[]{});
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    public static volatile UpdateManager instance = null;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each constructing one.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Joins the stored JSON array with each element followed by CRLF, so ["a","b"] gives
     * "a\r\nb\r\n". If reading or parsing throws, the exception is caught and whatever was
     * appended so far is returned, possibly an empty string.
     */
    public String getNoticeText() {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            String str = PrefsManager.getInstance().getString(noticeListKey);
            JSONArray noticeList = new JSONArray(str);
            for (int i = 0; i < noticeList.length(); i++) {
                stringBuffer.append(noticeList.getString(i)+"\r\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Returns the stored value as PrefsManager gives it, even for a missing key; the decoded
     * default is returned only when the lookup throws.
     */
    public String getMessage() {
        String defaultValue = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        try {
            String value = PrefsManager.getInstance().getString(messageKey);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * True only while the current time lies within two fixed epoch-millisecond bounds, both
     * inclusive.
     */
    public boolean isInPromoWindow() {
        try {
            long current = System.currentTimeMillis();
            return current >= 1707123600000L && current <= 1707469200000L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Two triggers: the clock is past expireTimeMillis, or the stored version code exceeds the
     * installed one. For example, stored 120 with installed 118 gives true, while a missing stored
     * code reads as 0 and gives false.
     */
    public boolean needsUpdate() {
        long now = System.currentTimeMillis();
        if (now > expireTimeMillis) {
            return true;
        }
        try {
            int versionCode = PrefsManager.getInstance().getInt(versionKey, 0);
            Context context = App.getContext();
            int onlyCode = PackageUtils.getVersionCode(context);
            if (versionCode > 0 && onlyCode > 0 && versionCode > onlyCode) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Target package comes from prefs, falling back to this app's own package name when empty.
     */
    public void openStore() {
        String market = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        Context context = App.getContext();
        String pkgName = PrefsManager.getInstance().getString(packageKey);
        if (TextUtils.isEmpty(pkgName)) {
            pkgName = context.getPackageName();
        }
        Intent intent = new Intent(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // First attempt restricts the intent to one handler package; if none is installed, the
        // retry clears the package and uses another URI prefix so any handler may take it. The
        // retry is not caught, so its ActivityNotFoundException reaches the caller.
        try {
            intent.setPackage(market);
            intent.setData(Uri.parse(StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + pkgName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            intent.setData(Uri.parse(StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + pkgName));
            context.startActivity(intent);
        }
    }

    public void fetchRemoteConfig() {
        try {
            long lastCheckTime = PrefsManager.getInstance().getLong(lastCheckKey, 0L);
            long now = System.currentTimeMillis();
            // With the default of 0 the first call always proceeds. Math.abs also skips the fetch
            // when the stored time lies less than an interval in the future.
            if (Math.abs(now - lastCheckTime) < checkIntervalMillis) {
                return;
            }
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.log(StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + "");
                        String encrypt;
                        // Chooses which encrypted payload to decode, depending on whether
                        // expireTimeMillis has passed.
                        if (System.currentTimeMillis() <= expireTimeMillis) {
                            encrypt = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                        } else {
                            encrypt = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                        }

                        String info = CipherUtils.decrypt(encrypt);
                        Logger.log(StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + info + StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + encrypt);
                        // An empty decryption result ends the task without touching any stored
                        // value.
                        if (TextUtils.isEmpty(info)) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(info);
                        // getInt, getString and getJSONArray throw when a field is absent,
                        // aborting before any write. The optInt and optBoolean fields instead
                        // default to -1 and true.
                        int status = jsonObject.getInt(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
                        String serverUrl = jsonObject.getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
                        String rsaKey = jsonObject.getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
                        String reserveUrl = jsonObject.getString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
                        JSONArray noticeList = jsonObject.getJSONArray(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
                        int redirectPercent = jsonObject.optInt(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), -1);
                        boolean switchValue = jsonObject.optBoolean(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), true);


                        // All fields are parsed before the first write, so a malformed payload
                        // leaves every previously stored value unchanged.
                        PrefsManager.getInstance().putInt(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), status);
                        PrefsManager.getInstance().putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), serverUrl);
                        PrefsManager.getInstance().putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), reserveUrl);
                        PrefsManager.getInstance().putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), noticeList.toString());
                        PrefsManager.getInstance().putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), rsaKey);
                        PrefsManager.getInstance().putInt(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), redirectPercent);
                        PrefsManager.getInstance().putBoolean(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), switchValue);
                        long nowTime = System.currentTimeMillis();
                        // The timestamp is written last, so a run that fails earlier stores none
                        // here.
                        PrefsManager.getInstance().putLong(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), nowTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log(StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + e);
        }
    }

    /**
     * Same comparison as the version branch of needsUpdate but against the stored minimum and
     * without the expiry check. For example, minimum 100 with installed 95 gives true, and a
     * non-positive value on either side gives false.
     */
    public boolean isBelowMinVersion() {
        try {
            int minVersionCode = PrefsManager.getInstance().getInt(minVersionKey, 0);
            Context context = App.getContext();
            int onlyCode = PackageUtils.getVersionCode(context);
            if (minVersionCode > 0 && onlyCode > 0 && minVersionCode > onlyCode) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
