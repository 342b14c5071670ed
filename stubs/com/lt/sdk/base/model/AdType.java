// Stand-in for the ad and payment SDK (not served by any registry): the kinds of ad.
package com.lt.sdk.base.model;

public enum AdType {
    Inters, Video
}
