// Replacement of the U8SDK framework: the share plug-in's interface.
package com.u8.sdk;

public interface IShare {
    boolean isSupportMethod(String method);

    void share(ShareParams params);

    void setListener(Listener listener);

    interface Listener {
        void onStart(String platform);

        void onResult(String platform);

        void onError(String platform, Throwable t);

        void onCancel(String platform);
    }
}
