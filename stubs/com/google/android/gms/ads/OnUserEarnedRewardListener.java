// Stand-in for the Google Mobile Ads SDK (AdMob, play-services-ads; the registry serves no version with the classes the
// code calls whose dependencies resolve: 19.0.1 lacks interstitial.InterstitialAd and the static load calls, and 25.5.0
// needs play-services-ads-api, which isn't served):
// told when the user earned an ad's reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
