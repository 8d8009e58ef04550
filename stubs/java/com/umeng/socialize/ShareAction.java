// Replacement of the UMeng share SDK's ShareAction: a plain share board handing off to the platform's app.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;

public class ShareAction {

    private final Activity activity;
    private String text;
    private UMImage media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list == null ? new SHARE_MEDIA[0] : list.clone();
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Shows the platforms' enum names in a plain list dialog, unlike UMeng's open(), which shows
     * its own share board.
     */
    public void open() {
        final SHARE_MEDIA[] platforms = displayList;
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].name();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> share(platforms[which]))
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        if (callback != null) {
            callback.onStart(platform);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(packageOf(platform));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("image/*");
            Uri image = media == null ? null : media.toUri(activity);
            if (image != null) {
                intent.putExtra(Intent.EXTRA_STREAM, image);
            }
            activity.startActivityForResult(intent, UMShareAPI.REQUEST_CODE);
            UMShareAPI.pendingPlatform = platform;
            UMShareAPI.pendingListener = callback;
        } catch (IOException | RuntimeException e) {
            // ActivityNotFoundException when the platform's app is not installed.
            Log.w("umeng", "share to " + platform + " failed", e);
            if (callback != null) {
                callback.onError(platform, e);
            }
        }
    }

    private static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "com.tencent.mm";
            case QQ:
                return "com.tencent.mobileqq";
            default:
                return "com.sina.weibo";
        }
    }
}
