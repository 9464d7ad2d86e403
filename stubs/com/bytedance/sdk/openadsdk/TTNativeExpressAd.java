// Stand-in for the ad SDK's express banner (the ad service is not rebuilt): renders a plain
// coloured view of the slot's size in dp; a click on it is reported to the listener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    // The ad opens a page in the browser; it downloads no app.
    private static final int INTERACTION_TYPE_BROWSER = 2;
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public void destroy() {
    }

    public void render() {
        Log.d("TTNativeExpressAd", "render " + slot.codeId);
        float density = context.getResources().getDisplayMetrics().density;
        final View view = new View(context);
        view.setBackgroundColor(Color.rgb(240, 160, 0));
        view.setLayoutParams(new ViewGroup.LayoutParams(
                (int) (slot.expressWidth * density), (int) (slot.expressHeight * density)));
        view.setOnClickListener(v -> listener.onAdClicked(v, INTERACTION_TYPE_BROWSER));
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight));
    }
}
