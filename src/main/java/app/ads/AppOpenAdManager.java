package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import multispace.multiapp.clone.app.App;

import java.util.Date;
import java.util.Objects;

import androidx.annotation.NonNull;

import codec.StringDecryptor;

import analytics.AnalyticsHelper;

import multispace.multiapp.clone.util.MainThreadPoster;

/**
 * Manages loading, periodic refreshing and showing of app open ads.
 */
public class AppOpenAdManager {

	// Ad configuration.
	public static final String AD_UNIT_ID = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
	public static final long AD_EXPIRATION_MS = TimeConstants.MILLIS_PER_HOUR * 2;
	public long loadTime = 0;

	// Listener interface for ad events.
	public interface Listener {
		void onAdDismissed();

		void onAdFailed();
	}

	public static AppOpenAdManager instance = null;

	public static AppOpenAdManager getInstance() {
		if (null == instance) {
			synchronized (AppOpenAdManager.class) {
				if (null == instance) {
					instance = new AppOpenAdManager();
				}
			}
		}
		return instance;
	}

	// App Open Ad.
	public AppOpenAd appOpenAd;
	public boolean isLoading;

	/**
	 * Checks if the app open ad is loaded and was loaded less than four hours ago.
	 *
	 * @return true if the ad is available.
	 */
	public final boolean isAdAvailable() {
		return appOpenAd != null && isFresh(4);
	}

	/**
	 * Task for loading an ad if it has expired; reschedules itself every eight minutes.
	 */
	public Runnable reloadTask = new Runnable() {
		@Override
		public void run() {
			try {
				// Reload ad if expired.
				if (loadTime + AD_EXPIRATION_MS < System.currentTimeMillis()) {
					appOpenAd = null;
					loadAd(App.getAppContext());
				}
			} catch (Throwable ignore) {
				MainThreadPoster.mainHandler.removeCallbacks(reloadTask);
				MainThreadPoster.mainHandler.postDelayed(reloadTask, 480 * 1000);
				return;
			}
			MainThreadPoster.mainHandler.removeCallbacks(reloadTask);
			MainThreadPoster.mainHandler.postDelayed(reloadTask, 480 * 1000);
		}
	};

	/**
	 * Starts periodic ad refresh and loads an ad right away.
	 */
	public void startAutoRefresh() {
		MainThreadPoster.mainHandler.postDelayed(reloadTask, 30 * TimeConstants.MILLIS_PER_SECOND);
		loadAd(App.getAppContext());
	}

	/**
	 * Load an app open ad.
	 *
	 * @param context the context used to load the ad.
	 */
	public synchronized void loadAd(Context context) {
		if (appOpenAd != null || isLoading) {
			return; // Already loading or loaded.
		}

		isLoading = true;
		AdRequest request = new AdRequest.Builder().build();
		AppOpenAd.load(context, AdUnitIds.getAppOpenId(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
				AppOpenAdManager.this.appOpenAd = appOpenAd;
				AppOpenAdManager.this.appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
					@Override
					public void onPaidEvent(@NonNull AdValue adValue) {
						reportAdRevenue(adValue);
					}
				});
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				isLoading = false;
				loadTime = System.currentTimeMillis();
			}

			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				loadAdError.getMessage();
				appOpenAd = null;
				isLoading = false;
			}
		});
	}

	/**
	 * Shows the ad if one is ready, otherwise starts loading one.
	 *
	 * @param activity the activity
	 * @return true if a ready ad was passed on to be shown, false otherwise
	 */
	public boolean showAdIfAvailable(Activity activity) {
		try {
			if (AppOpenAdManager.getInstance().isReadyToShow()) {
				AppOpenAdManager.getInstance().showAd(activity);
				return true;
			} else {
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				AppOpenAdManager.getInstance().loadAd(activity);
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Checks if the ad was loaded less than the given number of hours ago.
	 *
	 * @param numHours number of hours
	 * @return true if freshness threshold not exceeded
	 */
	public final boolean isFresh(long numHours) {
		long dateDifference = (new Date()).getTime() - this.loadTime;
		return (dateDifference < (TimeConstants.MILLIS_PER_HOUR * numHours));
	}

	/**
	 * Shows the loaded ad if it is still fresh, otherwise loads a new one.
	 *
	 * @param activity the activity
	 */
	public final void showAd(final Activity activity) {
		if (null == appOpenAd) {
			StringDecryptor.decrypt(new byte[]{}, new byte[]{});
			return;
		}
		// Only show ad if there is an ad and it's not expired
		if (!isAdAvailable()) {
			loadAd(activity);
			return;
		}
		appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdDismissedFullScreenContent() {
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				appOpenAd = null;
				loadAd(activity);
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				Objects.toString(adError);
				appOpenAd = null;
				loadAd(activity);
			}

			@Override
			public void onAdShowedFullScreenContent() {
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
			}
		});
		appOpenAd.show(activity);
		StringDecryptor.decrypt(new byte[]{}, new byte[]{});
	}

	public boolean isReadyToShow() {
		return appOpenAd != null && !isLoading;
	}

	public void reportAdRevenue(AdValue value) {
		try {
			AnalyticsHelper.getInstance().logAdValue(value, appOpenAd.getAdUnitId(), "", StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
