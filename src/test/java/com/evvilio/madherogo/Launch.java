/*
 * The launcher intent, as the package manager returns it, starts SplashActivity, and the main
 * looper runs for two seconds so timed hand-offs fire. Each started intent then builds the next
 * activity until one starts nothing. The looper is run only that once, so delayed starts in later
 * activities are not followed.
 */
package com.evvilio.madherogo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * The app's start (not a test): mvn -q test -Dtest=Launch. Starts the launcher activity as the system
 * would, follows each started activity and prints the chain and the texts on the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		Activity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		StringBuilder chain = new StringBuilder(activity.getClass().getSimpleName());
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		Intent next;
		// Takes one started intent from the newest activity. Any other activities it started are
		// left unvisited.
		while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
			activity = (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
			chain.append(" -> ").append(activity.getClass().getSimpleName());
		}
		System.out.println(chain);
		printTexts(activity.getWindow().getDecorView());
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Walks the view tree depth-first and prints the text of each non-empty TextView, indented.
	 * Buttons are TextView subclasses, so their labels print too.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
