/*
 * Static bridge between the Cocos JavaScript game and the native SDKs. initApp stores the
 * activity, starts the three analytics wrappers and the ad SDK, and adds a hidden banner container
 * at the bottom of the screen. login remembers the user and starts loading a reward video and a
 * banner. showAd plays the loaded video, and its outcome reaches the game as a string passed to
 * window.wdNativeVideoResult. All state lives in static fields shared by the SDK callbacks, so
 * initApp must run before any other method, and each closed or failed reward ad triggers the next
 * load.
 */
package org.cocos2dx.javascript;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class WDNativePlatform {


    /**
     * Set only by initApp; every UI and GL thread hop here, the banner container, and the setup,
     * resume and pause calls of the other wrappers dereference it.
     */
    public static AppActivity app = null;

    /**
     * Created in initApp; loadAd and loadBannerAd both send their requests through it.
     */
    private static TTAdNative mTTAdNative;

    /**
     * Banner ad currently bound to the container; a newly loaded one destroys and replaces it.
     */
    private static TTNativeExpressAd mTTAd;

    /**
     * Reward video ready to show. It is set in onRewardVideoAdLoad and cleared by showAd, and
     * stays null while a load is pending or after a failure.
     */
    private static TTRewardVideoAd mttRewardVideoAd;

    /**
     * Shared by the reward and banner download listeners so only the first active-download
     * callback is acted on; only the reward listener's onIdle resets it.
     */
    private static boolean mHasShowDownloadActive = false;

    /**
     * Kept after login so onResume and onPause can set the account id again.
     */
    private static String mUserName;

    /**
     * Becomes 1 once the current reward video plays to the end and stays 0 otherwise; onAdClose
     * reports it and resets it.
     */
    private static int mAdCompleted = 0;

    /**
     * The activity is stored before the wrappers start because AppsFlyerWrapper.setupSDK reads
     * WDNativePlatform.app instead of its argument.
     */
    public static void initApp(final AppActivity act) {
        app = act;

        TDGameWrapper.getInstance().initSDK(app);
        AppsFlyerWrapper.getInstance().initSDK(app);
        TTWrapper.getInstance().initSDK(app);

        // TTAdSdk.init comes before the getAdManager calls below, which request permissions and
        // create the ad loader.
        TTAdSdk.init(app,new TTAdConfig.Builder()
                .appId(Config.APP_ID)
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(Config.APP_NAME)
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(true) //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程，true支持
                .build());

        TTAdSdk.getAdManager().requestPermissionIfNecessary(app);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(app.getApplicationContext());

        // 添加banner广告容器，底部居中，初始隐藏
        mBannerContainer = new LinearLayout(app.getApplicationContext());
        mBannerContainer.setOrientation(LinearLayout.VERTICAL);
        // Full width, wrapped height, pinned to the bottom; addContentView layers it above the
        // activity's existing content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        app.addContentView(mBannerContainer, params);
        // Stays invisible until showBanner, even after a banner renders into it.
        mBannerContainer.setVisibility(View.INVISIBLE);
        mBannerContainer.setHorizontalGravity(Gravity.CENTER);
    }
    /**
     * A null or empty name skips the account id but still starts both loads; each call issues a
     * fresh request for a reward video and a banner.
     */
    public static void login(String userName){
        Log.d("TT Login", userName);
        mUserName = userName;
        if (mUserName!=null && mUserName.length() > 0)
            TDGameWrapper.getInstance().setAccountId(mUserName);
        loadAd();
        loadBannerAd();
    }
    public static void customEvent(String event){
        TDGameWrapper.getInstance().customEvent(event);
    }

    public static void showAd(){
        if (mttRewardVideoAd != null) {

            Log.d("TT", "----------------------showAd-------------");

            final TTRewardVideoAd ad = mttRewardVideoAd;
            // A reward ad is shown once; clearing it before the UI thread runs makes a second
            // showAd report "error" until onRewardVideoAdLoad stores a new one.
            mttRewardVideoAd = null;
            WDNativePlatform.app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //该方法直接展示广告
                    ad.showRewardVideoAd(WDNativePlatform.app);
                }
            });
        }else {

            // With no ad stored (still loading, waiting out the retry delay, or already shown) the
            // game receives "error" instead of a result.
            callJS("error");
        }
    }
    /**
     * Created and attached in initApp; its only child is the last banner view that rendered.
     */
    public static LinearLayout mBannerContainer;
    /**
     * Only changes visibility on the UI thread; it shows whatever banner last rendered, or an
     * empty strip if none has.
     */
    public static void showBanner(){
        Log.d("TT", "showBanner");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerContainer.setVisibility(View.VISIBLE);
            }
        });
    }
    public static void hideBanner(){
        Log.d("TT", "hideBanner");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding also requests a new banner, so the next showBanner can display a fresh ad
                // once it has rendered.
                mBannerContainer.setVisibility(View.INVISIBLE);
                loadBannerAd();
            }
        });
    }

    /**
     * Re-applies the stored account id once a user has logged in, then passes the resume to
     * TTWrapper.
     */
    public static void onResume() {

        if (mUserName!=null && mUserName.length() > 0)
            TDGameWrapper.getInstance().setAccountId(mUserName);
        TTWrapper.getInstance().onResume();
    }

    /**
     * Does the same account refresh as onResume, then passes the pause on.
     */
    public static void onPause() {
        if (mUserName!=null && mUserName.length() > 0)
            TDGameWrapper.getInstance().setAccountId(mUserName);
        TTWrapper.getInstance().onPause();
    }

    private static void adEnd(int i) {
    }

    /**
     * Runs on the GL thread so evalString executes with the game's JavaScript; the result is
     * placed inside single quotes, and the values sent here ("error", "0" and "1") contain none.
     */
    private static void callJS(final String param){
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.wdNativeVideoResult('" +param+"')");
            }
        });
    }

    /**
     * Requests one reward video for Config.AD. The listener stores the ad for showAd, retries
     * after an error and reloads after each close, so an ad is normally either loading or ready.
     */
    private static void loadAd() {
        Log.d("TT", "----------------------loadAd-------------");
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Config.AD)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("userid")//用户id
                .setMediaExtra("") //附加参数
                .setOrientation(1) //期望视频的播放方向
                .build();
        //请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                Log.d("TT", "----------------------mi-------------"+message);
                // Tries again in 30 s, so that one failed load does not leave showAd without an ad.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                    }
                }, 30*1000);
            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                Log.d("TT", "----------------------mi-------------"+"rewardVideoAd video cached");
            }

            //视频广告素材加载到，如title,视频url等，不包括视频文件
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.d("TT", "----------------------mi-------------"+"rewardVideoAd loaded");
                // The listeners are attached right after the ad is stored, so they are in place
                // before showAd can play it.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("TT", "----------------------mi-------------"+"rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("TT", "----------------------mi-------------"+"rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("TT", "----------------------mi-------------"+"rewardVideoAd close");

                        // Sends "1" if onVideoComplete fired during this showing and "0"
                        // otherwise; for example, closing after completion yields
                        // wdNativeVideoResult('1'). Resetting the flag before loadAd keeps the
                        // next ad from inheriting it.
                        callJS(mAdCompleted+"");

                        mAdCompleted = 0;
                        loadAd();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.d("TT", "----------------------mi-------------"+"rewardVideoAd complete");

                        mAdCompleted = 1;
                    }
                    @Override
                    public void onVideoError() {
                        Log.d("TT", "----------------------mi-------------"+"rewardVideoAd error");

                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.d("TT", "----------------------mi-------------verify:" + rewardVerify + " amount:" +  rewardAmount +
                                " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("TT", "----------------------mi-------------rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Logs only the first active callback, until onIdle clears the shared
                        // flag.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Log.d("TT", "----------------------mi-------------下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("TT", "----------------------mi-------------下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("TT", "----------------------mi-------------下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("TT", "----------------------mi-------------下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("TT", "----------------------mi-------------安装完成，点击下载区域打开");
                    }
                });
            }
        });
    }

    /**
     * Requests one express banner for Config.BANNER; the result replaces mTTAd and renders into
     * the container without changing its visibility.
     */
    private static void loadBannerAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Config.BANNER) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(240f,120f)
                .setImageAcceptedSize(640,320)
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure the container is emptied, so a later showBanner shows an empty strip
                // until a load succeeds.
                mBannerContainer.removeAllViews();

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves the current banner as it is.
                if (ads == null || ads.size() == 0){
                    return;
                }

                Log.d("TT", "onNativeExpressAdLoad");

                // One ad was requested, so only the first is used; the ad it replaces is destroyed.
                if (mTTAd != null)
                    mTTAd.destroy();
                mTTAd = ads.get(0);
                //设置轮询策略
                mTTAd.setSlideIntervalTime(30*1000);//30s进行一次轮询展示
                // The listener is bound before render, so onRenderSuccess, which places the view,
                // is not missed.
                bindAdListener(mTTAd);
                mTTAd.render();

            }
        });
    }
    /**
     * onRenderSuccess swaps the container's content for the rendered view, so the container holds
     * at most one banner view.
     */
    private static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {


            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("TT", msg+" code:"+code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("TT", "渲染成功");

                mBannerContainer.removeAllViews();

                mBannerContainer.addView(view);

            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Only ads whose getInteractionType() returns 4 get a download listener; all others return
        // here.
        if (ad.getInteractionType() != 4){
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Sets the flag shared with the reward listener; nothing in this listener clears
                // it.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;

                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }
    private static void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
    }
}
