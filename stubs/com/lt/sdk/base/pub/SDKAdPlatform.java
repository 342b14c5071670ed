// Stand-in for the ad and payment SDK (not served by any registry): it shows no ads. One interstitial
// and one video are loaded at start; showing one uses it up, reports its end to every listener and
// loads the next of that kind 30 s later.
package com.lt.sdk.base.pub;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lt.sdk.base.listener.IAdListener;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.model.AdType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class SDKAdPlatform {
    private static final String TAG = "SDKAdPlatform";
    private static SDKAdPlatform instance;
    private final List<IAdListener> listeners = new ArrayList<>();
    private final Set<AdType> loaded = EnumSet.allOf(AdType.class);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SDKAdPlatform getInstance() {
        if (instance == null) {
            instance = new SDKAdPlatform();
        }
        return instance;
    }

    public void addAdListener(IAdListener listener) {
        listeners.add(listener);
    }

    public void showBanner(int position) {
        Log.i(TAG, "showBanner " + position);
    }

    public boolean getIntersFlag() {
        return loaded.contains(AdType.Inters);
    }

    public boolean getVideoFlag() {
        return loaded.contains(AdType.Video);
    }

    public void showInters() {
        show(AdType.Inters, 1002);
    }

    /** A video is always watched to its end, so it is reported with its reward. */
    public void showVideo() {
        show(AdType.Video, 1004);
    }

    private void show(final AdType type, int resultCode) {
        Log.i(TAG, "show" + type);
        loaded.remove(type);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded.add(type);
            }
        }, 30000);
        AdParams adParams = new AdParams(type, type == AdType.Video);
        for (IAdListener listener : listeners) {
            listener.onResult(resultCode, adParams);
        }
    }
}
