// Stand-in for the channel SDK com.maplexiaomi (sign-in and billing): the game's pay callbacks.
package com.maplexiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String orderId, String cpOrderId, String extrasParams);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String message, String extrasParams);
}
