/*
 * Shows the platform splash on a white background, then starts AppActivity and closes itself when
 * the splash ends.
 */
package com.evvilio.madherogo;

import android.content.Intent;
import android.graphics.Color;

import com.maplexiaomi.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void onSplashStop() {
		Intent intent = new Intent(this,AppActivity.class);
		startActivity(intent);
		finish();
	}
}
