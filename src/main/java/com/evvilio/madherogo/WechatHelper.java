/*
 * Wraps the WeChat SDK for payment and image sharing. setContext must run before pay or share: it
 * reads the app id resource, creates and registers the API object, and keeps the id for pay
 * requests.
 */
package com.evvilio.madherogo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evvilio.madherogo.quick.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatHelper {
	public static void setContext(Activity activity) {
		_context = activity;
		String appid = activity.getString(R.string.wx_share_appid);
		mWxApi = WXAPIFactory.createWXAPI(activity, appid, true);
		mWxApi.registerApp(appid);
		WechatHelper.appid = appid;
	}
	static String appid = "";

	/**
	 * Maps the game's arguments onto PayReq: accountId becomes partnerId, marketId becomes
	 * prepayId and orderId becomes nonceStr, while the package value is fixed.
	 */
	public static void pay(String accountId, String marketId, String orderId, String time, String sign) {
		PayReq request = new PayReq();
		request.appId = appid;
		request.partnerId = accountId;
		request.prepayId = marketId;
		request.packageValue = "Sign=WXPay";
		request.nonceStr = orderId;
		request.timeStamp = time;
		request.sign = sign;
		mWxApi.sendReq(request);
	}



	/**
	 * A share type of "qq" hands the path to AppActivity. Any other value posts the decoded image
	 * to the WeChat timeline, with the current milliseconds as the transaction id.
	 */
	public static void share(String path) {
		if (mShareType.equals("qq")) {
			AppActivity.QQshareFunc(path);
			return;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		WXImageObject imageObject = new WXImageObject(bitmap);
		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = imageObject;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		mWxApi.sendReq(req);
	}
	public static void setShareType(String type) {
		mShareType = type;
	}
	private static String mShareType = "wx";
	private static Activity _context;
	private static IWXAPI mWxApi;
}
