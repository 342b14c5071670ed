// Stand-in for the ad and payment SDK (not served by any registry): its account and payment callbacks.
package com.lt.sdk.base.listener;

import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.verify.UToken;

public interface ISDKListener {
    void onInitResult(int code, String message);

    void onLoginResult(int code, UserInfo userInfo);

    void onPayResult(int code, String msg);

    void onRedeemResult(String msg);

    void onSwitchAccount(UToken uToken);

    void onLogout();

    void onResult(int resultCode, String desc);
}
