// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

/** What an ad's loadAd takes: the listener that hears how the load ends. */
public final class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> withMediaCacheFlag(NativeAdBase.MediaCacheFlag flag) {
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
