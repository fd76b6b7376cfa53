// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** The load, state and release that every ad of this stand-in shares. */
final class AdLoad<L extends AdListener> {
    private final Ad ad;
    final String placementId;
    L listener;
    boolean loaded;
    boolean destroyed;

    AdLoad(Ad ad, String placementId) {
        this.ad = ad;
        this.placementId = placementId;
    }

    /**
     * Ends later on the main thread, as a load from the ad servers does: in onError when no
     * placement id was given (a test ad type may stand before it, as in TYPE#id), otherwise in
     * onAdLoaded, after which afterLoaded, if any, runs.
     */
    void start(LoadAdConfig<L> config, Runnable afterLoaded) {
        listener = config.listener;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (placementId.substring(placementId.indexOf('#') + 1).isEmpty()) {
                listener.onError(ad, new AdError("No placement id was given"));
                return;
            }
            loaded = true;
            listener.onAdLoaded(ad);
            if (afterLoaded != null) {
                afterLoaded.run();
            }
        });
    }

    void impression() {
        if (!destroyed) {
            listener.onLoggingImpression(ad);
        }
    }

    void click() {
        if (!destroyed) {
            listener.onAdClicked(ad);
        }
    }

    void destroy() {
        destroyed = true;
        loaded = false;
    }
}
