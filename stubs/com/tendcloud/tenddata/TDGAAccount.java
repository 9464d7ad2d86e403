// Stand-in for TalkingData's account: keeps the current account, which events are reported with.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    static String account;

    public static void setAccount(String accountId) {
        account = accountId;
        Log.d("TDGAAccount", "setAccount " + accountId);
    }
}
