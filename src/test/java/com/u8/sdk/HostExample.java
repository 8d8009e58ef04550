/*
 * Runs the plug-ins the way a host would. AppActivity is set up first because MimoBoard is built
 * on a live activity and UMShare starts its hand-off from it. The popup ad is answered with its
 * dialog's positive button, and the share with the board dialog's first item. Each answer is
 * followed by idling the main looper so posted callbacks print. The share ends by handing
 * RESULT_OK back to AppActivity for the request UMShare started.
 */
package com.u8.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.evvilio.madherogo.AppActivity;
import com.u8.sdk.board.IBoardListener;
import com.u8.sdk.board.mimo.MimoBoard;
import com.u8.sdk.umeng.UMShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * The U8 plug-ins' host example (not a test): mvn -q test -Dtest=HostExample. Does the framework's part:
 * loads the plug-ins with AppActivity running, shows an ad, shares, and prints each listener event.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        IBoard board = new MimoBoard(activity);
        IShare share = new UMShare();

        // showP shows its ad as an AlertDialog, and reports onLoaded and onShow right away. Each
        // event prints as it arrives, so the output keeps their order.
        board.showP(new IBoardListener() {
            public void onFailed(int code, String msg) { System.out.println("ad onFailed " + code + " " + msg); }
            public void onLoaded() { System.out.println("ad onLoaded"); }
            public void onShow() { System.out.println("ad onShow"); }
            public void onClicked() { System.out.println("ad onClicked"); }
            public void onClosed() { System.out.println("ad onClosed"); }
            public void onSkip() { System.out.println("ad onSkip"); }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        share.setListener(new IShare.Listener() {
            public void onStart(String platform) { System.out.println("share onStart " + platform); }
            public void onResult(String platform) { System.out.println("share onResult " + platform); }
            public void onError(String platform, Throwable t) { System.out.println("share onError " + platform + " " + t); }
            public void onCancel(String platform) { System.out.println("share onCancel " + platform); }
        });
        File image = new File(activity.getCacheDir(), "share.png");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        ShareParams params = new ShareParams();
        params.setContent("MADheroGO");
        params.setImgUrl("file://" + image.getAbsolutePath());
        share.share(params);
        // Item 0 is the first platform on the board, WEIXIN with the bundled settings.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The hand-off is an activity started for a result from AppActivity. Printing it shows the
        // intent and request code, and receiveResult then answers it as the system would.
        ShadowActivity.IntentForResult handOff = shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("hand-off: " + handOff.intent + " request " + handOff.requestCode);
        shadowOf(activity).receiveResult(handOff.intent, Activity.RESULT_OK, null);
    }
}
