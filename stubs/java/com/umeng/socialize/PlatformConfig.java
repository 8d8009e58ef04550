// Replacement of the UMeng share SDK's PlatformConfig: keeps each platform's id, secret and file provider.
package com.umeng.socialize;

public class PlatformConfig {

    static String weixinId;
    static String weixinSecret;
    static String weixinFileProvider;

    static String qqId;
    static String qqSecret;
    static String qqFileProvider;

    static String sinaId;
    static String sinaSecret;
    static String sinaRedirectUrl;
    static String sinaFileProvider;

    private PlatformConfig() {}

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String secret) {
        qqId = id;
        qqSecret = secret;
    }

    public static void setSinaWeibo(String id, String secret, String redirectUrl) {
        sinaId = id;
        sinaSecret = secret;
        sinaRedirectUrl = redirectUrl;
    }

    public static void setWXFileProvider(String authority) {
        weixinFileProvider = authority;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }

    public static void setSinaFileProvider(String authority) {
        sinaFileProvider = authority;
    }
}
