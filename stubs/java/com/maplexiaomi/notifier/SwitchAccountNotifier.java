// Stand-in for the channel SDK com.maplexiaomi (sign-in and billing): the game's account switch callbacks.
package com.maplexiaomi.notifier;

import com.maplexiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String message);

    void onCancel();
}
