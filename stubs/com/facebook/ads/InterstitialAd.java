// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad, loaded first and shown later. */
public class InterstitialAd extends LoadableAd<InterstitialAdListener> {
    private final Context context;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
        this.context = context;
    }

    public boolean isAdLoaded() {
        return load.loaded;
    }

    public boolean show() {
        InterstitialAdListener listener = load.listener;
        load.showFullScreen(context, () -> listener.onInterstitialDisplayed(this),
                () -> listener.onInterstitialDismissed(this));
        return true;
    }
}
