/*
 * Configures the Umeng share library from SDK parameters, opens its share panel with text plus one
 * image, and relays the library's callbacks to one registered listener. UMShare's constructor
 * calls initSDK first, which fills the platform list, and then initOnCreate, which hooks activity
 * results into the library. A single lazily created instance holds the listener and platform list
 * for all callers. share reads that list, so it only shows platforms configured before it runs.
 */
package com.u8.sdk.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.u8.sdk.ActivityCallbackAdapter;
import com.u8.sdk.IShare;
import com.u8.sdk.SDKParams;
import com.u8.sdk.ShareParams;
import com.u8.sdk.U8SDK;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class UMengShareSDK implements UMShareListener {
	private static final String TAG_ALIAS = "uni_push";

	private UMengShareSDK() {}

	private IShare.Listener listener;
	private boolean registerSuccess  = false;
	private boolean autoStart = false;
	/**
	 * Holds the platforms whose id and secret were both non-empty in initSDK, added in the order
	 * Weixin, QQ, Sina. It becomes the panel's display list, and a second initSDK call appends the
	 * same entries again.
	 */
	private ArrayList<SHARE_MEDIA> mediaArrayList= new ArrayList<SHARE_MEDIA>() ;
	public void setListener(IShare.Listener listener) {

		this.listener = listener;
	}

	private static UMengShareSDK instance;
	
	/**
	 * The first call creates the instance and later calls return that same object, so the listener
	 * and platform list outlive any one UMShare.
	 */
	public static UMengShareSDK getInstance() {
		if(instance == null) {
			instance = new UMengShareSDK();
		}
		return instance;
	}
	
	
	/**
	 * Registers a platform only when both its id and secret are non-empty. For example, a Weixin
	 * key with an empty secret leaves Weixin out of the panel. Any exception is logged and
	 * swallowed, which can leave the list partly filled.
	 */
	public void initSDK(Application context, SDKParams params) {
		
		try{
			//应用APPKey
			String APPKey = params.getString("UM_S_APPKEY");
			String secretKey = params.getString("UM_S_SECRETKEY");
			
			//应用渠道号
			String channelID = params.getString("UM_S_CHANNEL");
            String wxAppKey = params.getString("UM_S_WX_APPKEY");
            String wxAppSec = params.getString("UM_S_WX_APPSECRET");
			String wbAppId = params.getString("UM_S_SINA_APPID");
            String wbAppSec = params.getString("UM_S_SINA_APPKEY");
			String qqAppId = params.getString("UM_S_QQ_APPID");
            String qqAppSec = params.getString("UM_S_QQ_APPKEY");


			UMConfigure.init(context, APPKey, channelID, UMConfigure.DEVICE_TYPE_PHONE, secretKey);

			// Every platform gets the same authority, the package name followed by .fileprovider,
			// which has to match a file provider declared by the host app.
			String provider = context.getApplicationInfo().packageName + ".fileprovider";
			if(!TextUtils.isEmpty(wxAppKey) &&!TextUtils.isEmpty(wxAppSec) ){
                PlatformConfig.setWeixin(wxAppKey, wxAppSec);
                PlatformConfig.setWXFileProvider(provider);
                mediaArrayList.add(SHARE_MEDIA.WEIXIN);
            }
            if(!TextUtils.isEmpty(qqAppId) &&!TextUtils.isEmpty(qqAppSec) ){
                PlatformConfig.setQQZone(qqAppId, qqAppSec);
                PlatformConfig.setQQFileProvider(provider);
                mediaArrayList.add(SHARE_MEDIA.QQ);
            }

            if(!TextUtils.isEmpty(wbAppId) &&!TextUtils.isEmpty(wbAppSec) ){
                PlatformConfig.setSinaWeibo(wbAppId,wbAppSec, "http://sns.whalecloud.com");
				PlatformConfig.setSinaFileProvider(provider);
                mediaArrayList.add(SHARE_MEDIA.SINA);
            }

			UMConfigure.setLogEnabled(true);

			UMConfigure.setEncryptEnabled(false);
			
			Log.d("U8SDK", "init umeng share success");

			
			
		}catch(Exception e) {

			Log.d("U8SDK", e.getMessage());
			e.printStackTrace();
		}
		
	}

	/**
	 * Shares that finish through an activity result only reach the library, and from there the
	 * callbacks below, through this forwarding hook.
	 */
	public void initOnCreate(final Activity context){

		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				Log.d("U8SDK", "sdk onActivityResult called.");
				UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
			}
		});
	}

	/**
	 * Failures while building or opening the share are logged and not rethrown, so the listener
	 * gets no error for them.
	 */
	public void share(ShareParams params) {
		try{
			
			ShareAction umengShare = new ShareAction(U8SDK.getInstance().getContext());
			umengShare.withText(params.getContent())
					.setDisplayList(mediaArrayList.toArray(new SHARE_MEDIA[]{}))
					.setCallback(this);

			Activity activity = U8SDK.getInstance().getContext();
			String imgUrl = params.getImgUrl();

            UMImage imagemedia;
            if( imgUrl!=null && imgUrl.length() > 0 ){
                if (imgUrl.startsWith("/")) {//类路径资源
                    // try-with-resources closes the resource stream once it has been decoded.
                    try (InputStream in = getClass().getResourceAsStream(imgUrl)) {
                        imagemedia = new UMImage(activity,BitmapFactory.decodeStream(in));
                    }
                } else if(imgUrl.startsWith("file://")){//本地文件
                    imagemedia = new UMImage(activity, new File(imgUrl.substring(7)));
                } else {//网络图片
                    imagemedia = new UMImage(activity,imgUrl);
                }
            }else{//无图片时使用当前界面截屏
                imagemedia = new UMImage(activity, capForBitmap());
            }
            umengShare.withMedia(imagemedia);

            umengShare.open();

		}catch(Exception e) {

			Log.e("U8SDK", "share failed with exception." + e.getMessage());
			e.printStackTrace();
		}
		
	}

    /**
     * Each callback passes the platform's enum name as a string. When no listener is set, the
     * event is dropped.
     */
    @Override
    public void onStart(SHARE_MEDIA media) {
        if (listener != null) {
            listener.onStart(media.toString());
        }
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        if (listener != null) {
            listener.onResult(media.toString());
        }
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable t) {
        if (listener != null) {
            listener.onError(media.toString(), t);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        if (listener != null) {
            listener.onCancel(media.toString());
        }
    }

    /**
     * Copies the decor view through its drawing cache and crops off the status bar. For example,
     * with the frame top at 63 and a 1080x2340 display, the copy starts at y=63 and is 2277 pixels
     * tall.
     */
    private Bitmap capForBitmap(){
        // 获取窗口的截屏
        View view = U8SDK.getInstance().getContext().getWindow()
                .getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Rect rect = new Rect();
        // 获取窗口的显示Frame
        view.getWindowVisibleDisplayFrame(rect);
        // The top edge of the visible frame is taken as the status bar height.
        int statusBarHeight = rect.top;
        WindowManager windowManager = U8SDK.getInstance().getContext().getWindowManager();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // 生成图片
        Bitmap mBitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight, width, height
                - statusBarHeight);

        // Turns the drawing cache off again once the cropped bitmap has been made.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return mBitmap;
    }
	
}
