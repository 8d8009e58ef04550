/*
 * Robolectric tests for the agreement screen, reached the way the app reaches it. open() starts
 * AppActivity, takes the intent its onCreate started for a result, and builds AgreementActivity
 * from that intent. The agree button's background resource shows whether it looks enabled, and the
 * result code and extras show what AppActivity will receive.
 */
package com.evvilio.madherogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.evvilio.madherogo.quick.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
	// The agreement as AppActivity opens it.
	private static AgreementActivity open() {
		AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
		Intent intent = shadowOf(app).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
	}

	/**
	 * Returns the resource id the agree button's background was created from, so a test can tell
	 * the grey look from the active one.
	 */
	private static int agreeLook(AgreementActivity a) {
		return shadowOf(a.findViewById(R.id.button1).getBackground()).getCreatedFromResId();
	}

	@Test
	public void boxAGatesAgreeAndAgreeReturnsTheFlags() {
		AgreementActivity a = open();
		a.findViewById(R.id.imageView_select_a1).performClick();
		assertEquals(R.mipmap.btn_gray, agreeLook(a));
		a.findViewById(R.id.button1).performClick();
		assertFalse(a.isFinishing());

		a.findViewById(R.id.imageView_select_a1).performClick();
		assertEquals(R.mipmap.buttonyes, agreeLook(a));
		a.findViewById(R.id.imageView_select_e1).performClick();
		a.findViewById(R.id.button1).performClick();
		assertTrue(a.isFinishing());
		assertEquals(9478, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		assertTrue(result.getBooleanExtra("agreed", false));
		assertTrue(result.getBooleanExtra("imgselectA", false));
		assertTrue(result.getBooleanExtra("imgselectB", false));
		// The default of true means this passes only if the extra is present and false.
		assertFalse(result.getBooleanExtra("imgselectD", true));
		assertTrue(result.getBooleanExtra("imgselectE", false));
	}

	@Test
	public void licenseLinkOpensWebViewAndDeclineReturnsNotAgreed() {
		AgreementActivity a = open();
		TextView textView = a.findViewById(R.id.textView2);
		Spanned text = (Spanned) textView.getText();
		int at = text.toString().indexOf("《游戏使用许可及用户协议》");
		// Asking for spans over one character at the title's start returns only spans covering it,
		// and exactly one must.
		ClickableSpan[] links = text.getSpans(at, at + 1, ClickableSpan.class);
		assertEquals(1, links.length);
		links[0].onClick(textView);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("游戏使用许可及用户协议", web.getStringExtra("title"));
		assertEquals("http://www.game-studio.example/license/license.html", web.getStringExtra("url"));

		// Declining also uses result code 9478, with agreed false.
		a.findViewById(R.id.button2).performClick();
		assertTrue(a.isFinishing());
		assertEquals(9478, shadowOf(a).getResultCode());
		assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("agreed", true));
	}
}
