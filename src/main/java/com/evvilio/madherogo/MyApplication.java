/*
 * Application entry that runs GameApplication's startup and adds nothing else.
 */
package com.evvilio.madherogo;

import com.maplexiaomi.GameApplication;

public class MyApplication extends GameApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
