// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

/** Told how a load ends and what the user does with the ad. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
