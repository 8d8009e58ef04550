/*
 * An empty subclass that lets the library's Weixin callback handling run under this class name.
 */
package com.u8.sdk.umeng;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
