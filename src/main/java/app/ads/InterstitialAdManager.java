/*
 * Keeps a single cached interstitial ad in a process-wide singleton, shows it, and requests a
 * replacement after each dismissal or show failure. loadAd is the only place requests start, and
 * it uses the isLoading flag to refuse overlapping loads. showIfReady either shows the cached ad
 * or triggers a load for next time. startAutoReload, called once the SDK is ready, loads an ad and
 * schedules reloadTask on the main thread; that task drops an ad older than RELOAD_INTERVAL_MS,
 * reloads it and reschedules itself. Paid events are forwarded to analytics.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import multispace.multiapp.clone.app.App;

import java.util.Objects;

import androidx.annotation.NonNull;

import codec.StringDecryptor;

import analytics.AnalyticsHelper;

import multispace.multiapp.clone.util.MainThreadPoster;

/**
 * 全屏插页广告管理类
 */
public class InterstitialAdManager {
    public static final String TAG = StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    public InterstitialAd interstitialAd;
    public boolean isLoading;

    /**
     * Two hours (2 × 60 × 60 × 1000 = 7,200,000 ms), used both as the maximum age of a cached ad
     * and as the period of reloadTask.
     */
    public static final long RELOAD_INTERVAL_MS = 7200000L;

    /**
     * Set only when a load succeeds and zero until then, so the first reloadTask run always passes
     * the age check.
     */
    public long lastLoadTime = 0;

    public static InterstitialAdManager instance = null;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    public boolean isAdReady() {
        return interstitialAd != null && !isLoading;
    }

    public interface Callback {
        void onAdDismissed();

        void onAdFailed();
    }


    /**
     * Returns true only when an ad was handed to show. Otherwise it starts a load and returns
     * false, and any exception also yields false.
     */
    public boolean showIfReady(Activity activity) {
        try {

            if (getInstance().isAdReady()) {
                return getInstance().showInterstitial(activity);
            } else {
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                // 广告未加载，触发加载
                getInstance().loadAd(activity);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }


    // 定时器任务
    public Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            try {
                long now = System.currentTimeMillis();
                // Example: an ad loaded at time T survives runs before T + 7,200,000 ms and is
                // discarded on the first run at or after that time.
                if (lastLoadTime + RELOAD_INTERVAL_MS <= now) {
                    // 超过间隔后丢弃旧广告并重新加载
                    interstitialAd = null;

                    loadAd(App.getAppContext());

                }

            } catch (Throwable e) {
                // Both paths reschedule, and removing pending callbacks first leaves only one
                // reloadTask queued.
                MainThreadPoster.mainHandler.removeCallbacks(reloadTask);

                MainThreadPoster.postOnMainThreadDelayed(reloadTask, RELOAD_INTERVAL_MS);

                return;
            }

            MainThreadPoster.mainHandler.removeCallbacks(reloadTask);

            MainThreadPoster.postOnMainThreadDelayed(reloadTask, RELOAD_INTERVAL_MS);


        }
    };

    /**
     * The callback is attached before show so that a dismissal or failure clears the field and
     * requests the next ad. Clearing is required because loadAd skips while an ad is cached.
     */
    public final boolean showInterstitial(Activity activity) {
        if (interstitialAd == null) {
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            return false;

        }
        // 设置事件回调
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});

                interstitialAd = null;
                // 广告关闭后重新加载下一个广告

                loadAd(activity);
            }


            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});

                Objects.toString(adError);
                interstitialAd = null;
                loadAd(activity);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});

            }
        });

        // 展示广告
        interstitialAd.show(activity);
        StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        return true;
    }

    /** 加载广告（已有广告或正在加载时跳过，避免重复） */
    public synchronized void loadAd(Context context) {
        if (interstitialAd != null || isLoading) {
            return;
        }
        isLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, AdUnitIds.getInterstitialId(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;

                interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        trackRevenue(adValue);
                    }
                });
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                isLoading = false;
                lastLoadTime = System.currentTimeMillis();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});

                loadAdError.getMessage();
                // Clearing isLoading on failure lets a later showIfReady or reloadTask run retry;
                // no retry is scheduled here.
                interstitialAd = null;
                isLoading = false;
            }
        });

    }

    /**
     * Loads immediately and schedules the first timer run two hours later.
     */
    public void startAutoReload() {
        MainThreadPoster.postOnMainThreadDelayed(reloadTask, RELOAD_INTERVAL_MS);

        loadAd(App.getAppContext());
    }

    /**
     * Logs the paid value against the cached ad's unit ID. Any throwable is caught and printed, so
     * a paid event never propagates an error.
     */
    public void trackRevenue(AdValue adValue) {
        try {
            AnalyticsHelper.getInstance().logAdValue(adValue, interstitialAd.getAdUnitId(), "", StringDecryptor.decrypt(new byte[]{}, new byte[]{}));

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
