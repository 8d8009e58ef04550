/*
 * Connects the game's native layer to the platform SDK for login, account switch, logout, payment
 * and exit. setContext must run first: it stores the activity that every SDK call and the handler
 * use, and it registers the SDK callbacks that report results to native code. Login and exit
 * requests are posted to m_handler as arg1 codes, so the SDK calls run on the handler's thread.
 * setRoleBaseInfo caches role fields in statics that platformPay later reads to build each order.
 */
package com.evvilio.madherogo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.maplexiaomi.Extend;
import com.maplexiaomi.Payment;
import com.maplexiaomi.Platform;
import com.maplexiaomi.Sdk;
import com.maplexiaomi.User;
import com.maplexiaomi.entity.GameRoleInfo;
import com.maplexiaomi.entity.OrderInfo;
import com.maplexiaomi.entity.UserInfo;
import com.maplexiaomi.notifier.ExitNotifier;
import com.maplexiaomi.notifier.LoginNotifier;
import com.maplexiaomi.notifier.LogoutNotifier;
import com.maplexiaomi.notifier.PayNotifier;
import com.maplexiaomi.notifier.SwitchAccountNotifier;

public class PlatformHelper {
	public static void setContext(Activity context) {
		_context = context;
		initQkNotifiers();
	}

	/**
	 * The platf argument is not read; arg1 0 makes the handler call User.login.
	 */
	public static void userLogin(String platf) {
		Message msg = m_handler.obtainMessage();
		msg.arg1 = 0;
		m_handler.sendMessage(msg);
	}

	public static void initQkNotifiers() {

		Platform.getInstance().setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo userInfo)
			{
				if (userInfo!=null) {
					Log.e("---login---","登陆成功");
					try
					{
						// The channel type is turned into a string by concatenation, and "2" is
						// passed as the gameId. Any exception from this call is logged and not
						// rethrown.
						enterGameLogin("2", PlatformHelper.productCode, ""+Extend.getInstance().getChannelType(),userInfo.getUID(), userInfo.getToken());
						Log.e("ganga","enterGame 000");
					}
					catch (Exception ex)
					{
						Log.e("ganga", "LoginCheck ERROR:" + ex.toString());
					}
				}
			}

