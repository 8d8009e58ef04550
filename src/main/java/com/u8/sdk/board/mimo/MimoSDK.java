/*
 * Keeps one shared instance that initializes the mediation ad library, loads and shows banner,
 * interstitial and rewarded video ads, and turns the library's callbacks into U8 listener calls.
 * Callers must first run initSDK, which stores the app and position IDs from SDKParams and starts
 * the library. They then run initInActivity, which creates one ad object for each configured
 * position ID. The show and load methods reuse those objects and keep the last loaded interstitial
 * or reward ad in fields that the next load replaces. Splash ads go to SplashActivity instead,
 * which reads the splash position ID and the stored listener back through the getters.
 */
package com.u8.sdk.board.mimo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.board.IBoardListener;
import com.u8.sdk.board.IRewardVideoBoardListener;
import com.u8.sdk.board.IRewardedBoardListener;
import com.u8.sdk.board.RewardedVideoBoard;
import com.u8.sdk.utils.U8BoardUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class MimoSDK {

    /**
     * Created lazily by getInstance and shared by MimoBoard and SplashActivity, so the position
     * IDs, ad objects and splash listener below carry over from one call to the next.
     */
    private static MimoSDK instance;

    private MimoSDK(){

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static MimoSDK getInstance(){
        if(instance == null){
            instance = new MimoSDK();
        }

        return instance;
    }

    private final String TAG = "U8SDK";

    //////////////////////////////////////////////////////
    //////////////////广告配置参数//////////////////////////
    /////////////////////////////////////////////////////

    private String appID;
    private String appName;
    /**
     * Sent to the library as both the debug flag and the staging flag in initSDK. parseSDKParams
     * replaces this default with the configured value.
     */
    private boolean testMode = false;//是否测试模式

    /**
     * Filled by parseSDKParams. An empty or missing banner, popup or reward ID leaves the matching
     * ad object below null. The splash ID is handed to SplashActivity as it is, with no such
     * check.
     */
    private String splashPosID;
    private String bannerPosID;
    private String popupPosID;
    private String rewardVideoPosID;


    /////////////////////////////////////////////////////
    //////////////////广告展示相关//////////////////////////
    /////////////////////////////////////////////////////

    private MMAdBanner bannerAd;//banner
    /**
     * Created once in initInActivity and reused to load a new interstitial on each showPopupAd
     * call.
     */
    private MMAdFullScreenInterstitial popupAd;//插屏、或者全屏视频
    /**
     * The most recently loaded interstitial. showPopupAd destroys it before starting the next
     * load.
     */
    private MMFullScreenInterstitialAd popupAdObj;//插屏、或者全屏视频

    //激励视频
    private MMAdRewardVideo rewardVideoAd;
    /**
     * The most recently loaded reward ad. A new reward load clears this reference but does not
     * destroy the old object.
     */
    private MMRewardVideoAd rewardVideoAdObj;

    //开屏广告
    private IBoardListener splashListener;

    /**
     * Read by SplashActivity to build its splash ad object. It stays null until initSDK has parsed
     * the parameters.
     */
    public String getSplashPosID(){
        return splashPosID;
    }

    /**
     * Read by SplashActivity in its onCreate, after showSplashAd has stored the listener and
     * started that activity.
     */
    public IBoardListener getSplashListener(){
        return splashListener;
    }
    /////////////////////////////////////////////////////
    //////////////SDK初始化及广告展示//////////////////
    /////////////////////////////////////////////////////

    private void parseSDKParams(SDKParams params){
        // Each value is read from a fixed key. initInActivity treats a null or empty position ID
        // as not configured and skips that ad type.
        this.appID = params.getString("MIMO_AD_APP_ID");
        this.appName = params.getString("MIMO_AD_APP_NAME");
        this.testMode = params.getBoolean("MIMO_AD_DEBUG_MODE");

        this.splashPosID = params.getString("MIMO_AD_SPLASH_POS_ID");
        this.bannerPosID = params.getString("MIMO_AD_BANNER_POS_ID");
        this.popupPosID = params.getString("MIMO_AD_POPUP_POS_ID");
        this.rewardVideoPosID = params.getString("MIMO_AD_VIDEO_POS_ID");
    }

    /**
     * Parses the parameters first, so the app ID, app name and test flag are set before the
     * library starts with the application context. The init listener only logs the outcome and
     * reports nothing to callers.
     */
    public void initSDK(SDKParams params) {
        try{
            //初始化参数
            parseSDKParams(params);
            //初始化SDK
            MiMoNewSdk.init(U8SDK.getInstance().getApplication(),
                    this.appID,
                    this.appName,
                    new MIMOAdSdkConfig.Builder()
                            .setDebug(testMode)
                            .setStaging(testMode) //Whether to use the staging network environment.
                            .build(),
                    new IMediationConfigInitListener() {
                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "mi ad config init success");
                        }

                        @Override
                        public void onFailed(int i) {
                            // The library's failure code is logged as it is and passed to no
                            // listener.
                            Log.e(TAG, "mi ad config init failed:" + i);
                        }
                    });
        }catch (Exception e){
            // Any exception, including one thrown inside parseSDKParams, is printed and swallowed.
            // Fields parsed before it keep their new values, and later fields keep their previous
            // values, which are null on the first call.
            e.printStackTrace();
        }

    }

    /**
     * Creates and starts each ad object only when its position ID is non-empty, so this must
     * follow initSDK. A skipped type stays null, and showPopupAd and both reward methods check for
     * that.
     */
    public void initInActivity() {
        //初始化配置广告
        if(!TextUtils.isEmpty(bannerPosID)) {
            // bannerAd
            bannerAd = new MMAdBanner(U8SDK.getInstance().getApplication(), this.bannerPosID);
            // Each ad object receives onCreate here, before any show or load method uses it.
            bannerAd.onCreate();
        }

        if(!TextUtils.isEmpty(popupPosID)) {
            //popupAd
            popupAd = new MMAdFullScreenInterstitial(U8SDK.getInstance().getApplication(), this.popupPosID);
            popupAd.onCreate();
        }

        if(!TextUtils.isEmpty(rewardVideoPosID)) {
            //rewardVideoAd
            rewardVideoAd = new MMAdRewardVideo(U8SDK.getInstance().getApplication(), this.rewardVideoPosID);
            rewardVideoAd.onCreate();
        }
    }

    public void showBannerAd(Activity activity, int position, final IBoardListener listener) {
        // Builds a container for the given position with U8BoardUtils, then delegates to the
        // container overload.
        showBannerAd(activity, U8BoardUtils.generateBViewContainer(activity, position), listener);
    }
    /**
     * Loads and shows one banner in the given container. The activity and the container travel
     * inside the config rather than as call arguments.
     */
    public void showBannerAd(Activity activity, ViewGroup container, final IBoardListener listener) {
        try {

            // A new config is built on each call. loadAndShow both fetches and displays the
            // banner, so no loaded banner object is kept in this class.
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;

            // Every banner requests a 640 by 320 image and a 600 by 90 view, whatever the size of
            // the container.
            adConfig.imageWidth = 640; //image_width 广告位的尺寸
            adConfig.imageHeight = 320; //image_height
            adConfig.viewWidth = 600;  //广告view的尺寸
            adConfig.viewHeight = 90;
            adConfig.setBannerContainer(container);
            adConfig.setBannerActivity(activity);

            //Load and show ad
            bannerAd.loadAndShow(adConfig, new MMAdBanner.BannerAdInteractionListener() {
                @Override
                public void onAdLoad() {
                    Log.d(TAG, "onAdLoaded banner");
                    listener.onLoaded();
                }

                @Override
                public void onError(MMAdError mmAdError) {
                    Log.e(TAG, " banner ad onError. code: " + mmAdError.errorCode + "; msg:" + mmAdError.errorMessage);
                    // The library's error code and message are only logged. The listener always
                    // receives code 56 with a fixed message.
                    listener.onFailed(56, "banner ad load failed");
                }

                @Override
                public void onAdShow() {
                    Log.d(TAG, "banner ad onAdShown");
                    listener.onShow();
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "banner ad onAdClick");
                    listener.onClicked();
                }

                @Override
                public void onAdDismissed() {
                    Log.d(TAG, "banner ad onAdClosed");
                    listener.onClosed();
                }
            });
        }catch (Exception e){
            // Reached when the library throws, or when no banner position ID was configured so
            // bannerAd is null. Either case is reported as code 57 with the exception message
            // appended.
            listener.onFailed(57, "banner ad failed." + e.getMessage());
            e.printStackTrace();
        }

    }

    public void showPopupAd(Activity activity, final IBoardListener listener) {
        try {
            // Without a configured popup position ID, popupAd is null. The method then logs and
            // returns without calling the listener.
            if (popupAd == null) {
                Log.e(TAG, "showPopupAd failed. the ad pos id not configed or init failed.");
                return;
            }

            if(popupAdObj != null){//如果以前加载了一个广告还没展示，则销毁
                popupAdObj.onDestroy();
                popupAdObj = null;
            }

            final MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            // Full-screen request size, 1080 wide by 1920 high.
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.setInsertActivity(activity);
            // Loading and showing are chained. The load callback stores the ad, attaches the
            // interaction listener and calls showAd straight away, so the caller never holds the
            // ad object.
            popupAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                    Log.d(TAG, "pop ad loaded");
                    // onLoaded is called before the interaction listener is attached and before
                    // showAd runs.
                    listener.onLoaded();

                    // Kept in the field so the next showPopupAd call can destroy it if it is still
                    // there.
                    popupAdObj = ad;
                    popupAdObj.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.d(TAG, "pop ad onAdShown");
                            listener.onShow();
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.d(TAG, "pop ad onAdClick");
                            listener.onClicked();
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            // Only logged. Finishing the video does not notify the listener.
                            Log.d(TAG, "pop ad onAdVideoComplete");
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.d(TAG, "pop ad onAdClosed");
                            listener.onClosed();
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.d(TAG, "pop ad onAdVideoSkipped");

                            listener.onSkip();
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                            Log.e(TAG, "pop ad onAdRenderFail. code:" + i + "msg:" + s);
                            // Render failures use code 57, the same code the catch blocks use,
                            // while load errors use 56.
                            listener.onFailed(57, "pop ad failed");
                        }
                    });
                    popupAdObj.showAd(activity);
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, " pop ad onFullScreenInterstitialAdLoadError. code: "  + mmAdError.errorCode + "; msg:" + mmAdError.errorMessage);
                    // Load errors use code 56, as in the banner path.
                    listener.onFailed(56, "pop ad load failed");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            listener.onFailed(57,"fail to get pop ad, " + e.getMessage());
        }
    }

    public void showRewardVideoAd(Activity activity, final String itemName, final int itemNum, final IRewardVideoBoardListener listener) {
        try {
            // Same null guard as showPopupAd. Without a configured reward position ID, the method
            // logs and returns without calling the listener.
            if (rewardVideoAd == null) {
                Log.e(TAG, "showRewardVideoAd failed. the ad pos id not configed or init failed.");
                return;
            }

            if(rewardVideoAdObj != null){//如果以前加载了一个广告还没展示，则丢弃
                rewardVideoAdObj = null;
            }

            // The user ID sent with the reward is the SDK user ID from the current U8 token when
            // one exists. Otherwise it is the current time in milliseconds as a string.
            String uid = System.currentTimeMillis() + "";
            if(U8SDK.getInstance().getUToken() != null){
                uid = U8SDK.getInstance().getUToken().getSdkUserID();
            }

            final MMAdConfig adConfig = new MMAdConfig();
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
            // The reward name and count come straight from the caller. showVideoAd passes "none"
            // and 0 here.
            adConfig.rewardCount = itemNum; //奖励数量
            adConfig.rewardName = itemName; //奖励名称
            adConfig.userId = uid; //此次广告获得奖励的用户ID

            adConfig.setRewardVideoActivity(activity);
            //Load ad
            rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                    Log.d(TAG, "reward ad loaded");
                    // onLoaded fires first, and showAd follows inside this same callback, so every
                    // successful load goes straight to playback.
                    listener.onLoaded();

                    rewardVideoAdObj = ad;
                    rewardVideoAdObj.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                            Log.d(TAG, "reward ad onAdShown");
                            listener.onShow();
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                            Log.d(TAG, "reward ad onAdClick");
                            listener.onClicked();
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                            Log.e(TAG, "reward ad onAdError. code:" + mmAdError.errorCode + "msg:" + mmAdError.errorMessage);
                            listener.onFailed(57,"reward ad failed");
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                            Log.d(TAG, "reward ad onAdVideoComplete called");

                            //在onAdVideoComplete里回调奖励回调
                            Log.d(TAG, "reward ad onAdReward");
                            // The reward is granted when the video completes, using the caller's
                            // own values: itemName "gold" with itemNum 10 leads to
                            // onReward("gold", 10). onAdReward below only logs, so the library's
                            // reward object is never read.
                            listener.onReward(itemName, itemNum);
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                            Log.d(TAG, "reward ad onAdClosed");

                            listener.onClosed();
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                            Log.d(TAG, "reward ad onAdReward");
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                            Log.d(TAG, "reward ad onAdVideoSkipped");

                            listener.onSkip();
                        }
                    });
                    rewardVideoAdObj.showAd(activity);
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, " pop ad onRewardVideoAdLoadError. code: " + mmAdError.errorCode + "; msg:" + mmAdError.errorMessage);

                    listener.onFailed(56, "reward ad load failed");
                }
            });
        }catch (Exception e){
            // Exceptions thrown during setup or load are reported as code 57 with the exception
            // message.
            listener.onFailed(57, "fail to get reward video ad, " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Loads a reward ad without showing it. On success the listener receives a RewardedVideoBoard
     * whose show method attaches the interaction listener and plays this ad, so the caller chooses
     * when playback starts.
     */
    public void loadRewardVideoAd(Activity activity, final String itemName, final int itemNum, final IRewardedBoardListener listener) {
        try {
            // Uses the same null guard and the same dropping of an earlier ad as
            // showRewardVideoAd.
            if (rewardVideoAd == null) {
                Log.e(TAG, "showRewardVideoAd failed. the ad pos id not configed or init failed.");
                return;
            }

            if(rewardVideoAdObj != null){//如果以前加载了一个广告还没展示，则丢弃
                rewardVideoAdObj = null;
            }

            // The user ID is chosen the same way as in showRewardVideoAd.
            String uid = System.currentTimeMillis() + "";
            if(U8SDK.getInstance().getUToken() != null){
                uid = U8SDK.getInstance().getUToken().getSdkUserID();
            }

            final MMAdConfig adConfig = new MMAdConfig();
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
            adConfig.rewardCount = itemNum; //奖励数量
            adConfig.rewardName = itemName; //奖励名称
            adConfig.userId = uid; //此次广告获得奖励的用户ID

            adConfig.setRewardVideoActivity(activity);
            //Load ad
            rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                    Log.d(TAG, "reward ad loaded");


                    // show uses this load's own ad, as a later load resets the field.
                    rewardVideoAdObj = ad;
                    // Readiness is signalled by onLoaded carrying the board. The caller keeps the
                    // board until it wants to play the ad.
                    listener.onLoaded(new RewardedVideoBoard() {
                        @Override
                        public void show(Activity activity) {

                            // The interaction listener is attached only inside show, so no ad
                            // events reach the listener before the caller shows it. Each call to
                            // show attaches a new listener to the same ad.
                            ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                                @Override
                                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.d(TAG, "reward ad onAdShown");
                                    listener.onShow();
                                }

                                @Override
                                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.d(TAG, "reward ad onAdClick");
                                    listener.onClicked();
                                }

                                @Override
                                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                                    Log.e(TAG, "reward ad onAdError. code:" + mmAdError.errorCode + "msg:" + mmAdError.errorMessage);
                                    listener.onFailed(57,"reward ad failed");
                                }

                                @Override
                                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.d(TAG, "reward ad onAdVideoComplete called");
                                    // As in showRewardVideoAd, the reward is granted on
                                    // completion, and onAdReward below only logs.
                                    listener.onReward(itemName, itemNum);
                                }

                                @Override
                                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.d(TAG, "reward ad onAdClosed");

                                    listener.onClosed();
                                }

                                @Override
                                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                                    Log.d(TAG, "reward ad onAdReward");
                                }

                                @Override
                                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.d(TAG, "reward ad onAdVideoSkipped");

                                    listener.onSkip();
                                }
                            });
                            ad.showAd(activity);
                        }
                    });
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, " pop ad onRewardVideoAdLoadError. code: " + mmAdError.errorCode + "; msg:" + mmAdError.errorMessage);

                    listener.onFailed(56, "reward ad load failed");
                }
            });
        }catch (Exception e){
            listener.onFailed(57, "fail to get reward video ad, " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Plays a rewarded video as a plain video ad by passing item "none" and count 0. Every
     * reward-listener callback is forwarded to the board listener except onReward, which is only
     * logged.
     */
    public void showVideoAd(Activity activity, final IBoardListener listener) {
        showRewardVideoAd(activity, "none",0,new IRewardVideoBoardListener() {
            @Override
            public void onReward(String item, int itemNum) {
                Log.d(TAG, "video ad ignore reward....");
            }

            @Override
            public void onFailed(int errorCode, String message) {
                listener.onFailed(errorCode, message);
            }

            @Override
            public void onLoaded() {
                listener.onLoaded();
            }

            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onClosed() {
                listener.onClosed();
            }

            @Override
            public void onSkip() {
                listener.onSkip();
            }
        });
    }

    /**
     * Splash ads are shown by a separate activity. The listener is stored first because
     * SplashActivity reads it in its onCreate through getSplashListener, and it stays stored until
     * the next call replaces it.
     */
    public void showSplashAd(Activity activity, final IBoardListener listener) {
        this.splashListener = listener;
        // An explicit intent to SplashActivity in this package, started from the caller's
        // activity.
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
    }

}
