// Replacement of the U8SDK framework: the ad plug-in's interface.
package com.u8.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.u8.sdk.board.IBoardListener;
import com.u8.sdk.board.INativeBoardListener;
import com.u8.sdk.board.IRewardVideoBoardListener;
import com.u8.sdk.board.IRewardedBoardListener;
import com.u8.sdk.board.NativeBoardData;

import java.util.List;

public interface IBoard {
    boolean isSupportMethod(String methodName);

    void showB(int position, IBoardListener listener);

    void showB(ViewGroup container, IBoardListener listener);

    void showS(IBoardListener listener);

    void showP(IBoardListener listener);

    void showV(IBoardListener listener);

    void showR(String itemName, int itemNum, IRewardVideoBoardListener listener);

    void loadR(String itemName, int itemNum, IRewardedBoardListener listener);

    void loadN(Activity activity, INativeBoardListener listener);

    boolean bind(Activity activity, NativeBoardData adData, ViewGroup container, List<View> clickViews, View closeView, IBoardListener listener);
}
