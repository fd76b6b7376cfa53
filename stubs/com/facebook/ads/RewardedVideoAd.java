// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen video, loaded first and shown later, that completes after its play time. */
public class RewardedVideoAd extends LoadableAd<RewardedVideoAdListener> {
    static final long PLAY_TIME_MS = 3000;

    private final Context context;

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
        this.context = context;
    }

    public boolean isAdLoaded() {
        return load.loaded;
    }

    public boolean show() {
        RewardedVideoAdListener listener = load.listener;
        load.showFullScreen(context, () -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (load.isShowing() && !load.destroyed) {
                listener.onRewardedVideoCompleted();
            }
        }, PLAY_TIME_MS), listener::onRewardedVideoClosed);
        return true;
    }
}
