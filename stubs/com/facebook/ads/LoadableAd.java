// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

/** What every ad but the banner view shares: its load and its release. */
abstract class LoadableAd<L extends AdListener> implements Ad {
    final AdLoad<L> load;

    LoadableAd(String placementId) {
        load = new AdLoad<>(this, placementId);
    }

    public LoadAdConfig<L> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        load.start(config, null);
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
