/*
 * Holds at most one rewarded interstitial ad in a lazily created shared instance, loads it through
 * loadAd, shows it through showAd and reloads it from a task repeating on the main handler. The
 * fields rewardedInterstitialAd, isLoading and loadTime are shared by the load callbacks, the show
 * callbacks and reloadTask. startAutoRefresh starts the cycle with an immediate load and queues
 * reloadTask after 30 seconds, which then runs every 480 seconds. Each dismissal or show failure
 * clears the ad and starts a new load.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import multispace.multiapp.clone.app.App;

import java.util.Objects;

import androidx.annotation.NonNull;

import codec.StringDecryptor;

import analytics.AnalyticsHelper;

import multispace.multiapp.clone.util.MainThreadPoster;

/**
 * Manages loading, periodic refreshing and showing of rewarded interstitial ads.
 */
public class RewardedInterstitialAdManager {

	// Ad configuration
	public static final String AD_UNIT_ID = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
	public boolean isShowing = false;

	/**
	 * Two hours, 2 × 3,600,000 = 7,200,000 ms; reloadTask drops and reloads any ad older than
	 * this.
	 */
	public static final long AD_EXPIRATION_MS = TimeConstants.MILLIS_PER_HOUR * 2;
	/**
	 * Stays 0 until the first successful load, so the first reloadTask run always sees the ad as
	 * expired.
	 */
	public long loadTime = 0;

	// Singleton instance
	public static RewardedInterstitialAdManager instance = null;

	/**
	 * The second null check inside the lock keeps two threads that both saw null from each
	 * creating an instance.
	 */
	public static RewardedInterstitialAdManager getInstance() {
		if (null == instance) {
			synchronized (RewardedInterstitialAdManager.class) {
				if (null == instance) {
					instance = new RewardedInterstitialAdManager();
				}
			}
		}
		return instance;
	}

	// Ad instance
	public RewardedInterstitialAd rewardedInterstitialAd;
	public boolean isLoading;

	/**
	 * Does not look at loadTime, so an ad past AD_EXPIRATION_MS still counts until reloadTask
	 * clears it.
	 */
	public boolean isAdAvailable() {
		return rewardedInterstitialAd != null && !isLoading;
	}

	// Reloads the ad once it has expired; reschedules itself every eight minutes.
	public Runnable reloadTask = new Runnable() {
		@Override
		public void run() {
			try {
				// Example: an ad loaded at time t is dropped on the first run after t + 7,200,000;
				// the field is cleared first because loadAd returns early while an ad is held.
				if (loadTime + AD_EXPIRATION_MS < System.currentTimeMillis()) {
					rewardedInterstitialAd = null;
					loadAd(App.getAppContext());
				}
			} catch (Throwable ignore) {
				// Reschedules even after a failure so the cycle keeps going; removing first leaves
				// at most one pending copy queued.
				MainThreadPoster.mainHandler.removeCallbacks(reloadTask);
				MainThreadPoster.mainHandler.postDelayed(reloadTask, 480 * 1000);
				return;
			}
			MainThreadPoster.mainHandler.removeCallbacks(reloadTask);
			MainThreadPoster.mainHandler.postDelayed(reloadTask, 480 * 1000);
		}
	};

	public void startAutoRefresh() {
		MainThreadPoster.mainHandler.postDelayed(reloadTask, 30 * TimeConstants.MILLIS_PER_SECOND);
		loadAd(App.getAppContext());
	}

	/**
	 * Shows the ad if one is loaded.
	 *
	 * @param activity The current activity.
	 * @return true if the ad was passed on to be shown, false if none is loaded.
	 */
	public boolean showAd(final Activity activity) {
		// No load is started here; the caller just gets false.
		if (rewardedInterstitialAd == null) {
			StringDecryptor.decrypt(new byte[]{}, new byte[]{});
			return false;
		}

		// Set before show so that dismissal and failure events reach these handlers.
		rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			/** Called when fullscreen content is dismissed. */
			@Override
			public void onAdDismissedFullScreenContent() {
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				// Must be cleared before loadAd, whose guard would otherwise return without
				// loading.
				rewardedInterstitialAd = null;
				loadAd(activity);
			}

			/** Called when fullscreen content fails to show. */
			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				adError.getMessage();
				rewardedInterstitialAd = null;
				loadAd(activity);
			}

			/** Called when fullscreen content is showing. */
			@Override
			public void onAdShowedFullScreenContent() {
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
			}
		});
		rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
			@Override
			public void onUserEarnedReward(RewardItem rewardItem) {
				rewardItem.getAmount();
				rewardItem.getType();
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				rewardItem.toString();
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
			}
		});
		StringDecryptor.decrypt(new byte[]{}, new byte[]{});
		return true;
	}

	public void reportAdRevenue(AdValue value) {
		try {
			// If the ad was already cleared, getAdUnitId throws a NullPointerException, which the
			// catch below prints.
			AnalyticsHelper.getInstance().logAdValue(value, rewardedInterstitialAd.getAdUnitId(), "", StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Loads a rewarded interstitial ad.
	 *
	 * @param context The current context.
	 */
	public synchronized void loadAd(Context context) {
		StringDecryptor.decrypt(new byte[]{}, new byte[]{});
		// The method is synchronized on the instance, so two concurrent callers cannot both pass
		// this check.
		if (rewardedInterstitialAd != null || isLoading) {
			return;
		}
		// Set before the asynchronous load so calls made while it runs return at the guard above.
		isLoading = true;

		AdRequest request = new AdRequest.Builder().build();
		StringDecryptor.decrypt(new byte[]{}, new byte[]{});
		RewardedInterstitialAd.load(context, AdUnitIds.getRewardedInterstitialId(), request, new RewardedInterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(RewardedInterstitialAd ad) {
				rewardedInterstitialAd = ad;
				rewardedInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
					@Override
					public void onPaidEvent(@NonNull AdValue adValue) {
						reportAdRevenue(adValue);
					}
				});
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				isLoading = false;
				// Feeds the expiry check in reloadTask.
				loadTime = System.currentTimeMillis();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				StringDecryptor.decrypt(new byte[]{}, new byte[]{});
				Objects.toString(loadAdError);
				rewardedInterstitialAd = null;
				// Clearing the flag lets a later loadAd call or reloadTask run retry; loadTime
				// keeps its old value.
				isLoading = false;
			}
		});
	}
}
