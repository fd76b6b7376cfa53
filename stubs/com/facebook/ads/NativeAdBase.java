// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

import android.content.Context;

/** A native ad: loaded first, then rendered into a view by NativeAdView or NativeBannerAdView. */
public abstract class NativeAdBase implements Ad {
    final AdLoad<NativeAdListener> load;

    public enum MediaCacheFlag {
        NONE,
        ALL
    }

    NativeAdBase(Context context, String placementId) {
        load = new AdLoad<>(this, placementId);
    }

    public LoadAdConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        load.start(config, () -> load.listener.onMediaDownloaded(this));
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
