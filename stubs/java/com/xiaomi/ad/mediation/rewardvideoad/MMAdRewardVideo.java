// Stand-in for the Xiaomi mediation ad SDK: loads reward video ads.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdRewardVideo {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    private final String posId;

    public MMAdRewardVideo(Context context, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
        // nothing to set up
    }

    /**
     * Reports the result synchronously inside load without any request, unlike the real SDK, which
     * fetches the ad asynchronously.
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(MiMoNewSdk.getAppId())) {
            listener.onRewardVideoAdLoadError(new MMAdError(-1, "sdk not initialized"));
            return;
        }
        MMAdReward reward = new MMAdReward(config.rewardName, config.rewardCount);
        listener.onRewardVideoAdLoaded(new MMRewardVideoAd(posId, reward));
    }
}
