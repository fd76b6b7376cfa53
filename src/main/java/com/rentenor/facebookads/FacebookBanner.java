/*
 * Shows an Audience Network banner inside an App Inventor arrangement and turns the ad's callbacks
 * into App Inventor events. Blocks set the placement id and the test flag, and for a custom size
 * call CustomBanner, before calling LoadAd, which reads all of these at that moment. LoadAd
 * destroys any earlier banner, puts the new view into the arrangement and starts the load. The
 * listener then raises AdLoaded, AdError, AdClicked and AdImpression. The one live AdView is kept
 * in bannerAd, where the form's destroy hook and IsAdInvalidated can reach it.
 */
package com.rentenor.facebookads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.OnDestroyListener;
import com.rentenor.facebookads.helpers.JewelFBBannerSize;

public class FacebookBanner extends AndroidNonvisibleComponent {
    private final Activity activity;
    /**
     * The only live banner: null until the first LoadAd and replaced by each later one.
     */
    private AdView bannerAd;
    
    private boolean testMode = false;
    private String placementId = "";
    
    /**
     * Size used when LoadAd is given Custom; it stays the 50-high banner until CustomBanner stores
     * another.
     */
    private AdSize adSize = AdSize.BANNER_HEIGHT_50;
    
    public FacebookBanner(ComponentContainer container) {
        super(container.$form());
        this.activity = container.$context();
        // Frees the banner when the form goes away; the null check covers a form closed before any
        // LoadAd.
        container.$form().registerForOnDestroy(new OnDestroyListener() {
            @Override
            public void onDestroy() {
                if (bannerAd != null) {
                    bannerAd.destroy();
                }
            }
        });
        new ExtensionProtector("FacebookAds");
    }
    
    public void TestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * True if either the SDK-wide test flag or this component's own flag is set, but the id prefix
     * in LoadAd looks only at the component flag.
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
     * Stores the size now and returns Custom so the result can go straight into LoadAd; for
     * example, CustomBanner(320, 100) followed by LoadAd(layout, Custom) asks for a 320 by 100
     * banner.
     */
    public JewelFBBannerSize CustomBanner(int width, int height) {
        this.adSize = AdSize.fromWidthAndHeight(width, height);
        return JewelFBBannerSize.Custom;
    }
    
    public void LoadAd(HVArrangement layout, JewelFBBannerSize adSize) {
        // In test mode the placement id is prefixed with a test ad type
        final String adPlacementId = this.testMode ? "IMG_16_9_APP_INSTALL#" + this.placementId : this.placementId;
        // Destroying the old banner first keeps a single live ad per component, so repeated loads
        // don't leave earlier ones running.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = new AdView(this.activity, adPlacementId, getAdSize(adSize));
        
        ViewGroup lt = (ViewGroup)layout.getView();
        // Clears everything in the arrangement, not just an earlier banner, and adds the new view
        // before it has loaded, so the space is taken while the request runs.
        lt.removeAllViews();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lt.addView(bannerAd, lp);
        
        AdListener listener = new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                AdClicked();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdLoaded();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdError(adError.getErrorMessage());
            }
            
            @Override
            public void onLoggingImpression(Ad ad) {
                AdImpression();
            }
        };
        
        // Starts the request; results come back later through the listener, not as a return value.
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Maps the block's size choice to an SDK size: Full uses the interstitial size, and Custom
     * uses whatever CustomBanner last stored.
     */
    private AdSize getAdSize(JewelFBBannerSize adSize) {
        AdSize as = AdSize.BANNER_HEIGHT_50;
        switch (adSize) {
            case Standard:
                as = AdSize.BANNER_HEIGHT_50;
                break;
                
            case Large:
                as = AdSize.BANNER_HEIGHT_90;
                break;
                
            case MediumRectangle:
                as = AdSize.RECTANGLE_HEIGHT_250;
                break;
                
            case Full:
                as = AdSize.INTERSTITIAL;
                break;
                
            case Custom:
                as = this.adSize;
                break;
        }
        return as;
    }
    
    /**
     * Before LoadAd bannerAd is null, and the answer is false.
     */
    public boolean IsAdInvalidated() {
        return bannerAd != null && bannerAd.isAdInvalidated();
    }
    
    public void AdLoaded() {
        EventDispatcher.dispatchEvent(this, "AdLoaded");
    }
    
    public void AdImpression() {
        EventDispatcher.dispatchEvent(this, "AdImpression");
    }
    
    public void AdClicked() {
        EventDispatcher.dispatchEvent(this, "AdClicked");
    }

    public void AdError(String error) {
       EventDispatcher.dispatchEvent(this, "AdError", error);
    }
}
