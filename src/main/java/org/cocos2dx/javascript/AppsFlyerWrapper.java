/*
 * Holds one lazily created instance that starts the AppsFlyerLib attribution SDK with a fixed dev
 * key and a listener that only logs each conversion and attribution callback. initSDK ignores its
 * argument and goes through setupSDK. setupSDK takes the application and context from
 * WDNativePlatform.app, not from its parameter, so WDNativePlatform.initApp must have stored the
 * activity first. customEvent, onResume and onPause have empty bodies.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

/// singleton
public class AppsFlyerWrapper {
    private static AppsFlyerWrapper instance = null;
    private String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    private Application _application;
    private Context _context;

    /**
     * Creates the instance on the first call and returns the same one afterwards; the private
     * constructor leaves this as the only way to get one.
     */
    public static AppsFlyerWrapper getInstance(){
        if(instance == null){
            instance = new AppsFlyerWrapper();
        }
        return instance;
    }
    private AppsFlyerWrapper(){}

    public void initSDK(Context context){
        // The context argument is not passed on; null works here because setupSDK reads both
        // values from WDNativePlatform.app.
        setupSDK(null);
    }
    public void setupSDK(Application application){

        _application = WDNativePlatform.app.getApplication();
        _context = WDNativePlatform.app.getApplicationContext();

        // Returns before the listener is built, so if either value is null the SDK is neither
        // initialised nor started.
        if (_application==null || _context==null ) {
            return;
        }
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                Log.d("AF", "onInstallConversionDataLoaded: AppsFlyerWrapper");
            }
            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Log.d("AF", "onInstallConversionFailure: AppsFlyerWrapper");
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                Log.d("AF", "onAppOpenAttribution: AppsFlyerWrapper");
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("AF", "onAttributionFailure: AppsFlyerWrapper");
            }
        };
        Log.d("AF", "initSDK: AppsFlyerWrapper");
        // Debug logging and a minimum session gap of 2 are set before init, and init receives the
        // key, listener and context before startTracking is given the application.
        AppsFlyerLib.getInstance().setDebugLog(true);
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(2);
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, _context);
        AppsFlyerLib.getInstance().startTracking(_application);
    }
    public void customEvent(String s){

    }
    public void onResume(){

    }
    public void onPause(){
        
    }
}
