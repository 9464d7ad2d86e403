/*
 * Exercises WDNativePlatform through an AppActivity that Robolectric builds and drives, and judges
 * results by the views in the content frame and the messages logged under each SDK's tag. Ad
 * loads, renders and video callbacks are posted to the main looper, which runs nothing until a
 * test idles it, and idleFor moves the clock forward for delayed work. Tests that change a Config
 * code id restore it in a finally block.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Plays the game's script: calls the bridge on the main thread and reads its answers from the log. */
@RunWith(RobolectricTestRunner.class)
public class WDNativePlatformTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        // The app's statics outlive one test in Robolectric's sandbox; a new process has none.
        for (String name : new String[] {"mttRewardVideoAd", "mUserName"}) {
            // Fields are looked up by name, so renaming either one in WDNativePlatform makes every
            // test fail here with NoSuchFieldException.
            Field field = WDNativePlatform.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // setup() runs onCreate, onStart and onResume, so initApp and one onResume have run before
        // any test body starts.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private static int count(String tag, String message) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(message)).count();
    }

    private static void idle() {
        // Runs only the tasks that are due now; delayed tasks wait until idleFor moves the clock
        // past them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String scriptAnswer() {
        idle();
        // Takes the earliest message under the bridge's tag, so a test that wants a later answer
        // clears the log first.
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(0).msg;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void startInitialisesEverySdkAndHidesTheBanner() {
        assertEquals("org.cocos2dx.javascript", activity.getPackageName());
        assertNull(activity.getActionBar());
        assertSame(activity, WDNativePlatform.app);
        assertSame(content(), WDNativePlatform.mBannerContainer.getParent());
        assertEquals(View.INVISIBLE, WDNativePlatform.mBannerContainer.getVisibility());
        assertEquals(1, count("TalkingDataGA", "init YOUR_TALKINGDATA_APP_ID xiaomi"));
        assertEquals(1, count("AppsFlyerLib", "init YOUR_APPSFLYER_DEV_KEY"));
        assertEquals(1, count("AppsFlyerLib", "startTracking YOUR_APPSFLYER_DEV_KEY org.cocos2dx.javascript"));
        assertEquals(1, count("TeaAgent", "init morihanbaowang aid=173248"));
        assertEquals(1, count("TTAdSdk", "init YOUR_TT_APP_ID " + Config.APP_NAME));
        // startTracking posts the conversion failure to the main looper, so it is logged only
        // after this idle.
        idle();
        assertEquals(1, count("AF", "onInstallConversionFailure: AppsFlyerWrapper"));

        // setup already resumed once, so one more pause and resume gives 1 session end and 2
        // session starts.
        controller.pause().resume();
        assertEquals(1, count("TeaAgent", "onPause session end morihanbaowang aid=173248"));
        assertEquals(2, count("TeaAgent", "onResume session start morihanbaowang aid=173248"));
    }

    @Test
    public void loginSetsTheAccountAndLoadsBothAds() {
        WDNativePlatform.login("player");
        idle();
        assertEquals(1, count("TDGAAccount", "setAccount player"));
        assertEquals(1, WDNativePlatform.mBannerContainer.getChildCount());
        // The count is taken without idling, so the test expects showAd on the main thread to show
        // at once the video that loaded during the idle.
        WDNativePlatform.showAd();
        assertEquals(1, count("TTRewardVideoAd", "showRewardVideoAd YOUR_REWARD_VIDEO_CODE_ID"));
    }

    @Test
    public void loginWithAnEmptyNameSetsNoAccount() {
        WDNativePlatform.login("");
        idle();
        assertTrue(ShadowLog.getLogsForTag("TDGAAccount").isEmpty());
        assertEquals(1, WDNativePlatform.mBannerContainer.getChildCount());
    }

    @Test
    public void customEventReachesTalkingData() {
        WDNativePlatform.login("player");
        WDNativePlatform.customEvent("level_up");
        assertEquals(1, count("TalkingDataGA",
                "onEvent level_up app=YOUR_TALKINGDATA_APP_ID channel=xiaomi account=player"));
    }

    @Test
    public void showAdBeforeLoginAnswersError() {
        WDNativePlatform.showAd();
        // Without login no reward ad has loaded, and the answer is expected to be 'error'.
        assertEquals("evalString window.wdNativeVideoResult('error')", scriptAnswer());
    }

    @Test
    public void showAdAnswersOneForAWatchedVideoAndZeroForASkippedOne() {
        WDNativePlatform.login("player");
        idle();
        int views = content().getChildCount();
        WDNativePlatform.showAd();
        View ad = content().getChildAt(views);
        assertNotNull(ad);
        // Moving 15 s ahead runs the video's delayed completion, so the click that follows closes
        // a completed video and no skip is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        ad.performClick();
        assertEquals(views, content().getChildCount());
        assertEquals("evalString window.wdNativeVideoResult('1')", scriptAnswer());

        // Cleared so that scriptAnswer reads this round's answer and not the '1' from above.
        ShadowLog.clear();
        WDNativePlatform.showAd();
        content().getChildAt(views).performClick();
        WDNativePlatform.showAd();
        assertEquals("evalString window.wdNativeVideoResult('0')", scriptAnswer());
    }

    @Test
    public void showAdTwiceBeforeTheUiThreadRunsShowsOneAdAndAnswersError() throws Exception {
        WDNativePlatform.login("player");
        idle();
        // Both calls finish off the main thread before the looper runs anything they post; one
        // video and an 'error' answer are expected.
        Thread game = new Thread(() -> {
            WDNativePlatform.showAd();
            WDNativePlatform.showAd();
        });
        game.start();
        game.join();
        assertEquals("evalString window.wdNativeVideoResult('error')", scriptAnswer());
        assertEquals(1, count("TTRewardVideoAd", "showRewardVideoAd YOUR_REWARD_VIDEO_CODE_ID"));
    }

    @Test
    public void aFailedRewardLoadIsTriedAgain() {
        String code = Config.AD;
        // An empty code id makes the reward load fail; finally puts the code back so that a later
        // load uses it.
        Config.AD = "";
        try {
            WDNativePlatform.login("player");
            idle();
        } finally {
            Config.AD = code;
        }
        // Moving 30 s ahead lets a delayed retry and its posted load result run, so the retried ad
        // can be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        WDNativePlatform.showAd();
        assertEquals(1, count("TTRewardVideoAd", "showRewardVideoAd YOUR_REWARD_VIDEO_CODE_ID"));
    }

    @Test
    public void showAndHideBannerSwapInAFreshBanner() {
        WDNativePlatform.login("player");
        idle();
        View banner = WDNativePlatform.mBannerContainer.getChildAt(0);
        WDNativePlatform.showBanner();
        assertEquals(View.VISIBLE, WDNativePlatform.mBannerContainer.getVisibility());
        WDNativePlatform.hideBanner();
        idle();
        assertEquals(View.INVISIBLE, WDNativePlatform.mBannerContainer.getVisibility());
        assertEquals(1, WDNativePlatform.mBannerContainer.getChildCount());
        assertNotSame(banner, WDNativePlatform.mBannerContainer.getChildAt(0));
    }

    @Test
    public void bannerLoadErrorEmptiesTheContainer() {
        WDNativePlatform.login("player");
        idle();
        String code = Config.BANNER;
        // An empty code id makes the reload fail, and the failure is expected to leave the
        // container with 0 children.
        Config.BANNER = "";
        try {
            WDNativePlatform.hideBanner();
            idle();
        } finally {
            Config.BANNER = code;
        }
        assertEquals(0, WDNativePlatform.mBannerContainer.getChildCount());
    }

    @Test
    public void pauseAndResumeSetTheAccountAgain() {
        WDNativePlatform.login("player");
        controller.pause().resume();
        // 3 = one from login plus one from each of the pause and resume hooks.
        assertEquals(3, count("TDGAAccount", "setAccount player"));
    }
}
