/*
 * Hosts a Unity player and connects it to a payment and advertising SDK, with native game code
 * calling in through the JniBridge methods. onCreate passes this activity to native code before
 * super.onCreate. It then initializes the SDK, schedules a banner and starts a repeating
 * interstitial timer. A rewarded-video request from native code stores its id in videoStr and
 * shows a video if one is ready. The ad listener later reports the outcome back through
 * callCppReward with that same id, while lifecycle events and the back-key exit are forwarded to
 * the SDK platform.
 */
package com.android.boot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lt.sdk.base.listener.IAdListener;
import com.lt.sdk.base.listener.IExitListener;
import com.lt.sdk.base.listener.ISDKListener;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.pub.SDKAdPlatform;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.verify.UToken;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity implements JniBridge {

    /**
     * Set to this in onCreate; the runnables below use it for runOnUiThread and for the failure
     * toast.
     */
    private Activity mActivity;
    static {
        System.loadLibrary("native-lib");
        System.loadLibrary("il2cpp");
    }
    private native void fakeApp(Application app);
    private native void fakeDex(Context base);
    /**
     * Called once from onCreate with this activity, before super.onCreate runs.
     */
    public native void registerCallBack(Object callback);
    public native void registerCallBack2(String data);
    /**
     * Reports a rewarded-video outcome to native code, together with the id that native code
     * passed to onJniCallVideo.
     */
    public native void callCppReward(boolean success, String videoId);

    /**
     * 初始化SDK
     */
    private void initSDK() {

        // 初始化SDK
        SDKPlatform.getInstance().initSDK(this, new ISDKListener() {

            @Override
            public void onInitResult(int code, String message) {

            }

            @Override
            public void onLoginResult(int code, UserInfo userInfo) {

            }

            // Parses msg as JSON, where a payResult of 0 means success; optString yields empty
            // strings for missing keys, so the switch never sees null. Malformed JSON is rethrown
            // as a RuntimeException out of the callback. On success the order is consumed for any
            // product id, because both switch cases are empty.
            @Override
            public void onPayResult(int code, String msg) {
                String orderId;
                String productId;
                boolean paySuccess;
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    orderId = jsonObject.optString("orderId");
                    productId = jsonObject.optString("productId");
                    paySuccess = jsonObject.optInt("payResult") == 0;

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if(paySuccess){
                    switch (productId) {
                        case "testProductId1":
                            break;

                        case "testProductId2":

                            break;
                    }
                    SDKPlatform.getInstance().consumeOrder(orderId);
                }
            }

            @Override
            public void onRedeemResult(String msg) {

            }

            @Override
            public void onSwitchAccount(UToken uToken) {

            }

            @Override
            public void onLogout() {

            }

            @Override
            public void onResult(int resultCode, String desc) {

            }
        });
        // Code 1002 for an interstitial takes no action. Code 1004 for a video calls videoSuccess
        // when isReward is true and videoFail otherwise, so each finished video produces exactly
        // one callCppReward.
        SDKAdPlatform.getInstance().addAdListener(new IAdListener() {
            @Override
            public void onResult(int resultCode, AdParams adParams) {

                if(resultCode == 1002){
                    if(adParams.getType() == AdType.Inters){

                    }

                }else if(resultCode == 1004){
                    if(adParams.getType() == AdType.Video){
                        if(adParams.isReward()){
                            videoSuccess();
                        }else{
                            Log.d("zl", "video fail");
                            videoFail();
                        }
                    }
                }
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so native code already holds this activity while the Unity
        // player is being set up; the SDK calls that follow come after the player exists.
        this.registerCallBack(this);
        super.onCreate(savedInstanceState);
        mActivity = this;
        initSDK();
        showBanner();
        looperInterstitial();
    }

    public void showBanner(){

        // The Handler binds to the looper of the thread calling showBanner (the main thread from
        // onCreate), so the banner is requested there 4000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SDKAdPlatform.getInstance().showBanner(0);
            }
        },4000);

    }

    public void looperInterstitial(){
        // Each run posts the next one through a new Handler 60000 ms (1000*60) later. An
        // interstitial is shown only when getIntersFlag is true at that moment; otherwise the
        // minute is skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(SDKAdPlatform.getInstance().getIntersFlag()){
                    SDKAdPlatform.getInstance().showInters();
                }
                looperInterstitial();
            }
        },1000*60);
    }

    public void videoSuccess(){
        // videoStr is read when the runnable runs on the UI thread, not when videoSuccess is
        // called.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 回调奖励视频
                callCppReward(true, videoStr);
            }
        });

    }


    public void videoFail(){
        // Mirrors videoSuccess, but reports false and also shows a long toast on mActivity.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 回调奖励视频
                callCppReward(false, videoStr);
                Toast.makeText(mActivity, "视频播放失败", Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * Id of the current rewarded-video request; it starts empty and is replaced by each
     * onJniCallVideo on the UI thread.
     */
    private String videoStr = "";
    @Override
    public void onJniCallVideo(String str) {
        System.out.println("onJniCallVideo->" + str);
        // str is stored before showing, so the later ad-listener callback reports this request's
        // id. When getVideoFlag is false, videoFail runs at once and reports false with the same
        // id.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoStr = str;
                if(SDKAdPlatform.getInstance().getVideoFlag()){
                    SDKAdPlatform.getInstance().showVideo();
                }else{
                    videoFail();
                }

            }
        });
    }

    @Override
    public boolean isAdReady(String str) {
        // Returns false for every str.
        return false;
    }

    @Override
    public void onJniCallMsg(String str, int jifen) {
        System.out.println("onJniCallMsg->" + str);

    }

    @Override
    public void onJniCallCloseMsg(String str) {

    }

    //插屏回调
    @Override
    public void onJniCallPlaque(String str, int jifen) {
        System.out.println("onJniCallPlaque->" + str);

        // Only "activity_win", in any letter case, can trigger an interstitial, and only if the
        // SDK flags one as ready; jifen is ignored.
        if (str.equalsIgnoreCase("activity_win")) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(SDKAdPlatform.getInstance().getIntersFlag()){
                        SDKAdPlatform.getInstance().showInters();
                    }

                }
            });
        }
    }

    @Override
    public void onJniCall(String s) {
        System.out.println("onJniCall->" + s);
    }

    @Override
    public void onJavaIap(String value) {

    }

    @Override
    public void onJniMoreGame(String s) {
        System.out.println("onJniMoreGame->" + s);

    }

    @Override
    public void onTJ(String funcName, String str) {
        System.out.println("onTJ->" + funcName + ";" + str);

    }

    @Override
    public void onToast(String str) {

    }

    @Override
    public boolean isDrop(String str) {
        return false;
    }

    @Override
    public void openPrivacy(String str) {
        System.out.println("openPrivacy->" + str);
    }

    @Override
    public void openEmail(String str) {
        System.out.println("openEmail->" + str);
    }

    @Override
    public void openMusic(String str) {
        System.out.println("openMusic->" + str);
    }

    @Override
    public void ChangeBanner(String str) {

    }

    @Override
    public void callJavaSuiJiAD(String str) {

    }

    @Override
    public void callJavaChargeResult(String result, int couponPrices) {

    }

    @Override
    public void callJavaCDKey(String cdkey) {

    }

    @Override
    public void callJavaUserID(String str) {

    }

    @Override
    public void callJavashowTipDialog(String title, String message) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key hands exit to the SDK, and the activity finishes only when onGameExit is
        // called back. False is returned for every key, back included, so the event is never
        // reported as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SDKPlatform.getInstance().exit(new IExitListener() {
                @Override
                public void onGameExit() {
                    finish();
                }
            });
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle forward below runs after the matching super call.
        SDKPlatform.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKPlatform.getInstance().onRestart();
    }

    @Override
    public void onStop() {
        super.onStop();
        SDKPlatform.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        SDKPlatform.getInstance().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        SDKPlatform.getInstance().onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the task's root activity releases SDK resources and ends the process with
        // System.exit(0); any other instance returns after super.onDestroy.
        if (!isTaskRoot()) {
            return;
        }
        //插件回收资源
        SDKPlatform.getInstance().onDestroy();
        System.exit(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    private void showExitDialog() {
    }


    public native void registerCallBackPay(String orderId, String productId);
    public native void sendADTime(String id, int type);
    public native void sendIsNoAD(String adid);

    public native void sendIsSuiJiADFinish(String adid);

    //回调发送 onActivityResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result reaches the SDK after the base class has handled it.
        SDKPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
