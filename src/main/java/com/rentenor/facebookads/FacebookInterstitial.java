/*
 * Loads and shows a full-screen Audience Network interstitial and forwards its callbacks as App
 * Inventor events. LoadAd builds a new InterstitialAd from the placement id and test flag,
 * destroying any earlier one, and starts an asynchronous load. The listener raises AdLoaded or
 * AdError, and then AdDisplayed, AdClicked, AdImpression and AdDismissed as the ad is used. ShowAd
 * needs a finished load, and blocks can check this first with IsAdLoaded and IsAdInvalidated. The
 * form's destroy hook frees the single ad held in interstitialAd.
 */
package com.rentenor.facebookads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.OnDestroyListener;

public class FacebookInterstitial extends AndroidNonvisibleComponent {
    private final Activity activity;
    /**
     * Null until the first LoadAd; each later load destroys and replaces it.
     */
    private InterstitialAd interstitialAd;
    
    private boolean testMode = false;
    private String placementId = "";
    
    public FacebookInterstitial(ComponentContainer container) {
        super(container.$form());
        this.activity = container.$context();
        container.$form().registerForOnDestroy(new OnDestroyListener() {
            @Override
            public void onDestroy() {
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
            }
        });
        new ExtensionProtector("FacebookAds");
    }
    
    public void TestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * Reports test mode if the SDK-wide flag or this component's flag is set; only the component
     * flag affects the id prefix in LoadAd.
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
    
    public void LoadAd() {
        // In test mode the placement id is prefixed with a test ad type
        final String adPlacementId = this.testMode ? "PLAYABLE#" + this.placementId : this.placementId;
        // Only one interstitial lives at a time, so a reload discards an ad that was loaded but
        // not yet shown.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this.activity, adPlacementId);
        
        InterstitialAdListener listener = new InterstitialAdListener() {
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
            
            @Override
            public void onInterstitialDismissed(Ad ad) {
                AdDismissed();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                AdDisplayed();
            }
        };
        
        // The load is asynchronous; if ShowAd is called before onAdLoaded fires, it finds
        // isAdLoaded false and reports an error.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }
    
    /**
     * Before LoadAd there is no ad, and both checks answer false.
     */
    public boolean IsAdLoaded() {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }
    
    public boolean IsAdInvalidated() {
        return interstitialAd != null && interstitialAd.isAdInvalidated();
    }
    
    public void ShowAd() {
        // If any of the three checks fails, AdError is raised in place of show, so blocks get one
        // event whether the ad was never requested, is still loading or has gone stale.
        if (interstitialAd == null || !interstitialAd.isAdLoaded() 
                || interstitialAd.isAdInvalidated()) {
            AdError("Ad is not loaded or invalid!");
        }
        else {
            interstitialAd.show();
        }
    }
    
    public void AdLoaded() {
        EventDispatcher.dispatchEvent(this, "AdLoaded");
    }
    
    public void AdClicked() {
        EventDispatcher.dispatchEvent(this, "AdClicked");
    }
    
    public void AdDismissed() {
        EventDispatcher.dispatchEvent(this, "AdDismissed");
    }
    
    public void AdDisplayed() {
        EventDispatcher.dispatchEvent(this, "AdDisplayed");
    }

    public void AdError(String error) {
       EventDispatcher.dispatchEvent(this, "AdError", error);
    }
    
    public void AdImpression() {
        EventDispatcher.dispatchEvent(this, "AdImpression");
    }
}
