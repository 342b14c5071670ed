// Stand-in for the ad and payment SDK (not served by any registry): its exit callback.
package com.lt.sdk.base.listener;

public interface IExitListener {
    void onGameExit();
}
