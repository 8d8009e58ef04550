// Replacement of the UMeng share SDK's WXCallbackActivity: completes the pending WeChat share from WeChat's response.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            // Builds the response straight from the intent's extras, whereas UMeng's version hands
            // the intent to the WeChat API's handleIntent.
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp(extras);
            UMShareListener listener = UMShareAPI.get(this).takePending(SHARE_MEDIA.WEIXIN);
            if (listener != null) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    listener.onResult(SHARE_MEDIA.WEIXIN);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    listener.onCancel(SHARE_MEDIA.WEIXIN);
                } else {
                    listener.onError(SHARE_MEDIA.WEIXIN, new Exception(
                            "WeChat share failed, errCode=" + resp.errCode + ", errStr=" + resp.errStr));
                }
            }
        }
        finish();
    }
}
