// Stand-in for the Xiaomi mediation ad SDK: splash ads.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.concurrent.atomic.AtomicBoolean;

public class MMAdSplash {

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdSkip();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    private final Activity activity;
    private final String posId;

    public MMAdSplash(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void onCreate() {
        // nothing to set up
    }

    /**
     * Adds a splash view (pos id text and a 跳过 button) to the config's splash container ->
     * onAdShow. Tap -> onAdClicked; 跳过 -> onAdSkip; after splashAdTimeOut seconds -> onAdDismissed.
     * Only the first of skip and dismiss is reported.
     */
    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        if (TextUtils.isEmpty(MiMoNewSdk.getAppId())) {
            listener.onError(new MMAdError(-1, "sdk not initialized"));
            return;
        }
        ViewGroup container = config.getSplashContainer();
        if (container == null) {
            listener.onError(new MMAdError(-2, "splash container not set"));
            return;
        }

        AtomicBoolean ended = new AtomicBoolean();
        LinearLayout adView = new LinearLayout(activity);
        adView.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText(posId);
        text.setOnClickListener(v -> listener.onAdClicked());
        Button skip = new Button(activity);
        skip.setText("跳过");
        skip.setOnClickListener(v -> {
            if (ended.compareAndSet(false, true)) {
                listener.onAdSkip();
            }
        });
        adView.addView(text);
        adView.addView(skip);

        container.addView(adView);
        listener.onAdShow();

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (ended.compareAndSet(false, true)) {
                listener.onAdDismissed();
            }
        }, config.splashAdTimeOut * 1000L);
    }
}
