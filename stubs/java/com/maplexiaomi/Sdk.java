// Stand-in for the channel SDK com.maplexiaomi (sign-in and billing): the channel's exit.
package com.maplexiaomi;

import android.app.Activity;

public class Sdk {
    private static Sdk instance;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    public void exit(Activity activity) {
        Platform.getInstance().getExitNotifier().onSuccess();
    }
}
