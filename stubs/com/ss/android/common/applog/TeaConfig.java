// Stand-in for the ByteDance app log's config: what TeaConfigBuilder sets and TeaAgent reports.
package com.ss.android.common.applog;

public class TeaConfig {
    String appName;
    int aid;

    @Override
    public String toString() {
        return appName + " aid=" + aid;
    }
}
