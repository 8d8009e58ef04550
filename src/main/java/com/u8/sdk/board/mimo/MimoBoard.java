/*
 * Forwards each board request to the shared MimoSDK instance, always passing the activity given at
 * construction. The constructor also initializes that instance from the U8SDK parameters. Native
 * ads are not handled: loadN does nothing and bind returns false.
 */
package com.u8.sdk.board.mimo;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.u8.sdk.IBoard;
import com.u8.sdk.U8SDK;
import com.u8.sdk.board.IBoardListener;
import com.u8.sdk.board.INativeBoardListener;
import com.u8.sdk.board.IRewardVideoBoardListener;
import com.u8.sdk.board.IRewardedBoardListener;
import com.u8.sdk.board.NativeBoardData;

import java.util.List;

/*
 * 小米游戏广告
 */
public class MimoBoard implements IBoard {
    /**
     * Passed as the activity argument to every MimoSDK call in this class. loadN and bind take
     * their own activity parameter instead.
     */
    private Activity activity;

    public MimoBoard(Activity activity){
        this.activity = activity;

        Log.d("MimoBoard", "init");
        // initSDK must run before initInActivity, because initInActivity reads the position IDs
        // that initSDK parses. With the order swapped, a first construction would find every ID
        // null and create no ad objects.
        MimoSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
        MimoSDK.getInstance().initInActivity();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // The comparison ignores case. It returns false only for loadNativeAd and bindAdToView,
        // which matches loadN doing nothing and bind returning false, so callers can check before
        // trying native ads.
        return !"loadNativeAd".equalsIgnoreCase(methodName) && !"bindAdToView".equalsIgnoreCase(methodName);
    }

    @Override
    public void showB(int position, IBoardListener listener) {
        MimoSDK.getInstance().showBannerAd(activity, position, listener);
    }

    @Override
    public void showB(ViewGroup container, IBoardListener listener) {
        MimoSDK.getInstance().showBannerAd(activity, container, listener);
    }

    @Override
    public void showS(IBoardListener listener) {
        MimoSDK.getInstance().showSplashAd(activity, listener);
    }

    @Override
    public void showP(IBoardListener listener) {
        MimoSDK.getInstance().showPopupAd(activity, listener);
    }

    @Override
    public void showV(IBoardListener listener) {
        MimoSDK.getInstance().showVideoAd(activity, listener);
    }

    @Override
    public void showR(String itemName, int itemNum, IRewardVideoBoardListener listener) {
        MimoSDK.getInstance().showRewardVideoAd(activity, itemName, itemNum, listener);
    }

    @Override
    public void loadR(String itemName, int itemNum, IRewardedBoardListener listener) {
        MimoSDK.getInstance().loadRewardVideoAd(activity, itemName, itemNum, listener);
    }

    @Override
    public void loadN(Activity activity, INativeBoardListener listener) {

    }

    @Override
    public boolean bind(Activity activity, NativeBoardData adData, ViewGroup container, List<View> clickViews, View closeView, IBoardListener listener) {
        return false;
    }

}
