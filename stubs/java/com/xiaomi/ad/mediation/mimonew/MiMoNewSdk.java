// Stand-in for the Xiaomi mediation ad SDK: SDK init, which keeps the app id.
package com.xiaomi.ad.mediation.mimonew;

import android.app.Application;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public final class MiMoNewSdk {

    private static String appId;

    private MiMoNewSdk() {
    }

    /**
     * Keeps the app id (replacing any earlier one), then reports onSuccess, or onFailed(-1) when
     * the app id is empty. Ads fail to load while no app id is kept.
     */
    public static void init(Application application, String appId, String appName,
                            MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        MiMoNewSdk.appId = appId;
        if (TextUtils.isEmpty(appId)) {
            listener.onFailed(-1);
        } else {
            listener.onSuccess();
        }
    }

    public static String getAppId() {
        return appId;
    }
}
