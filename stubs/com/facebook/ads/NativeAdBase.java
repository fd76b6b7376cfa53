// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

/** A native ad: loaded first, then rendered into a view by NativeAdView or NativeBannerAdView. */
public abstract class NativeAdBase extends LoadableAd<NativeAdListener> {
    public enum MediaCacheFlag {
        NONE,
        ALL
    }

    NativeAdBase(String placementId) {
        super(placementId);
    }

    @Override
    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        load.start(config, () -> load.listener.onMediaDownloaded(this));
    }
}
