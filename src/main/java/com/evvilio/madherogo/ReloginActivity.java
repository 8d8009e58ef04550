/*
 * Builds its whole screen from one button made in code, with no layout resource. Clicking it
 * returns RESULT_OK and closes the screen, and AppActivity's request 3356 branch then starts login
 * again.
 */
package com.evvilio.madherogo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * Shown after a failed or cancelled login. Its result brings AppActivity to log in again.
 */
public class ReloginActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button button = new Button(this);
		button.setText("重新登录");
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
		setContentView(button);
	}
}
