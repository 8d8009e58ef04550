// Stand-in for the channel SDK com.maplexiaomi (sign-in and billing): billing answers unpaid unless a test's own call switches it to paid.
package com.maplexiaomi;

import android.app.Activity;
import android.util.Log;

import com.maplexiaomi.entity.GameRoleInfo;
import com.maplexiaomi.entity.OrderInfo;

public class Payment {
    private static Payment instance;

    private boolean paid = false;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    /** For tests only. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i("maplexiaomi", "pay " + order.getCpOrderID() + " amount=" + order.getAmount() + " count=" + order.getCount()
                + " goods=" + order.getGoodsName() + " role=" + role.getGameRoleID());
        if (paid) {
            Platform.getInstance().getPayNotifier().onSuccess(order.getCpOrderID(), order.getCpOrderID(), order.getExtrasParams());
        } else {
            Platform.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "未支付", order.getExtrasParams());
        }
    }
}
