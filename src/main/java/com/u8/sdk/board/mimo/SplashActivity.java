/*
 * Shows a splash ad in its own activity, then moves on to the game activity. onCreate reads the
 * splash position ID and the listener that MimoSDK.showSplashAd stored, creates the splash ad
 * object and loads the ad into the layout container. Skip, dismissal, a load error and any thrown
 * exception each notify the listener when one is set. Each then calls gotoNext, which starts the
 * game activity by class name and finishes this one.
 */
package com.u8.sdk.board.mimo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.u8.sdk.board.IBoardListener;
import com.u8.sdk.utils.ResourceHelper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashActivity extends Activity {
    private static final String TAG = "U8SDK";

    private ViewGroup mContainer;
    private MMAdSplash splashAd;
    private String splashPosID;
    /**
     * Null when this activity starts without an earlier showSplashAd call, which is why every
     * callback checks it first.
     */
    private IBoardListener adListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the layout and the container are looked up by resource name through ResourceHelper,
        // so resources with exactly these names must exist.
        setContentView(ResourceHelper.getIdentifier(this, "R.layout.u8_ad_mimo_splash_layout"));

        mContainer = findViewById(ResourceHelper.getIdentifier(this, "R.id.u8_ad_mimo_splash_ad_container"));
        splashPosID = MimoSDK.getInstance().getSplashPosID();
        adListener = MimoSDK.getInstance().getSplashListener();

        // Built with this activity rather than the application context, unlike the ad objects that
        // MimoSDK.initInActivity creates.
        splashAd = new MMAdSplash(SplashActivity.this, splashPosID);
        splashAd.onCreate();
        fetchSplashAd();
    }

    public void fetchSplashAd() {
        try{
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.splashAdTimeOut = 3;
            adConfig.setSplashActivity(SplashActivity.this);
            /*广告容器*/
            adConfig.setSplashContainer(mContainer);
            /*广告slogan颜色*/
            adConfig.sloganColor = Color.WHITE;

            // 请求广告
            splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
                @Override
                public void onAdShow() {
                    // onAdShow and onAdClicked only notify the listener. The three callbacks after
                    // them also leave this screen through gotoNext.
                    Log.d(TAG, "splash ad onAdShow");
                    if(adListener != null)
                        adListener.onShow();
                }

                @Override
                public void onAdSkip() {
                    Log.d(TAG, "splash ad onAdSkip");
                    if(adListener != null)
                        adListener.onSkip();

                    gotoNext();
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "splash ad onAdClick");
                    if(adListener != null)
                        adListener.onClicked();
                }

                @Override
                public void onAdDismissed() {
                    Log.d(TAG, "splash ad onAdDismissed");
                    if(adListener != null)
                        adListener.onClosed();

                    gotoNext();
                }

                @Override
                public void onError(MMAdError mmAdError) {
                    Log.e(TAG, "splash ad fail message : code:" + mmAdError.errorCode + ";msg:" + mmAdError.errorMessage);
                    //广告失败之后拉起主Activity
                    if(adListener != null)
                        adListener.onFailed(57, "fail to load splash ad");

                    gotoNext();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // Hiding the container also frees the back key, because dispatchKeyEvent blocks it
            // only while the container is visible.
            mContainer.setVisibility(View.GONE);
            if(adListener != null)
                adListener.onFailed(57,"fail to get splash ad, " + e.getMessage());

            gotoNext();
        }
    }

    @Override
    protected void onDestroy() {
        // Any exception from the superclass onDestroy is caught and ignored, so it does not leave
        // this method.
        try {
            super.onDestroy();
        } catch (Exception e) {

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed only while the container is visible. Once the container is hidden, the
        // key goes to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mContainer.getVisibility() == View.VISIBLE) {
            // 广告展示期间屏蔽返回键
            return true;
        }
        return super.dispatchKeyEvent(event);
    }



    /*
        跳转主界面
     */
    private void gotoNext() {
        try {
            // The game activity is looked up by name at runtime.
            Class<?> game = Class.forName("com.evvilio.madherogo.AppActivity");
            Intent intent = new Intent(this, game);
            startActivity(intent);
            // Finishing takes the splash off the back stack, so going back from the game does not
            // show it again.
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
            // If the class cannot be found or started, the splash simply closes and no other
            // activity is started.
            this.finish();
        }
    }
}
