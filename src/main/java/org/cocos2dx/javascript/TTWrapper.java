/*
 * Lazily created singleton that starts TeaAgent with a fixed app name, channel and aid. It
 * forwards resume and pause to TeaAgent using the application context of WDNativePlatform.app,
 * which must be set before onResume or onPause runs.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;

public class TTWrapper {
    private static TTWrapper instance = null;

    public static TTWrapper getInstance(){
        if(instance == null){
            instance = new TTWrapper();
        }
        return instance;
    }

    public void initSDK(Context context){
        TeaAgent.init(TeaConfigBuilder.create(context)
                .setAppName("morihanbaowang")
                .setChannel("xiaomi")
                .setAid(173248)
                .createTeaConfig());
    }
    public void onResume(){
        TeaAgent.onResume(WDNativePlatform.app.getApplicationContext());
    }
    public void onPause(){
        TeaAgent.onPause(WDNativePlatform.app.getApplicationContext());
    }
}