			// Failure and cancel both open ReloginActivity with request code 3356 from the stored
			// activity.
			public void onFailed(String code, String message){
				Log.e("---login---","登陆失败");
				Intent intent = new Intent();
				intent.setClass(_context, ReloginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				_context.startActivityForResult(intent,3356);
			}

			public void onCancel(){
				Log.e("---login---","取消登陆");
				Intent intent = new Intent();
				intent.setClass(_context, ReloginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				_context.startActivityForResult(intent,3356);
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess()
			{
				Log.e("---login---","注销成功");
				// Native code is told of the account change before a new login is requested.
				platfChangeAccount();
				userLogin("");
			}
			public void onFailed(String code, String message) {
				Log.e("---login---","注销失败");
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			public void onSuccess(UserInfo userInfo) {
				if (userInfo != null) {
					Log.e("---login---","切换账号成功");
					// On a switch, login data goes to native code before the account-change
					// notice, the reverse of the logout path.
					enterGameLogin("2", productCode, ""+Extend.getInstance().getChannelType(),userInfo.getUID(), userInfo.getToken());
					platfChangeAccount();
				}
			}

			public void onFailed(String code, String message) {
				Log.e("---login---","切换账号失败");
			}

			public void onCancel() {
				Log.e("---login---","取消切换账号");
			}
		}).setPayNotifier(new PayNotifier() {
			public void onSuccess(String orderId, String cpOrderId, String extrasParams)
			{
				Log.e("---pay---","支付成功");
				// The SDK order id is sent to native code before the success notice; cancel and
				// failure only log.
				senderOrder(orderId);
				paySuccess();
			}

			public void onCancel(String cpOrderId)
			{
				Log.e("---pay---","支付取消");
			}

			public void onFailed(String cpOrderId, String message, String extrasParams)
			{
				Log.e("---pay---","支付失败");
			}
		}).setExitNotifier(new ExitNotifier()
		{
			public void onSuccess() {
				Log.e("---loginout---","退出成功");
				_context.finish();
			}

			public void onFailed(String code, String message) {
				Log.e("---loginout---","退出失败");
			}
		});

	}

	/**
	 * Registers role details with the SDK and caches them for platformPay. SDK fields the game
	 * does not fill get the placeholder "无". roleCreateTime is rounded to an int, so 12.5f gives
	 * "13". The last flag passed to setGameRoleInfo is true only when Partyname is exactly "0",
	 * and a null Partyname throws on equals.
	 */
	public static void setRoleBaseInfo(String RoleID,String RoleName,String RoleLevel,String ServerId,String ServerName,String RoleGold,int Viplevel,String Partyname,float roleCreateTime,float time2,String paramString8)
	{
		GameRoleInfo info = new GameRoleInfo();
		info.setServerID(ServerId);
			info.setServerName(ServerName);
			info.setGameRoleName(RoleName);
			info.setGameRoleID(RoleID);
			info.setGameUserLevel(RoleLevel);
			info.setVipLevel("" + Viplevel);
			info.setGameBalance(RoleGold);
			info.setPartyName(Partyname);
			info.setRoleCreateTime("" + Math.round(roleCreateTime));
			info.setPartyId("无");
			info.setGameRoleGender("无");
			info.setGameRolePower("无");
			info.setPartyRoleId("无");
			info.setPartyRoleName("无");
			info.setProfessionId("无");
			info.setProfession("无");
			info.setFriendlist("无");
		if (Partyname.equals("0"))
		{
			User.getInstance().setGameRoleInfo(_context,info,true);
		}
		else
		{
			User.getInstance().setGameRoleInfo(_context,info,false);
		}
		// These statics are what platformPay sends; until this method runs they stay "".
		ServerID = ServerId;
		PlatformHelper.ServerName = ServerName;
		GameRoleName = RoleName;
		GameRoleID = RoleID;
		GameUserLevel = RoleLevel;
		VipLevel = "" + Viplevel;
		GameBalance = RoleGold;
		PartyName = Partyname;
	}

	/**
	 * arg1 1 lets the SDK exit with its own dialog; arg1 2 makes the handler show a local confirm
	 * dialog first.
	 */
	public static void gameOnExit()
	{
		Message msg = m_handler.obtainMessage();
		if (Platform.getInstance().isShowExitDialog())
		{
			msg.arg1 = 1;
		}
		else
		{
			msg.arg1 = 2;
		}
		m_handler.sendMessage(msg);
	}

	public static void platformPay(String amount, String goodsName, String count, String goodsID, String extrasParams)
	{
		GameRoleInfo info = new GameRoleInfo();
		info.setServerID(ServerID);
		info.setServerName(ServerName);
		info.setGameRoleName(GameRoleName);
		info.setGameRoleID(GameRoleID);
		info.setGameUserLevel(GameUserLevel);
		info.setVipLevel(VipLevel);
		info.setGameBalance(GameBalance);
		info.setPartyName(PartyName);
		long time = System.currentTimeMillis();
		OrderInfo orderInfo = new OrderInfo();
		// The CP order id is the role id followed by the current milliseconds, so role "1001" at
		// 123456 ms gives "1001123456". Two orders in the same millisecond for one role get the
		// same id.
		orderInfo.setCpOrderID(GameRoleID + time);
		orderInfo.setGoodsName(goodsName);
		// count and amount must be decimal integers, or Integer.valueOf throws
		// NumberFormatException before pay is reached.
		orderInfo.setCount(Integer.valueOf(count));
		orderInfo.setAmount(Integer.valueOf(amount));
		orderInfo.setGoodsID(goodsID);
		orderInfo.setExtrasParams(extrasParams);

		Log.e("--serverid--",ServerID);
		Log.e("--ServerName--",ServerName);
		Log.e("--GameRoleName--",GameRoleName);
		Log.e("--GameRoleID--",GameRoleID);
		Log.e("--GameUserLevel--",GameUserLevel);
		Log.e("--VipLevel--",VipLevel);
		Log.e("--GameBalance--",GameBalance);
		Log.e("--PartyName--",PartyName);
		Log.e("--CpOrderID--",GameRoleID + time);

		Log.e("--GoodsName--",goodsName);
		Log.e("--Count--",count);
		Log.e("--Amount--",amount);
		Log.e("--goodsid--",goodsID);
		Log.e("--extra--",extrasParams);
		Payment.getInstance().pay(_context, orderInfo, info);
	}

	private static Activity _context;

	public static String productCode = "YOUR_PRODUCT_CODE";

	public static String productKey = "YOUR_PRODUCT_KEY";



	/**
	 * Dispatches on arg1: 0 logs in, 1 exits through the SDK, and 2 asks with a dialog whose
	 * confirm button exits and whose cancel does nothing. Other values are ignored.
	 */
	public static Handler m_handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				User.getInstance().login(_context);
			} else if (msg.arg1 == 1) {
				Sdk.getInstance().exit(_context);
			} else if (msg.arg1 == 2) {
				new AlertDialog.Builder(_context).setTitle("退出")
					.setMessage("是否退出游戏?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
							Sdk.getInstance().exit(_context);
						}
					}).setNegativeButton("取消", null).show();
			}
		}
	};

	public static String ServerID = "";
	public static String ServerName = "";
	public static String GameRoleName = "";
	public static String GameRoleID = "";
	public static String GameUserLevel = "";
	public static String VipLevel = "";
	public static String GameBalance = "";
	public static String PartyName = "";

	/**
	 * These native methods get their bodies from a loaded native library; calling one before it is
	 * registered throws UnsatisfiedLinkError.
	 */
	public static native void platfChangeAccount();
	public static native void enterGameLogin(String gameId, String productCode, String channelId, String uid, String token);
	public static native void paySuccess();
	public static native void senderOrder(String orderId);
	public static native void shareEnd();
}
