// Stand-in for the Xiaomi mediation ad SDK: the ad dialog shared by interstitial and reward video ads.
package com.xiaomi.ad.mediation.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

/**
 * Public only because its two users live in different packages.
 */
public final class AdDialog {

    private AdDialog() {
    }

    /**
     * Shows a dialog whose content is the pos id text (tap -> onClick) with the buttons 跳过 (onSkip)
     * and 关闭 (onClose). Both buttons close the dialog; back does not.
     */
    public static AlertDialog show(Activity activity, String posId,
                                   Runnable onClick, Runnable onSkip, Runnable onClose) {
        TextView content = new TextView(activity);
        content.setText(posId);
        content.setOnClickListener(v -> onClick.run());

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setCancelable(false)
                .setNegativeButton("跳过", (d, which) -> onSkip.run())
                .setPositiveButton("关闭", (d, which) -> onClose.run())
                .create();
        dialog.show();
        return dialog;
    }
}
