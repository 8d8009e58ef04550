// Replacement of the UMeng common SDK's UMConfigure: keeps the init values and flags.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    static Context context;
    static String appKey;
    static String channel;
    static int deviceType;
    static String secret;
    static boolean logEnabled;
    static boolean encryptEnabled;

    private UMConfigure() {}

    /**
     * This stub only stores the values, while UMeng's init also starts the SDK itself.
     */
    public static void init(Context ctx, String key, String channelId, int type, String pushSecret) {
        context = ctx;
        appKey = key;
        channel = channelId;
        deviceType = type;
        secret = pushSecret;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}
