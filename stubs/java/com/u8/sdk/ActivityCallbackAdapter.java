// Replacement of the U8SDK framework: a plug-in's hook on the game activity's results.
package com.u8.sdk;

import android.content.Intent;

public class ActivityCallbackAdapter {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
