// Stand-in for the ad SDK's loader (the ad service is not rebuilt): a request with no code id
// fails, any other loads an ad of the stand-in's own. Results come later, on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

public class TTAdNative {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        Log.d("TTAdNative", "loadRewardVideoAd " + slot.codeId);
        load(slot, listener::onError, () -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot)));
    }

    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        Log.d("TTAdNative", "loadBannerExpressAd " + slot.codeId);
        load(slot, listener::onError, () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(context, slot))));
    }

    private void load(AdSlot slot, BiConsumer<Integer, String> onError, Runnable onLoad) {
        main.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                onError.accept(-1, "no code id");
            } else {
                onLoad.run();
            }
        });
    }
}
