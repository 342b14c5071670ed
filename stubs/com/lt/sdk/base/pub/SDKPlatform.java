// Stand-in for the ad and payment SDK (not served by any registry): there is no billing service
// behind it, so it never reports a payment, and it logs each call it is given.
package com.lt.sdk.base.pub;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lt.sdk.base.listener.IExitListener;
import com.lt.sdk.base.listener.ISDKListener;

public class SDKPlatform {
    private static final String TAG = "SDKPlatform";
    private static SDKPlatform instance;
    private ISDKListener listener;

    public static SDKPlatform getInstance() {
        if (instance == null) {
            instance = new SDKPlatform();
        }
        return instance;
    }

    public void initSDK(Activity activity, ISDKListener listener) {
        this.listener = listener;
        Log.i(TAG, "initSDK");
    }

    public void consumeOrder(String orderId) {
        Log.i(TAG, "consumeOrder " + orderId);
    }

    /** Stands for the SDK's exit dialog, confirmed at once. */
    public void exit(IExitListener exitListener) {
        Log.i(TAG, "exit");
        exitListener.onGameExit();
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
