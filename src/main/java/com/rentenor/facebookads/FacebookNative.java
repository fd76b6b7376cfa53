/*
 * Loads an Audience Network native ad and renders it with the SDK's template view inside an App
 * Inventor arrangement, coloured from five colour strings. LoadAd replaces any earlier NativeAd,
 * starts a load that caches all media, and hands the colours and the arrangement to the listener.
 * The colours are parsed, the view rendered and the arrangement's contents replaced only when
 * onAdLoaded fires, after which AdLoaded is raised. Errors from the SDK or from rendering arrive
 * as AdError. Clicks, impressions and finished media downloads have their own events.
 */
package com.rentenor.facebookads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.OnDestroyListener;

public class FacebookNative extends AndroidNonvisibleComponent {
    private final Activity activity;
    /**
     * Null until the first LoadAd; the form's destroy hook and each new load free the previous ad.
     */
    private NativeAd nativeAd;
    
    private boolean testMode = false;
    private String placementId = "";
    
    public FacebookNative(ComponentContainer container) {
        super(container.$form());
        this.activity = container.$context();
        container.$form().registerForOnDestroy(new OnDestroyListener() {
            @Override
            public void onDestroy() {
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
            }
        });
        new ExtensionProtector("FacebookAds");
    }
    
    public void TestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * True if the SDK-wide or this component's test flag is set; the prefix in LoadAd reads only
     * the component flag.
     */
    public boolean TestMode() {
        return AdSettings.isTestMode(this.activity) || this.testMode;
    }
    
    public void PlacementId(String placementId) {
        this.placementId = placementId;
    }
    
    public String PlacementId() {
        return this.placementId;
    }
    
    /**
     * The colour strings are not checked here; they are parsed only after the ad arrives, so a bad
     * one shows up later as AdError rather than failing this call.
     */
    public void LoadAd(HVArrangement layout, String backgroundColor, String titleColor, 
            String descriptionColor, String buttonColor, String buttonTextColor) {
        // In test mode the placement id is prefixed with a test ad type
        final String adPlacementId = this.testMode ? "IMG_16_9_APP_INSTALL#" + this.placementId : this.placementId;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(this.activity, adPlacementId);
        
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                AdClicked();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException otherwise; the catch turns that, or a rendering
                // failure, into AdError carrying the exception's message.
                try {
                    NativeAdViewAttributes nativeViewAttr = new NativeAdViewAttributes(activity)
                            .setBackgroundColor(Color.parseColor(backgroundColor))
                            .setTitleTextColor(Color.parseColor(titleColor))
                            .setDescriptionTextColor(Color.parseColor(descriptionColor))
                            .setButtonColor(Color.parseColor(buttonColor))
                            .setButtonTextColor(Color.parseColor(buttonTextColor));

                    View adView = NativeAdView.render(activity, (NativeAd) ad, nativeViewAttr);
                    // The arrangement is cleared only after rendering succeeds, so a failed render
                    // leaves whatever was shown before.
                    ViewGroup lt = (ViewGroup)layout.getView();
                    lt.removeAllViews();
                    lt.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                    AdLoaded();
                }
                catch (Exception e) {
                    AdError(e.getMessage());
                }
            }
            
            @Override
            public void onError(Ad ad, AdError adError) {
                AdError(adError.getErrorMessage());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                AdImpressionLogged();
            }
            
            @Override
            public void onMediaDownloaded(Ad ad) {
                AdMediaDownloaded();
            }
        };
        
        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media, and onMediaDownloaded
        // reports when that is done.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(listener)
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .build());
    }
    
    public void AdLoaded() {
        EventDispatcher.dispatchEvent(this, "AdLoaded");
    }
    
    public void AdMediaDownloaded() {
        EventDispatcher.dispatchEvent(this, "AdMediaDownloaded");
    }
    
    public void AdError(String error) {
       EventDispatcher.dispatchEvent(this, "AdError", error);
    }
    
    public void AdClicked() {
        EventDispatcher.dispatchEvent(this, "AdClicked");
    }
    
    public void AdImpressionLogged() {
        EventDispatcher.dispatchEvent(this, "AdImpressionLogged");
    }
}
