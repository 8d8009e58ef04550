// Replacement of the U8SDK framework: the U8 account token.
package com.u8.sdk;

public class UToken {
    private String sdkUserID;

    public String getSdkUserID() {
        return sdkUserID;
    }
}
