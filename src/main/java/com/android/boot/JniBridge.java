/*
 * Lists every call the game's native code can make into Java. Most calls take a string and return
 * nothing. isAdReady and isDrop answer with a boolean, and a few carry a second value, such as an
 * int or a title and message. The activity methods driven in the tests carry these signatures.
 */
package com.android.boot;

/**
 * The calls that the game's native side makes on the object handed to it by registerCallBack.
 */
public interface JniBridge {

    void onJniCallVideo(String str);

    boolean isAdReady(String str);

    void onJniCallMsg(String str, int jifen);

    void onJniCallCloseMsg(String str);

    void onJniCallPlaque(String str, int jifen);

    void onJniCall(String s);

    void onJavaIap(String value);

    void onJniMoreGame(String s);

    void onTJ(String funcName, String str);

    void onToast(String str);

    boolean isDrop(String str);

    void openPrivacy(String str);

    void openEmail(String str);

    void openMusic(String str);

    void ChangeBanner(String str);

    void callJavaSuiJiAD(String str);

    void callJavaChargeResult(String result, int couponPrices);

    void callJavaCDKey(String cdkey);

    void callJavaUserID(String str);

    void callJavashowTipDialog(String title, String message);
}
