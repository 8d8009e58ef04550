// Stand-in for the channel SDK com.maplexiaomi (sign-in and billing): a plain login dialog and the role report.
package com.maplexiaomi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.maplexiaomi.entity.GameRoleInfo;
import com.maplexiaomi.entity.UserInfo;

import java.util.UUID;

public class User {
    private static User instance;

    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity).setTitle("登录").setView(account).setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String uid = account.getText().toString().trim();
                        if (uid.isEmpty()) {
                            Platform.getInstance().getLoginNotifier().onFailed("1", "账号为空");
                        } else {
                            Platform.getInstance().getLoginNotifier().onSuccess(new UserInfo(uid, UUID.randomUUID().toString()));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Platform.getInstance().getLoginNotifier().onCancel();
                    }
                }).show();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        gameRoleInfo = info;
        createRole = isCreate;
        Log.i("maplexiaomi", "setGameRoleInfo " + info.getGameRoleID() + " " + info.getGameRoleName() + " " + info.getServerID() + " create=" + isCreate);
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }
}
