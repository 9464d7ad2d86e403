/*
 * Lazily created singleton that forwards to TalkingDataGA. initSDK starts it with a fixed app id
 * and channel. setAccountId and customEvent log their argument and pass it straight through.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

public class TDGameWrapper {
    private String AppId = "YOUR_TALKINGDATA_APP_ID";
    private static TDGameWrapper instance = null;
    
    public static TDGameWrapper getInstance(){
        if(instance == null){
            instance = new TDGameWrapper();
        }
        return instance;
    }
    private TDGameWrapper(){}
    public void initSDK(Context context){
        Log.d("TD", "initSDK: TDWrapper");
        TalkingDataGA.init(context, AppId, "xiaomi");
    }
    public void setAccountId(String userId){
        Log.d("TD", "TDWrapper setAccountId: "+userId);
        TDGAAccount.setAccount(userId);
    }
    public void customEvent(String event){
        Log.d("TD", "TDWrapper customEvent: "+event);
        TalkingDataGA.onEvent(event);
    }
}
