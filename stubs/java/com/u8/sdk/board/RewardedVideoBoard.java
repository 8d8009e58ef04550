// Replacement of the U8SDK framework: a loaded reward video, shown when the game wants.
package com.u8.sdk.board;

import android.app.Activity;

public interface RewardedVideoBoard {
    void show(Activity activity);
}
