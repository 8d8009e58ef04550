// Replacement of the QQ SDK's Tencent class: only the permission flag the share code sets.
package com.tencent.tauth;

public class Tencent {

    static boolean isPermissionGranted;

    private Tencent() {}

    public static void setIsPermissionGranted(boolean granted) {
        isPermissionGranted = granted;
    }
}
