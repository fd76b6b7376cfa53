// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen video, loaded first and shown later, that completes after its play time. */
public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    static final long PLAY_TIME_MS = 3000;

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean show() {
        RewardedVideoAdListener listener = load.listener;
        // Completes only while still on screen: closing the video or destroying the ad stops it.
        showFullScreen(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isShowing()) {
                listener.onRewardedVideoCompleted();
            }
        }, PLAY_TIME_MS), listener::onRewardedVideoClosed);
        return true;
    }
}
