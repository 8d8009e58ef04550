/*
 * Tests UMShare's share board and hand-offs with AppActivity running. share() shows a list dialog
 * of platforms, and choosing an item starts an ACTION_SEND activity for a result from AppActivity.
 * The outcome reaches the listener either through that result or, for WEIXIN, through
 * WXEntryActivity. Each setUp clears UMengShareSDK's static instance, consumes the consent request
 * and records listener events as "kind platform" strings.
 */
package com.u8.sdk.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evvilio.madherogo.AppActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.u8.sdk.IShare;
import com.u8.sdk.SDKParams;
import com.u8.sdk.ShareParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class UMShareTest {
    private final List<String> events = new ArrayList<>();
    private AppActivity app;
    private UMShare share;

    @Before
    public void setUp() throws Exception {
        resetSdk();
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(app).getNextStartedActivityForResult(); // the consent screen
        share = new UMShare();
        share.setListener(new IShare.Listener() {
            public void onStart(String p) { events.add("start " + p); }
            public void onResult(String p) { events.add("result " + p); }
            public void onError(String p, Throwable t) { events.add("error " + p); }
            public void onCancel(String p) { events.add("cancel " + p); }
        });
    }

    // UMengShareSDK's platform list grows with every initSDK of the same instance.
    private static void resetSdk() throws Exception {
        Field f = UMengShareSDK.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Shares with the given image URL and returns the board dialog, checked by being shown and by
     * its title.
     */
    private AlertDialog board(String img) {
        ShareParams p = new ShareParams();
        p.setContent("hi");
        p.setImgUrl(img);
        share.share(p);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board != null && board.isShowing());
        assertEquals("分享到", shadowOf(board).getTitle().toString());
        return board;
    }

    /**
     * Picks a board item by index (0 WEIXIN, 1 QQ, 2 SINA with the bundled settings) and returns
     * the intent UMShare started for a result.
     */
    private Intent choose(String img, int item) {
        shadowOf(board(img)).clickOnItem(item);
        return shadowOf(app).getNextStartedActivityForResult().intent;
    }

    private static String items(AlertDialog board) {
        return Arrays.toString(shadowOf(board).getItems());
    }

    @Test
    public void boardOffersOnlyPlatformsWithIdAndSecret() throws Exception {
        // The bundled settings offer all three platforms.
        assertEquals("[WEIXIN, QQ, SINA]", items(board("file:///x.png")));

        // A platform lacking one of its two settings drops out: QQ has only UM_S_QQ_APPID here, so
        // WEIXIN and SINA remain.
        Properties props = new Properties();
        props.setProperty("UM_S_WX_APPKEY", "wx");
        props.setProperty("UM_S_WX_APPSECRET", "wxs");
        props.setProperty("UM_S_QQ_APPID", "qq");
        props.setProperty("UM_S_SINA_APPID", "wb");
        props.setProperty("UM_S_SINA_APPKEY", "wbs");
        // The reset comes before initSDK so the list is built fresh rather than added to.
        resetSdk();
        UMengShareSDK.getInstance().initSDK(app.getApplication(), new SDKParams(props));
        assertEquals("[WEIXIN, SINA]", items(board("file:///x.png")));
    }

    @Test
    public void shareHandsOnFileImageOrScreenshot() {
        File img = new File(app.getFilesDir(), "pic.png");
        Intent sent = choose("file://" + img.getPath(), 0);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("hi", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(img), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // With no image URL, UMShare writes a .png into the cache dir and shares that file
        // instead.
        File shot = new File(((Uri) choose(null, 0).getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(app.getCacheDir(), shot.getParentFile());
        assertTrue(shot.getName().endsWith(".png") && shot.exists());
    }

    @Test
    public void handOffResultReportsResultOrCancel() {
        Intent sent = choose("file:///x.png", 1);
        // Choosing a platform reports start at once.
        assertEquals(Arrays.asList("start QQ"), events);
        // RESULT_OK then reports result for the chosen platform, and RESULT_CANCELED reports
        // cancel.
        shadowOf(app).receiveResult(sent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("start QQ", "result QQ"), events);

        events.clear();
        sent = choose("file:///x.png", 2);
        shadowOf(app).receiveResult(sent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("start SINA", "cancel SINA"), events);
    }

    @Test
    public void wxEntryCompletesWeChatShare() {
        choose("file:///x.png", 0);
        // A WeChat response with errCode 0 is packed into the extras of an intent to
        // WXEntryActivity. It completes the pending WEIXIN share with result, and the entry
        // activity finishes itself.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(app, WXEntryActivity.class).putExtras(extras)).setup().get();
        assertEquals(Arrays.asList("start WEIXIN", "result WEIXIN"), events);
        assertTrue(wx.isFinishing());
    }
}
