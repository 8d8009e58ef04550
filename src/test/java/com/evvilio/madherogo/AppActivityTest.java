/*
 * Drives AppActivity's flow end to end. answer() plays the system: it builds the activity
 * AppActivity started for a result, clicks a view there, hands the result back and runs the main
 * looper, so posted work such as the login dialog appears. The tests cover agreeing and declining,
 * relogin after a cancelled login, sharing through WechatHelper and WebViewActivity's loading.
 * WechatHelper's share type is static, so restoreShareType sets it back to wx after each test.
 */
package com.evvilio.madherogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evvilio.madherogo.quick.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@After
	public void restoreShareType() {
		WechatHelper.setShareType("wx");
	}

	// Opens the activity AppActivity started for a result and hands back what clicking viewId there returns.
	private static void answer(AppActivity app, int requestCode, Class<? extends Activity> cls, int viewId) {
		// Each request is taken off the queue as it is read, so successive answer calls check the
		// flow's steps in order: the request code first, then the target class.
		IntentForResult req = shadowOf(app).getNextStartedActivityForResult();
		assertEquals(requestCode, req.requestCode);
		assertEquals(cls.getName(), req.intent.getComponent().getClassName());
		Activity next = Robolectric.buildActivity(cls, req.intent).setup().get();
		View target = next.findViewById(viewId);
		// ReloginActivity's whole content is its button.
		if (viewId == android.R.id.content) {
			target = ((ViewGroup) target).getChildAt(0);
		}
		target.performClick();
		// The intent passed in lets Robolectric match the original request code. The result code
		// and extras are whatever the clicked view set, for example 9478 from the agreement
		// screen.
		shadowOf(app).receiveResult(req.intent, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog loginDialog() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("登录", shadowOf(dialog).getTitle());
		return dialog;
	}

	@Test
	public void agreeLogsInAndCancelledLoginRelogins() {
		AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Before the agreement is answered, no login dialog exists.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		answer(app, 9478, AgreementActivity.class, R.id.button1);
		AlertDialog first = loginDialog();

		// Cancelling login starts ReloginActivity for request 3356. Its RESULT_OK makes
		// AppActivity log in again, which must show a new dialog rather than the first one.
		first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		answer(app, 3356, ReloginActivity.class, android.R.id.content);
		assertNotSame(first, loginDialog());
		assertFalse(app.isFinishing());
	}

	@Test
	public void declineClosesTheGame() {
		AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
		answer(app, 9478, AgreementActivity.class, R.id.button2);
		assertTrue(app.isFinishing());
		// Declining finishes the game without ever opening a login dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void qqShareSendsTheFileToQq() {
		AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Drops the agreement request so the next started activity is the share.
		shadowOf(app).clearNextStartedActivities();
		File file = new File(app.getCacheDir(), "shot.png");
		// With share type qq, WechatHelper.share sends ACTION_SEND to the QQ package with the
		// file's URI. The file is never created, so it need not exist.
		WechatHelper.setShareType("qq");
		WechatHelper.share(file.getPath());
		Intent sent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.tencent.mobileqq", sent.getPackage());
		assertEquals(Uri.fromFile(file), sent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	// No WeChat here: the SDK refuses each request, and its log shows the request got there.
	@Test
	public void wechatShareAndPayReachTheSdk() {
		Robolectric.buildActivity(AppActivity.class).setup();
		ShadowLog.clear();
		WechatHelper.share("none.png");
		WechatHelper.pay("account", "prepay", "order", "0", "sign");
		// Counts the SDK's log lines that begin with sendReq: one for the share and one for the
		// pay means both calls got there.
		int sent = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
			sent += item.msg.startsWith("sendReq") ? 1 : 0;
		}
		assertEquals(2, sent);
	}

	@Test
	public void webViewShowsTitleAndLoadsUrl() {
		Intent intent = new Intent().putExtra("title", "游戏用户隐私协议")
				.putExtra("url", "http://www.game-studio.example/privacyy/privacy.html");
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("游戏用户隐私协议", web.getTitle());
		// The content frame's only child is the WebView, because setContentView was given the view
		// itself.
		WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://www.game-studio.example/privacyy/privacy.html", shadowOf(view).getLastLoadedUrl());
	}
}
