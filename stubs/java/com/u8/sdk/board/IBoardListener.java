// Replacement of the U8SDK framework: the events of an ad.
package com.u8.sdk.board;

public interface IBoardListener {
    void onFailed(int code, String msg);

    void onLoaded();

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();
}
