// Replacement of the U8SDK framework: keeps the game activity, its application and the SDK params, and hands activity results to the plug-in's callback.
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class U8SDK {
    private static U8SDK instance;

    private Activity context;
    private SDKParams sdkParams;
    private ActivityCallbackAdapter activityCallback;

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.context = activity;
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(activity.getAssets().open("developer_config.properties"), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (Exception e) {
            Log.e("U8SDK", "load developer_config.properties failed:" + e.getMessage());
        }
        this.sdkParams = new SDKParams(properties);
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return context.getApplication();
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    /** No U8 account login in this program. */
    public UToken getUToken() {
        return null;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
