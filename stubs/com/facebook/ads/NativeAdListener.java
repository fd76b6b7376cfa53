// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

/** Also told when the ad's media has been downloaded. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
