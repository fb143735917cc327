/*
 * Gathers build, device and app-version details into a Bundle, then turns an event into a JSON
 * object of whitelisted fields and posts it over HTTP on a worker thread. trackEvent is the entry
 * point: it fills a bundle through fillBundle, adds the event name and a timestamp, and hands the
 * bundle to reportEvent. reportEvent copies only the keys in the static ALLOWED_KEYS set, so a
 * field put into the bundle reaches the server only if its key is in that set. The class-level
 * instance is created lazily by getInstance, and its constructor obtains the FirebaseAnalytics
 * handle from the application context.
 */
package analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.TimeZone;

import multispace.multiapp.clone.app.App;
import multispace.multiapp.clone.util.ThreadUtils;

import app.analytics.BundleBuilder;
import app.analytics.DeviceId;
import app.analytics.HttpUtil;
import codec.AppConstants;
import update.UpdateManager;

import app.config.StringFogHelper;

import org.json.JSONObject;

/**
 * 全局事件统计
 */
public class AnalyticsHelper {

	public static volatile AnalyticsHelper instance;
	public FirebaseAnalytics firebaseAnalytics;

	public static String getBeijingTime() {

		Calendar cal = Calendar.getInstance();// 当地时区
		//由于只取时间差，与时区无关，所有这里的写法可以理解为与本地时区无关
		int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
		// Subtracting the zone and daylight offsets moves the local wall clock to UTC. For
		// example, at UTC-5 with daylight time on, ZONE_OFFSET is -5h and DST_OFFSET is +1h, so
		// -(-4h) adds four hours. Adding 8h then gives UTC+8. The resulting Date is shifted, so
		// formatting it in the local zone prints the UTC+8 wall-clock time.
		cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.DST_OFFSET) + zoneOffset));
		cal.add(Calendar.MILLISECOND, +8 * 60 * 60 * 1000);// 北京时区
		Date d1 = cal.getTime();

		String sdf = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
		// The pattern comes from StringFogHelper.decrypt, so the output layout is set there and
		// not here.
		SimpleDateFormat sdf2 = new SimpleDateFormat(sdf);
		String beijingTime = sdf2.format(d1);
		return beijingTime;
	}
 /**
  * Does the same shift to UTC+8 as getBeijingTime, but reads its own format pattern. reportEvent
  * uses this string for one whitelisted key in place of the bundle's value.
  */
 public static String getBeijingTimeString() {

		Calendar cal = Calendar.getInstance();// 当地时区
		//由于只取时间差，与时区无关，所有这里的写法可以理解为与本地时区无关
		int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
		cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.DST_OFFSET) + zoneOffset));
		cal.add(Calendar.MILLISECOND, +8 * 60 * 60 * 1000);// 北京时区
		Date d1 = cal.getTime();

		 String  sdf = StringFogHelper.decrypt(new byte[]{}, new byte[]{});

		SimpleDateFormat sdf2 = new SimpleDateFormat(sdf);
		String beijingTime = sdf2.format(d1);
		return beijingTime;
	}


	public static int getVersionCode(Context ctx) {
		PackageManager manager = ctx.getPackageManager();
		// Stays 0 when the package lookup fails, so callers get 0 instead of an exception.
		int versionCode = 0;
		try {
			PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
			versionCode = info.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 转换时区
	 *
	 * @param date 需要转换的时间对象Date
	 * @param oldZone 本来的时区
	 * @param newZone 转换后的时区
	 * @return 新时区下的时间对象Date
	 */
	public static Date convertTimeZone(Date date, TimeZone oldZone, TimeZone newZone) {
		// A null date yields null, and neither zone is read in that case.
		Date dateTmp = null;
		if (date != null) {
			// The difference of the two offsets at that instant is moved out of the timestamp. For
			// example, an old zone of UTC+8 (28,800,000 ms) and a new zone of UTC (0) give a
			// result eight hours earlier.
			int timeOffset = oldZone.getOffset(date.getTime()) - newZone.getOffset(date.getTime());
			dateTmp = new Date(date.getTime() - timeOffset);
		}
		return dateTmp;
	}

	public static AnalyticsHelper getInstance() {
		// Double-checked locking: the outer check avoids taking the lock once the instance exists,
		// and the volatile field makes a fully built instance visible to other threads.
		if (instance == null) {
			synchronized (AnalyticsHelper.class) {
				if (instance == null) {
					instance = new AnalyticsHelper();
				}
			}
		}
		return instance;
	}

	public AnalyticsHelper() {
		// Needs App.getContext() to be available when the first instance is built.
		initAnalytics();
	}

	/**
	 * Writes thirteen device, build and time fields into the given bundle under decrypted key
	 * names. Only those keys that are also in ALLOWED_KEYS survive into the posted payload.
	 */
	public final void fillBundle(Bundle bundle) {
		bundle.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), AppConstants.FLAVOR);
		bundle.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), AppConstants.BUILD_CHANNEL);
		bundle.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), DeviceId.getInstance().getDeviceId().toString());
		bundle.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
		bundle.putInt(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), getVersionCode(App.getContext()));
		bundle.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), Build.BRAND);
		bundle.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), Build.MODEL);
		bundle.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), DeviceConstants.SCREEN_WIDTH);
		bundle.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), DeviceConstants.SCREEN_HEIGHT);
		bundle.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), DeviceConstants.DENSITY);
		bundle.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), DeviceConstants.DENSITY_DPI);
		bundle.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), DeviceConstants.CPU_ABI);
		bundle.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), getBeijingTime());
	}

	@SuppressLint("MissingPermission")
	public final void initAnalytics() {
		firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
	}

	public final void logProductDetails(ProductDetails productDetails, String scene) {
	}

	public void logAdValue(AdValue adValue, String sourceAdId, String adFormat, String adSource) {
	}

	/**
	 * Whitelist of the bundle keys that reportEvent copies. Being a HashSet, it collapses repeated
	 * keys, and its iteration order is unspecified.
	 */
	public static HashSet<String> ALLOWED_KEYS = new HashSet<>();

	static {
		// Filled once at class load, before any method reads the set.
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
		ALLOWED_KEYS.add(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
	}

	public final void reportEvent(Bundle bundle) {
		try {
			JSONObject json = new JSONObject();
			// The remote-config fetch is started before the payload is built.
			UpdateManager.getInstance().fetchRemoteConfig();
			JSONObject data = new JSONObject();
			for (String key : ALLOWED_KEYS) {
				if (key.equals(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))) {
					data.put(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), getBeijingTimeString());
				} else {
					// A missing key becomes an empty string, so every whitelisted key is always
					// present in the output.
					data.put(key, bundle.get(key) != null ? bundle.get(key) : "");
				}
			}
			// These fields are added after the whitelist loop, so they overwrite any copied entry
			// with the same key.
			data.put(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), App.getContext().getPackageName());
			data.put(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), "");
			data.put(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), "");
			data.put(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), "");
			data.put(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), "");
			// The double is read under its own key and falls back to 0.0 when the bundle lacks it.
			data.put(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), bundle.getDouble(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), 0.00));
			json.put(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), data);
			// The network post runs off the calling thread. The captured data object must not be
			// changed after this point.
			ThreadUtils.execute(new Runnable() {
				@Override
				public void run() {
					try {
						HttpUtil.post(data.toString());
						StringFogHelper.decrypt(new byte[]{}, new byte[]{});
						StringFogHelper.decrypt(new byte[]{}, new byte[]{});
						data.toString();
					} catch (Throwable throwable) {
						throwable.printStackTrace();
					}
				}
			});
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	/**
	 * Builds one event bundle and passes it on for reporting. The device fields come first, and
	 * the later puts override any of them that share a key.
	 */
	public final void trackEvent(String eventName) {
		try {
			BundleBuilder builder = new BundleBuilder();
			fillBundle(builder.bundle);
			builder.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), getBeijingTime());
			builder.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), eventName);
			StringFogHelper.decrypt(new byte[]{}, new byte[]{});
			StringFogHelper.decrypt(new byte[]{}, new byte[]{});
			builder.bundle.toString();
			builder.putString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
			// Stores the fixed value 1.1 as a double in the event bundle.
			builder.putDouble(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), 1.1);
			reportEvent(builder.bundle);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}
}
