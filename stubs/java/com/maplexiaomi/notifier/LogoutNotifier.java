// Stand-in for the channel SDK com.maplexiaomi (sign-in and billing): the game's logout callbacks.
package com.maplexiaomi.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
