// Stand-in for the ad and payment SDK (not served by any registry): its ad result callback.
package com.lt.sdk.base.listener;

import com.lt.sdk.base.model.AdParams;

public interface IAdListener {
    void onResult(int resultCode, AdParams adParams);
}
