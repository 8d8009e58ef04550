// Replacement of the UMeng share SDK's UMShareAPI: completes the share handed off to another app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    static final int REQUEST_CODE = 0x5A11;

    // The one pending share, used by ShareAction, onActivityResult and WXCallbackActivity.
    static SHARE_MEDIA pendingPlatform;
    static UMShareListener pendingListener;

    private static final UMShareAPI instance = new UMShareAPI();

    private UMShareAPI() {}

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * This stub judges the share by resultCode alone, whereas UMeng's version hands the result on
     * to the platform SDK's own handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pendingPlatform == null) {
            return;
        }
        SHARE_MEDIA platform = pendingPlatform;
        UMShareListener listener = takePending(platform);
        if (listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(platform);
        } else {
            listener.onCancel(platform);
        }
    }

    /**
     * Ends the pending share if it is for this platform and returns its listener;
     * null when no share of this platform is pending (or it has no listener).
     */
    public UMShareListener takePending(SHARE_MEDIA platform) {
        if (platform == null || pendingPlatform != platform) {
            return null;
        }
        UMShareListener listener = pendingListener;
        pendingPlatform = null;
        pendingListener = null;
        return listener;
    }
}
