// Replacement of the U8SDK framework: the events of a reward video loaded before it is shown.
package com.u8.sdk.board;

public interface IRewardedBoardListener {
    void onLoaded(RewardedVideoBoard board);

    void onFailed(int code, String msg);

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();

    void onReward(String itemName, int itemNum);
}
