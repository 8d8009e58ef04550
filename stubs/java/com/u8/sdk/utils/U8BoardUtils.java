// Replacement of the U8SDK framework: a banner's container laid over the game activity.
package com.u8.sdk.utils;

import android.app.Activity;
import android.widget.FrameLayout;

public class U8BoardUtils {
    public static FrameLayout generateBViewContainer(Activity activity, int position) {
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, position));
        return container;
    }
}
