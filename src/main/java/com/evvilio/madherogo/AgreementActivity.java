/*
 * Shows the user agreement screen and returns the user's choice to the caller with result code
 * 9478. Two required checkboxes gate the agree button, and two optional ones are passed back as
 * extras. Two tapped phrases in the notice text open the license and privacy pages in
 * WebViewActivity. The checkbox flags are fields shared by all the click listeners, so each box's
 * image, its flag and the agree button's background must change together.
 */
package com.evvilio.madherogo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilio.madherogo.quick.R;

public class AgreementActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xf_agreement);

		TextView textView = findViewById(R.id.textView2);
		SpannableString spannableString = getClickableSpan();
		textView.setText(spannableString);
		// LinkMovementMethod is what routes taps on the text to the ClickableSpans; without it the
		// two phrases would not respond.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		//设置被选中文字的背景颜色
		textView.setHighlightColor(ContextCompat.getColor(this,R.color.colorWhite));

		final Button btnAgree = findViewById(R.id.button1);
		btnAgree.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("log","同意并进入游戏");
				// Taps are ignored while either required box is unchecked; the grey background
				// only marks this, and the button stays clickable.
				if(imgselectA && imgselectB)
				{
					Intent intent = new Intent();
					intent.putExtra("agreed", true);
					intent.putExtra("imgselectA",imgselectA);
					intent.putExtra("imgselectB",imgselectB);
					// D and E are sent whatever their state, so the caller gets all four choices.
					intent.putExtra("imgselectD",imgselectD);
					intent.putExtra("imgselectE",imgselectE);
					AgreementActivity.this.setResult(9478, intent);

					AgreementActivity.this.finish();
				}
			}
		});

		Button btnAgreeNot = findViewById(R.id.button2);
		btnAgreeNot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Decline returns the same result code 9478 with agreed=false and no checkbox
				// extras, so the caller must check the flag rather than the code.
				intent.putExtra("agreed", false);
				AgreementActivity.this.setResult(9478, intent);

				AgreementActivity.this.finish();
			}
		});

		//checkBox图片
		final ImageView imageA = findViewById(R.id.imageView_select_a);
		final ImageView imageB = findViewById(R.id.imageView_select_b);
		final ImageView imageD = findViewById(R.id.imageView_select_d);
		final ImageView imageE = findViewById(R.id.imageView_select_e);

		ImageView img1 = findViewById(R.id.imageView_select_a1);
		img1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(imgselectA)
				{
					imageA.setImageResource(R.mipmap.noselect);
				}
				else
				{
					imageA.setImageResource(R.mipmap.select);
				}
				// The flag flips after the image swap, so the image shows the new state: true
				// first shows noselect and then becomes false.
				imgselectA = !imgselectA;
				// The agree button is re-evaluated on each toggle of A or B; D and E never affect
				// it.
				if (imgselectA && imgselectB) {
					btnAgree.setBackgroundResource(R.mipmap.buttonyes);
				} else {
					btnAgree.setBackgroundResource(R.mipmap.btn_gray);
				}
			}
		});

		ImageView img2 = findViewById(R.id.imageView_select_b1);
		img2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(imgselectB)
				{
					imageB.setImageResource(R.mipmap.noselect);
				}
				else
				{
					imageB.setImageResource(R.mipmap.select);
				}
				imgselectB = !imgselectB;
				if (imgselectA && imgselectB) {
					btnAgree.setBackgroundResource(R.mipmap.buttonyes);
				} else {
					btnAgree.setBackgroundResource(R.mipmap.btn_gray);
				}
			}
		});

		ImageView img3 = findViewById(R.id.imageView_select_d1);
		img3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(imgselectD)
				{
					imageD.setImageResource(R.mipmap.noselect);
				}
				else
				{
					imageD.setImageResource(R.mipmap.select);
				}
				imgselectD = !imgselectD;
			}
		});

		ImageView img4 = findViewById(R.id.imageView_select_e1);
		img4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(imgselectE)
				{
					imageE.setImageResource(R.mipmap.noselect);
				}
				else
				{
					imageE.setImageResource(R.mipmap.select);
				}
				imgselectE = !imgselectE;
			}
		});

	}

	/**
	 * A and B start checked, so the agree button works at once; D and E start unchecked. They are
	 * boxed Booleans, but each starts with a value and is never null here.
	 */
	private Boolean imgselectA = true;
	private Boolean imgselectB = true;
	private Boolean imgselectD = false;
	private Boolean imgselectE = false;


	/**
	 * Builds the notice text with two clickable ranges, each styled by an underline, a color span
	 * and the ClickableSpan's own draw state.
	 */
	private SpannableString getClickableSpan(){
		// Span offsets below are char indexes into this literal. 21..34 covers 《游戏使用许可及用户协议》, with
		// the brackets at 21 and 33 and the end exclusive, and 35..45 covers 《游戏用户隐私协议》. Any edit
		// to the text must shift these numbers.
		SpannableString spanableInfo = new SpannableString("1.请您在使用游戏前，仔细阅读并同意完整版《游戏使用许可及用户协议》和《游戏用户隐私协议》，以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。");
		//设置下划线文字
		spanableInfo.setSpan(new UnderlineSpan(), 21, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		//设置文字点击事件
		spanableInfo.setSpan(new ClickableSpan() {
			// Opens WebViewActivity with the license title and page address as extras.
			@Override
			public void onClick(View widget) {
				//第一个点击事件
				Intent intent = new Intent(AgreementActivity.this, WebViewActivity.class);
				intent.putExtra("title", "游戏使用许可及用户协议");
				intent.putExtra("url", "http://www.game-studio.example/license/license.html");
				startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				//显示超链接的下划线
				ds.setUnderlineText(true);
				//设置文本颜色
				ds.setColor(getResources().getColor(R.color.colorBtn));
			}
		}, 21, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		//设置文本颜色
		spanableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBtn)),21, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		//设置下划线文字
		spanableInfo.setSpan(new UnderlineSpan(), 35, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		//设置文字的点击事件
		spanableInfo.setSpan(new ClickableSpan() {
			// Same as the first span, but with the privacy title and page.
			@Override
			public void onClick(View widget) {
				//第二个点击事件
				Intent intent = new Intent(AgreementActivity.this, WebViewActivity.class);
				intent.putExtra("title", "游戏用户隐私协议");
				intent.putExtra("url", "http://www.game-studio.example/privacyy/privacy.html");
				startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				//显示超链接的下划线
				ds.setUnderlineText(true);
				//设置文本颜色
				ds.setColor(getResources().getColor(R.color.colorBtn));
			}
		}, 35, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		//设置文本颜色
		spanableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBtn)),35, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spanableInfo;
	}
}
