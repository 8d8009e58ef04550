/*
 * Adapts the share interface to a shared Umeng-backed singleton. Construction configures that
 * singleton from the host's SDK parameters and registers its activity-result hook. Share and
 * listener calls are then forwarded unchanged.
 */
package com.u8.sdk.umeng;

import com.tencent.tauth.Tencent;
import com.u8.sdk.IShare;
import com.u8.sdk.ShareParams;
import com.u8.sdk.U8SDK;

public class UMShare implements IShare {

	public UMShare() {

		UMengShareSDK.getInstance().initSDK(U8SDK.getInstance().getApplication(), 
				U8SDK.getInstance().getSDKParams());

		Tencent.setIsPermissionGranted(true);
		
		UMengShareSDK.getInstance().initOnCreate(U8SDK.getInstance().getContext());
	}

	@Override
	public boolean isSupportMethod(String method) {

		return true;
	}

	@Override
	public void share(ShareParams params) {

		UMengShareSDK.getInstance().share(params);
	}
	
	@Override
	public void setListener(Listener l) {

		
		UMengShareSDK.getInstance().setListener(l);
	}


}
