// Stand-in for the ByteDance app log: keeps the config from init and logs each session start and
// end with it, where the SDK would report them.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {
    private static TeaConfig config;

    public static void init(TeaConfig teaConfig) {
        config = teaConfig;
        Log.d("TeaAgent", "init " + config);
    }

    public static void onResume(Context context) {
        Log.d("TeaAgent", "onResume session start " + config);
    }

    public static void onPause(Context context) {
        Log.d("TeaAgent", "onPause session end " + config);
    }
}
