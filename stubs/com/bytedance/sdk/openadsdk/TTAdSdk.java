// Stand-in for the ad SDK's entry point (the ad service is not rebuilt).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        Log.d("TTAdSdk", "init " + config.appId + " " + config.appName);
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
