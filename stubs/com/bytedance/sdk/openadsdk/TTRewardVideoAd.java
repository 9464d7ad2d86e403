// Stand-in for the ad SDK's reward video (the ad service is not rebuilt): a plain view stands for
// the video; it completes after 15 s, and a click on it closes the ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private boolean completed;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        Log.d("TTRewardVideoAd", "showRewardVideoAd " + slot.codeId);
        final Handler main = new Handler(Looper.getMainLooper());
        final Runnable complete = () -> {
            completed = true;
            listener.onVideoComplete();
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
        };
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setTextSize(48);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(40, 40, 120));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> {
            main.removeCallbacks(complete);
            ((ViewGroup) v.getParent()).removeView(v);
            if (!completed) {
                listener.onSkippedVideo();
            }
            listener.onAdClose();
        });
        // Here a view is laid over the content and completes on a 15 s timer; the SDK instead
        // opens its own full-screen activity to play the video.
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(listener::onAdShow);
        main.postDelayed(complete, 15000);
    }
}
