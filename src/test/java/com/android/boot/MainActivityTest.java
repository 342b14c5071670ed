/*
 * Launches MainActivity under Robolectric against the stubbed SDK and engine classes, and checks
 * it only by what it leaves behind: log lines under native-lib, SDKPlatform and SDKAdPlatform,
 * toasts, standard output and the finishing flag. Each test opens the app through its launcher
 * intent. It then drives the activity by calling its bridge methods, moving its lifecycle,
 * advancing the main looper's clock, or calling the listeners the activity handed to the SDK,
 * which are read out by reflection.
 */
package com.android.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.lt.sdk.base.listener.IAdListener;
import com.lt.sdk.base.listener.ISDKListener;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.pub.SDKAdPlatform;
import com.lt.sdk.base.pub.SDKPlatform;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The SDK's singletons outlive a test in the shared sandbox: each test starts a new one. */
    @Before
    public void newSdk() throws Exception {
        // Setting the private static field to null, with a null target object, makes the next
        // getInstance() build a fresh instance.
        field(SDKPlatform.class, "instance").set(null, null);
        field(SDKAdPlatform.class, "instance").set(null, null);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Opens the app as the launcher does. */
    private static ActivityController<MainActivity> launch() {
        // The intent comes from the manifest's launcher entry, so the assertion fails if the
        // launcher names another activity. setup() then runs create, start, post-create, resume
        // and visible in order.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.android.boot");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Delayed tasks such as the banner and interstitial timers run only when this call moves the
     * clock past their due time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startHandsItselfToNativeSideAndInitialisesSdk() {
        MainActivity activity = launch().get();

        // Index 0 of the native-lib log is this registration, so the video test reads its reward
        // lines from index 1 on.
        assertEquals(Arrays.asList("registerCallBack"), logs("native-lib"));
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals(Arrays.asList("initSDK", "onStart", "onResume"), logs("SDKPlatform"));
    }

    @Test
    public void bannerIsShownOnceFourSecondsAfterStart() {
        launch();
        // At 3 s nothing is shown, and at 4 s exactly one banner is shown at position 0. The last
        // idle ends at 54 s, still before the first interstitial at 60 s, so the list could only
        // grow by a repeated banner.
        idle(3);
        assertEquals(Arrays.asList(), logs("SDKAdPlatform"));
        idle(1);
        assertEquals(Arrays.asList("showBanner 0"), logs("SDKAdPlatform"));
        idle(50);
        assertEquals(Arrays.asList("showBanner 0"), logs("SDKAdPlatform"));
    }

    @Test
    public void interstitialIsShownEveryMinute() {
        launch();
        idle(60);
        // The stub reloads an interstitial 30 s after showing it, so one is ready again by 90 s
        // and a second show is expected at 120 s.
        assertEquals(Arrays.asList("showBanner 0", "showInters"), logs("SDKAdPlatform"));
        idle(60);
        assertEquals(Arrays.asList("showBanner 0", "showInters", "showInters"), logs("SDKAdPlatform"));
    }

    @Test
    public void videoRewardsThenFailsWhileNoneIsLoadedOrWithoutReward() throws Exception {
        MainActivity activity = launch().get();

        // A video is loaded at start, so this request plays it, and the stub reports 1004 with a
        // reward: the result is a true line and no toast.
        activity.onJniCallVideo("v1");
        assertEquals("callCppReward true v1", logs("native-lib").get(1));
        assertNull(ShadowToast.getTextOfLatestToast());

        // No time passes and the used video reloads only after 30 s, so this request finds none
        // loaded.
        activity.onJniCallVideo("v2");
        assertEquals("callCppReward false v2", logs("native-lib").get(2));
        assertEquals("视频播放失败", ShadowToast.getTextOfLatestToast());

        List<?> listeners = (List<?>) field(SDKAdPlatform.class, "listeners").get(SDKAdPlatform.getInstance());
        ((IAdListener) listeners.get(0)).onResult(1004, new AdParams(AdType.Video, false));
        assertEquals("callCppReward false v2", logs("native-lib").get(3));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void interstitialIsShownAtWinOnly() {
        MainActivity activity = launch().get();

        // The interstitial loaded at start is still ready here, so only the name keeps a lose from
        // showing it. The upper-case WIN that follows is expected to count as a win.
        activity.onJniCallPlaque("activity_lose", 1);
        assertFalse(logs("SDKAdPlatform").contains("showInters"));
        activity.onJniCallPlaque("Activity_WIN", 1);
        assertTrue(logs("SDKAdPlatform").contains("showInters"));
    }

    @Test
    public void paidOrderIsConsumedAndUnpaidIsNot() throws Exception {
        launch();
        ISDKListener listener = (ISDKListener) field(SDKPlatform.class, "listener").get(SDKPlatform.getInstance());

        // Both results carry outer code 0, so only the payResult field inside the JSON tells paid
        // order o1 from unpaid o2.
        listener.onPayResult(0, "{\"orderId\":\"o1\",\"productId\":\"testProductId1\",\"payResult\":0}");
        listener.onPayResult(0, "{\"orderId\":\"o2\",\"productId\":\"testProductId1\",\"payResult\":1}");

        assertEquals(Arrays.asList("initSDK", "onStart", "onResume", "consumeOrder o1"), logs("SDKPlatform"));
    }

    @Test
    public void backKeyFinishesAfterSdkExit() {
        MainActivity activity = launch().get();

        // The stub's exit calls onGameExit at once, so the activity should be finishing when
        // onKeyDown returns.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(logs("SDKPlatform").contains("exit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesSdk() {
        ActivityController<MainActivity> controller = launch();

        // restart() delivers onRestart, then onStart, before resume(). onActivityResult is called
        // directly with request 7 and -1, which is RESULT_OK, to check that both codes are passed
        // on.
        controller.pause().stop().restart().resume();
        controller.get().onActivityResult(7, -1, new Intent());

        assertEquals(Arrays.asList("initSDK", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onStart", "onResume", "onActivityResult 7 -1"), logs("SDKPlatform"));
    }

    @Test
    public void destroyedInstanceThatIsNotTaskRootEndsQuietly() {
        ActivityController<MainActivity> controller = launch();
        shadowOf(controller.get()).setIsTaskRoot(false);

        controller.pause().stop().destroy();

        assertFalse(logs("SDKPlatform").contains("onDestroy"));
    }

    @Test
    public void gameMessagesPrintTheirLine() {
        MainActivity activity = launch().get();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            activity.onJniCallMsg("m", 1);
            activity.onJniCall("c");
            activity.onJniMoreGame("g");
            activity.onTJ("f", "t");
            activity.openPrivacy("p");
            activity.openEmail("e");
            activity.openMusic("s");
        } finally {
            System.setOut(console);
        }
        // The trailing empty string makes the joined text end with a separator, since each call
        // prints one whole line as name->argument, and onTJ joins its two arguments with a
        // semicolon.
        assertEquals(String.join(System.lineSeparator(), "onJniCallMsg->m", "onJniCall->c", "onJniMoreGame->g",
                "onTJ->f;t", "openPrivacy->p", "openEmail->e", "openMusic->s", ""), out.toString());
    }
}
