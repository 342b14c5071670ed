// Stand-in for the ad and payment SDK (not served by any registry): what an ad result is about.
package com.lt.sdk.base.model;

public class AdParams {
    private final AdType type;
    private final boolean reward;

    public AdParams(AdType type, boolean reward) {
        this.type = type;
        this.reward = reward;
    }

    public AdType getType() {
        return type;
    }

    public boolean isReward() {
        return reward;
    }
}
