// Stand-in for the Xiaomi mediation ad SDK: a loaded reward video ad.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdDialog;

public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    private final String posId;
    private final MMAdReward reward;
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(String posId, MMAdReward reward) {
        this.posId = posId;
        this.reward = reward;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the ad dialog -> onAdShown. 跳过 -> onAdVideoSkipped, onAdClosed;
     * 关闭 -> onAdVideoComplete, onAdReward, onAdClosed. A finishing activity -> onAdError only.
     */
    public void showAd(Activity activity) {
        if (activity.isFinishing()) {
            listener.onAdError(this, new MMAdError(-3, "activity is finishing"));
            return;
        }
        // Shows a plain dialog in place of the video that the real SDK plays, so the reward comes
        // only from the dialog's close button.
        AdDialog.show(activity, posId,
                () -> listener.onAdClicked(this),
                () -> {
                    listener.onAdVideoSkipped(this);
                    listener.onAdClosed(this);
                },
                () -> {
                    listener.onAdVideoComplete(this);
                    listener.onAdReward(this, reward);
                    listener.onAdClosed(this);
                });
        listener.onAdShown(this);
    }
}
