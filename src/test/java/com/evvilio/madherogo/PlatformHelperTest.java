/*
 * Tests PlatformHelper against the com.maplexiaomi classes with AppActivity running, mostly by
 * reading the log lines left under the tags game and maplexiaomi. setUp consumes the agreement
 * request AppActivity starts, so later checks see only requests the helper makes, and it clears
 * the log. Dialogs appear only after the main looper idles, so every step that shows one is
 * followed by idle().
 */
package com.evvilio.madherogo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.maplexiaomi.Extend;
import com.maplexiaomi.Payment;
import com.maplexiaomi.Platform;
import com.maplexiaomi.User;
import com.maplexiaomi.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelperTest {
	private AppActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		shadowOf(activity).getNextStartedActivityForResult();
		ShadowLog.clear();
	}

	private static List<String> logs(String tag) {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Starts a login, runs the looper and returns the dialog it shows, checked by its title.
	 */
	private static AlertDialog loginDialog() {
		PlatformHelper.userLogin("");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("登录", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void loginWithAccountEntersGameAndEmptyAccountOpensRelogin() {
		// An entered account gives exactly one game line: 2, the product code, the channel type,
		// the account and a token, and no relogin starts. Confirming with the field empty adds no
		// line and instead starts ReloginActivity for request 3356.
		AlertDialog dialog = loginDialog();
		((EditText) shadowOf(dialog).getView()).setText("alice");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		List<String> game = logs("game");
		assertEquals(1, game.size());
		String prefix = "enterGameLogin 2 " + PlatformHelper.productCode + " " + Extend.getInstance().getChannelType() + " alice ";
		// The token after the account varies, so the check covers only the prefix and that
		// something follows it.
		assertTrue(game.get(0), game.get(0).startsWith(prefix) && game.get(0).length() > prefix.length());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		loginDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, logs("game").size());
		ShadowActivity.IntentForResult relogin = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ReloginActivity.class.getName(), relogin.intent.getComponent().getClassName());
		assertEquals(3356, relogin.requestCode);
	}

	@Test
	public void logoutAndSwitchAccountReachNativeInOrder() {
		// Logout reports platfChangeAccount at once, before any idling. The login dialog it leads
		// to appears only after idle().
		Platform.getInstance().getLogoutNotifier().onSuccess();
		assertEquals(List.of("platfChangeAccount"), logs("game"));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("登录", shadowOf(dialog).getTitle().toString());

		ShadowLog.clear();
		// Switching account logs the new user's login line, with its token, before
		// platfChangeAccount.
		Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("bob", "tok"));
		assertEquals(List.of("enterGameLogin 2 " + PlatformHelper.productCode + " " + Extend.getInstance().getChannelType() + " bob tok",
				"platfChangeAccount"), logs("game"));
	}

	@Test
	public void createRoleFlagOnlyForPartyZero() {
		PlatformHelper.setRoleBaseInfo("1001", "hero", "5", "s1", "S1", "100", 2, "0", 12.6f, 0f, "");
		assertTrue(User.getInstance().isCreateRole());
		PlatformHelper.setRoleBaseInfo("1001", "hero", "5", "s1", "S1", "100", 2, "guild", 12.6f, 0f, "");
		assertFalse(User.getInstance().isCreateRole());
	}

	@Test
	public void payReachesNativeOnlyWhenPaid() {
		// While Payment is unpaid, platformPay leaves no game line.
		PlatformHelper.setRoleBaseInfo("1001", "hero", "5", "s1", "S1", "100", 2, "guild", 0f, 0f, "");
		PlatformHelper.platformPay("6", "gem", "2", "g1", "ext");
		assertTrue(logs("game").isEmpty());
		try {
			Payment.getInstance().setPaid(true);
			ShadowLog.clear();
			long before = System.currentTimeMillis();
			PlatformHelper.platformPay("600", "gem", "3", "g1", "ext");
			long after = System.currentTimeMillis();
			String[] pay = logs("maplexiaomi").get(0).split(" ");
			assertEquals("pay", pay[0]);
			assertEquals("amount=600", pay[2]);
			assertEquals("count=3", pay[3]);
			// The order id is the role id followed by System.currentTimeMillis() at the call, so
			// for role 1001 it reads 1001 and then the milliseconds. The bounds taken around the
			// call confirm the time part.
			String cp = pay[1];
			assertTrue(cp, cp.startsWith("1001"));
			long millis = Long.parseLong(cp.substring(4));
			assertTrue(cp, millis >= before && millis <= after);
			// The game hears the same order id first, then paySuccess.
			assertEquals(List.of("senderOrder " + cp, "paySuccess"), logs("game"));
		} finally {
			// The paid flag is shared state, so it is always reset here for the other tests.
			Payment.getInstance().setPaid(false);
		}
	}

	@Test
	public void exitDialogFinishesOnlyOnConfirm() {
		PlatformHelper.gameOnExit();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());

		PlatformHelper.gameOnExit();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}
}
