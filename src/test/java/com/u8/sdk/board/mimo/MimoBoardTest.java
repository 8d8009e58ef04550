/*
 * Tests MimoBoard's ad kinds with AppActivity running. A Rec records listener events, which are
 * compared as one space-joined string such as "onLoaded onShow onClicked onClosed". Banners are
 * views found by their text, popup and video ads are AlertDialogs answered by button, and splash
 * ads are a SplashActivity started from the game that must start AppActivity again and finish.
 * MimoSDK is a shared singleton, so restoreParams re-initialises it from U8SDK's params after each
 * test, undoing tests that change its settings.
 */
package com.u8.sdk.board.mimo;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvilio.madherogo.AppActivity;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.board.IRewardVideoBoardListener;
import com.u8.sdk.board.IRewardedBoardListener;
import com.u8.sdk.board.RewardedVideoBoard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MimoBoardTest {
    private AppActivity activity;
    private MimoBoard board;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        board = new MimoBoard(activity);
    }

    @After
    public void restoreParams() {
        MimoSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
        MimoSDK.getInstance().initInActivity();
    }

    @Test
    public void bannerAtPositionAndInContainer() {
        // The banner view carries its pos id as text, which is how find locates it.
        String posId = U8SDK.getInstance().getSDKParams().getString("MIMO_AD_BANNER_POS_ID");
        View decor = activity.getWindow().getDecorView();
        Rec atBottom = new Rec();
        // A bottom banner goes into the activity's decor tree. Clicking and then closing it must
        // give the full event sequence and remove it.
        board.showB(Gravity.BOTTOM, atBottom);
        find(decor, posId).performClick();
        find(decor, "关闭").performClick();
        assertEquals("onLoaded onShow onClicked onClosed", atBottom.log());
        assertNull(find(decor, posId));

        Rec inBox = new Rec();
        FrameLayout box = new FrameLayout(activity);
        // Given a container, the banner goes there instead, and closing it leaves the container
        // empty.
        board.showB(box, inBox);
        find(box, posId).performClick();
        find(box, "关闭").performClick();
        assertEquals("onLoaded onShow onClicked onClosed", inBox.log());
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void popupSkipped() {
        Rec rec = new Rec();
        // The negative button counts as a skip, followed by onClosed, and dismisses the dialog.
        board.showP(rec);
        assertEquals("onLoaded onShow", rec.log());
        assertEquals("onLoaded onShow onSkip onClosed", press(rec, BUTTON_NEGATIVE));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void rewardOnlyWhenVideoCompletesAndPlainVideoNone() {
        Rec done = new Rec(), skipped = new Rec(), loaded = new Rec(), loadedSkipped = new Rec();
        // showR rewards only on the positive button, with the item and count passed in (gold, 5).
        // The negative button gives onSkip instead.
        board.showR("gold", 5, done);
        assertEquals("onLoaded onShow onReward gold 5 onClosed", press(done, BUTTON_POSITIVE));
        board.showR("gold", 5, skipped);
        assertEquals("onLoaded onShow onSkip onClosed", press(skipped, BUTTON_NEGATIVE));

        // loadR reports only onLoaded and hands over the RewardedVideoBoard. Rec keeps it, so show
        // can run later under the same rules.
        board.loadR("gem", 2, loaded);
        assertEquals("onLoaded", loaded.log());
        loaded.board.show(activity);
        assertEquals("onLoaded onShow onReward gem 2 onClosed", press(loaded, BUTTON_POSITIVE));
        board.loadR("gem", 2, loadedSkipped);
        loadedSkipped.board.show(activity);
        assertEquals("onLoaded onShow onSkip onClosed", press(loadedSkipped, BUTTON_NEGATIVE));

        Rec plain = new Rec();
        // A plain video never rewards, even on the positive button.
        board.showV(plain);
        assertEquals("onLoaded onShow onClosed", press(plain, BUTTON_POSITIVE));
    }

    @Test
    public void splashEndsBySkipOrTimeoutInTheGame() {
        Rec skipped = new Rec(), timed = new Rec();
        board.showS(skipped);
        Activity splash = startSplash();
        find(splash.getWindow().getDecorView(), "跳过").performClick();
        assertEquals("onShow onSkip", skipped.log());
        assertBackInGame(splash);

        board.showS(timed);
        splash = startSplash();
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertEquals("onShow", timed.log());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals("onShow onClosed", timed.log());
        assertBackInGame(splash);
    }

    @Test
    public void onlyNativeAdMethodsUnsupported() {
        // Only the native-ad names are refused: loadNativeAd and BINDADTOVIEW give false, while
        // showR and loadR give true.
        assertFalse(board.isSupportMethod("loadNativeAd"));
        assertFalse(board.isSupportMethod("BINDADTOVIEW"));
        assertTrue(board.isSupportMethod("showR"));
        assertTrue(board.isSupportMethod("loadR"));
    }

    @Test
    public void loadsFailWithoutAppIdOrPosId() throws Exception {
        // early is loaded before the app id is blanked. Its board is shown at the end to prove
        // that a board already loaded still plays after the settings change and after the SDK
        // instance is replaced.
        Rec early = new Rec();
        board.loadR("gem", 2, early);
        Properties props = new Properties();
        try (InputStream in = activity.getAssets().open("developer_config.properties")) {
            props.load(in);
        }
        // With an empty app id, every banner, popup and reward call fails with code 56 and no
        // dialog shows. A splash fails with 57 and still returns to the game.
        props.setProperty("MIMO_AD_APP_ID", "");
        MimoSDK.getInstance().initSDK(new SDKParams(props));
        MimoSDK.getInstance().initInActivity();
        Rec rec = new Rec(), splashRec = new Rec();
        board.showB(new FrameLayout(activity), rec);
        board.showP(rec);
        board.showR("gold", 5, rec);
        board.loadR("gold", 5, rec);
        assertEquals("onFailed 56 onFailed 56 onFailed 56 onFailed 56", rec.log());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        board.showS(splashRec);
        Activity splash = startSplash();
        assertEquals("onFailed 57", splashRec.log());
        assertBackInGame(splash);

        // A fresh SDK, as in a new process: no popup pos id, no popup ad, no callback.
        Field instance = MimoSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        props.remove("MIMO_AD_POPUP_POS_ID");
        props.setProperty("MIMO_AD_APP_ID", "app");
        MimoSDK.getInstance().initSDK(new SDKParams(props));
        MimoSDK.getInstance().initInActivity();
        Rec noPopup = new Rec();
        board.showP(noPopup);
        assertEquals("", noPopup.log());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        early.board.show(activity);
        assertEquals("onLoaded onShow onReward gem 2 onClosed", press(early, BUTTON_POSITIVE));
    }

    /**
     * Robolectric does not launch started activities itself, so this takes the intent the board
     * started from AppActivity, checks it targets SplashActivity and builds it.
     */
    private Activity startSplash() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * A splash that has ended must have started AppActivity and be finishing.
     */
    private static void assertBackInGame(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Clicks a button on the newest dialog, idles so posted callbacks run, and returns the events
     * so far.
     */
    private static String press(Rec rec, int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return rec.log();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. It
     * returns null when nothing matches, which the banner test uses to prove removal.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Implements both listener types so one recorder serves every ad kind. onReward's item and
     * count and onFailed's code go into the event text, while onFailed's message is dropped. Both
     * onLoaded forms record the same word.
     */
    private static class Rec implements IRewardVideoBoardListener, IRewardedBoardListener {
        final List<String> events = new ArrayList<>();
        RewardedVideoBoard board;

        String log() { return String.join(" ", events); }
        public void onLoaded(RewardedVideoBoard b) { board = b; events.add("onLoaded"); }
        public void onReward(String item, int num) { events.add("onReward " + item + " " + num); }
        public void onFailed(int code, String msg) { events.add("onFailed " + code); }
        public void onLoaded() { events.add("onLoaded"); }
        public void onShow() { events.add("onShow"); }
        public void onClicked() { events.add("onClicked"); }
        public void onClosed() { events.add("onClosed"); }
        public void onSkip() { events.add("onSkip"); }
    }
}
