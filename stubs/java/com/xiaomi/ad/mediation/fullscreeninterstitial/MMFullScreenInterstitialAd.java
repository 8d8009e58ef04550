// Stand-in for the Xiaomi mediation ad SDK: a loaded full-screen interstitial ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.AlertDialog;

import com.xiaomi.ad.mediation.internal.AdDialog;

public class MMFullScreenInterstitialAd {

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }

    private final String posId;
    private FullScreenInterstitialAdInteractionListener listener;
    private AlertDialog dialog;

    MMFullScreenInterstitialAd(String posId) {
        this.posId = posId;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the ad dialog -> onAdShown. 跳过 -> onAdVideoSkipped, onAdClosed;
     * 关闭 -> onAdVideoComplete, onAdClosed. A finishing activity -> onAdRenderFail only.
     */
    public void showAd(Activity activity) {
        if (activity.isFinishing()) {
            listener.onAdRenderFail(this, -3, "activity is finishing");
            return;
        }
        dialog = AdDialog.show(activity, posId,
                () -> listener.onAdClicked(this),
                () -> {
                    listener.onAdVideoSkipped(this);
                    listener.onAdClosed(this);
                },
                () -> {
                    listener.onAdVideoComplete(this);
                    listener.onAdClosed(this);
                });
        listener.onAdShown(this);
    }

    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
