// Stand-in for the channel SDK com.maplexiaomi (sign-in and billing): the game's exit callbacks.
package com.maplexiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
