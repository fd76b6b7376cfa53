/*
 * Loads an Audience Network native banner and renders it inside an App Inventor arrangement, using
 * the SDK's banner template in one of three heights and colours taken from five colour strings.
 * LoadAd replaces any earlier NativeBannerAd and starts the load. The listener keeps the colours,
 * the height choice and the arrangement until onAdLoaded, which parses the colours, renders the
 * view, swaps it into the arrangement and raises AdLoaded. Any exception in those steps becomes
 * AdError, as does any SDK error. Clicks, impressions and media downloads are passed on as events,
 * and the form's destroy hook frees the current ad.
 */
package com.rentenor.facebookads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.OnDestroyListener;
import com.rentenor.facebookads.helpers.JewelFBNativeBannerType;

public class FacebookNativeBanner extends AndroidNonvisibleComponent {
    private final Activity activity;
    /**
     * One ad at a time: null before the first LoadAd, then destroyed and replaced by each later
     * one.
     */
    private NativeBannerAd nativeBannerAd;
    
    private boolean testMode = false;
    private String placementId = "";
    
    public FacebookNativeBanner(ComponentContainer container) {
        super(container.$form());
        this.activity = container.$context();
        container.$form().registerForOnDestroy(new OnDestroyListener() {
            @Override
            public void onDestroy() {
                if (nativeBannerAd != null) {
                    nativeBannerAd.destroy();
                }
            }
        });
        new ExtensionProtector("FacebookAds");
    }
    
    public void TestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public boolean TestMode() {
        // True if the SDK-wide flag or the component's own flag is set; the id prefix in LoadAd
        // depends on the component flag alone.
        return AdSettings.isTestMode(this.activity) || this.testMode;
    }
    
    public void PlacementId(String placementId) {
        this.placementId = placementId;
    }
    
    public String PlacementId() {
        return this.placementId;
    }
    
    /**
     * Nothing here checks the colours or the type; both are used only inside onAdLoaded, so any
     * problem surfaces as AdError after the load has succeeded.
     */
    public void LoadAd(HVArrangement layout, String backgroundColor, String titleColor, 
            String descriptionColor, String buttonColor, String buttonTextColor, 
            JewelFBNativeBannerType bannerType) {
        // In test mode the placement id is prefixed with a test ad type
        final String adPlacementId = this.testMode ? "IMG_16_9_APP_INSTALL#" + this.placementId : this.placementId;
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        nativeBannerAd = new NativeBannerAd(this.activity, adPlacementId);
        
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                AdClicked();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // A colour string that Color.parseColor rejects, for example "red-ish", throws
                    // IllegalArgumentException and lands in the catch below, so nothing is
                    // rendered and the arrangement keeps its old content.
                    NativeAdViewAttributes nativeViewAttr = new NativeAdViewAttributes(activity)
                            .setBackgroundColor(Color.parseColor(backgroundColor))
                            .setTitleTextColor(Color.parseColor(titleColor))
                            .setDescriptionTextColor(Color.parseColor(descriptionColor))
                            .setButtonColor(Color.parseColor(buttonColor))
                            .setButtonTextColor(Color.parseColor(buttonTextColor));

                    View adView = NativeBannerAdView.render(activity, (NativeBannerAd) ad, 
                            getNativeBannerType(bannerType), nativeViewAttr);
                    ViewGroup lt = (ViewGroup)layout.getView();
                    // Cleared only once rendering has worked, so the old content stays on screen
                    // if anything above throws.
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
        
        // Unlike the native ad loader, this sets no media cache flag, so the SDK's default caching
        // applies.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Maps the block's choice to a template height: Standard to 50, Medium to 100 and Large to
     * 120. The starting value of 50 is returned for any choice that none of the cases names.
     */
    private NativeBannerAdView.Type getNativeBannerType(JewelFBNativeBannerType bannerType) {
        NativeBannerAdView.Type type = NativeBannerAdView.Type.HEIGHT_50;
        switch (bannerType) {
            case Standard:
                type = NativeBannerAdView.Type.HEIGHT_50;
                break;
                
            case Medium:
                type = NativeBannerAdView.Type.HEIGHT_100;
                break;
                
            case Large:
                type = NativeBannerAdView.Type.HEIGHT_120;
                break;
        }
        return type;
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
