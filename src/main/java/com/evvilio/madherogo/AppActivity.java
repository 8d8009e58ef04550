/*
 * Hosts the game. The static block loads the native library before any instance exists, and
 * onCreate points the helpers and U8SDK at this activity, then asks for the agreement before
 * anything logs in. Answers come back through onActivityResult: an agreement answer either starts
 * login or finishes the activity, and a return from request 3356 starts login again. The static
 * instance, set in onCreate, lets static callers such as QQshareFunc start activities.
 */
package com.evvilio.madherogo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.u8.sdk.U8SDK;

import java.io.File;

/**
 * The game activity. The game's native library is loaded before any native method can run.
 */
public class AppActivity extends Activity {
	static {
		System.loadLibrary("game");
	}

	private static AppActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		PlatformHelper.setContext(this);
		WechatHelper.setContext(this);
		AdHelper.init(this);
		U8SDK.getInstance().init(this);

		startActivityForResult(new Intent(this, AgreementActivity.class), 9478);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
		// The agreement screen answers with result code 9478 and puts the choice in the "agreed"
		// extra. A missing extra counts as declined and closes the game.
		if (resultCode == 9478) {
			if (data.getBooleanExtra("agreed", false)) {
				PlatformHelper.userLogin("");
			} else {
				finish();
			}
		} else if (requestCode == 3356) {
			PlatformHelper.userLogin("");
		}
	}

	public static void QQshareFunc(String path) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage("com.tencent.mobileqq");
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		try {
			instance.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e("ganga", "QQ share failed:" + e.toString());
		}
	}
}
