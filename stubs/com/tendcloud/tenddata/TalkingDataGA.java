// Stand-in for TalkingData's game analytics SDK: keeps the app id and channel from init and logs
// each event with them and the current account, where the SDK would report it.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
    private static String appId;
    private static String channel;

    public static void init(Context context, String appId, String channel) {
        TalkingDataGA.appId = appId;
        TalkingDataGA.channel = channel;
        Log.d("TalkingDataGA", "init " + appId + " " + channel);
    }

    public static void onEvent(String event) {
        Log.d("TalkingDataGA", "onEvent " + event + " app=" + appId + " channel=" + channel
                + " account=" + TDGAAccount.account);
    }
}
