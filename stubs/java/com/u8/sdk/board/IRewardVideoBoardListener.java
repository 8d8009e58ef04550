// Replacement of the U8SDK framework: the events of a reward video.
package com.u8.sdk.board;

public interface IRewardVideoBoardListener extends IBoardListener {
    void onReward(String itemName, int itemNum);
}
