// Stand-in for the Xiaomi mediation ad SDK: banner ads.
package com.xiaomi.ad.mediation.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * Fetches nothing over the network: unlike the real SDK, whose load callbacks follow a network
 * request, every callback here fires before loadAndShow returns.
 */
public class MMAdBanner {

    public interface BannerAdInteractionListener {
        void onAdLoad();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    private final String posId;

    public MMAdBanner(Context context, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
        // nothing to set up
    }

    /**
     * Adds an ad view (pos id text and a 关闭 button) to the config's banner container, then
     * reports onAdLoad and onAdShow. Tap -> onAdClicked; 关闭 removes it -> onAdDismissed.
     */
    public void loadAndShow(MMAdConfig config, BannerAdInteractionListener listener) {
        if (TextUtils.isEmpty(MiMoNewSdk.getAppId())) {
            listener.onError(new MMAdError(-1, "sdk not initialized"));
            return;
        }
        Activity activity = config.getBannerActivity();
        ViewGroup container = config.getBannerContainer();
        if (activity == null || container == null) {
            listener.onError(new MMAdError(-2, "banner activity or container not set"));
            return;
        }

        LinearLayout adView = new LinearLayout(activity);
        TextView text = new TextView(activity);
        text.setText(posId);
        Button close = new Button(activity);
        close.setText("关闭");
        adView.addView(text);
        adView.addView(close);

        View.OnClickListener click = v -> listener.onAdClicked();
        adView.setOnClickListener(click);
        text.setOnClickListener(click);
        close.setOnClickListener(v -> {
            if (adView.getParent() == container) {
                container.removeView(adView);
                listener.onAdDismissed();
            }
        });

        container.addView(adView);
        listener.onAdLoad();
        listener.onAdShow();
    }
}
