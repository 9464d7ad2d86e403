// Stand-in for AppsFlyer's attribution SDK (4.x API): keeps the dev key and listener from init.
// No attribution server can be reached, so tracking reports a conversion failure.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private String devKey;
    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setDebugLog(boolean debug) {
    }

    public void setMinTimeBetweenSessions(int seconds) {
    }

    public void init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.listener = listener;
        Log.d("AppsFlyerLib", "init " + devKey);
    }

    public void startTracking(Application application) {
        Log.d("AppsFlyerLib", "startTracking " + devKey + " " + application.getPackageName());
        final AppsFlyerConversionListener tracked = listener;
        new Handler(Looper.getMainLooper()).post(() -> tracked.onInstallConversionFailure("no attribution server"));
    }
}
