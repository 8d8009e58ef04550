/*
 * Bridges the game's native ad layer to Java: init keeps the activity, the query and show methods
 * answer at once, and the native methods carry ad events back to native code.
 */
package com.evvilio.madherogo;

import android.annotation.SuppressLint;
import android.app.Activity;

public class AdHelper {
    public static void init(Activity activity) {
        _context = activity;
    }

    /**
     * Each native method gets its body from a loaded native library; calling one before that
     * library registers it throws UnsatisfiedLinkError.
     */
    @SuppressLint({"JniMissingFunction", "NewApi"})
    public static native void adClosed();

    @SuppressLint({"JniMissingFunction", "NewApi"})
    public static native void cpadLoaded();

    /**
     * Answers true for every placement without checking any ad state, so callers always go on to
     * show.
     */
    public static boolean isReady(String placement) {

        return true;
    }

    @SuppressLint({"JniMissingFunction", "NewApi"})
    public static native void preloadFailed();

    @SuppressLint({"JniMissingFunction", "NewApi"})
    public static native void preloadSucceed();

    public static void playVideo() {
    }

    @SuppressLint({"JniMissingFunction", "NewApi"})
    public static native void qualify4Reward();

    /**
     * Reports success for any placement without displaying anything.
     */
    public static boolean showAd(String placement) {
        return true;
    }

    @SuppressLint({"JniMissingFunction", "NewApi"})
    public static native void showBegin();

    @SuppressLint({"JniMissingFunction", "NewApi"})
    public static native void showComplete();

    @SuppressLint({"JniMissingFunction", "NewApi"})
    public static native void showFailed();

    @SuppressLint({"JniMissingFunction", "NewApi"})
    public static native void unqualify4Reward();

    @SuppressLint({"JniMissingFunction", "NewApi"})
    public static native void userClickAd();

    @SuppressLint({"JniMissingFunction", "NewApi"})
    public static native void videoAdLoaded();

    static private Activity _context;
}
