// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad, loaded first and shown later. */
public class InterstitialAd implements Ad {
    private final Context context;
    private final AdLoad<InterstitialAdListener> load;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        load = new AdLoad<>(this, placementId);
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        load.start(config, null);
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

    @Override
    public void destroy() {
        load.destroy();
    }

    @Override
    public boolean isAdInvalidated() {
        return load.destroyed;
    }
}
