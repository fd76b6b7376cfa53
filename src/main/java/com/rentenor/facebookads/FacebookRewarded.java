/*
 * Loads and shows an Audience Network rewarded video and forwards its callbacks as App Inventor
 * events. LoadAd creates a fresh RewardedVideoAd for the current placement id and test flag,
 * destroying any earlier one, and starts an asynchronous load whose listener raises AdLoaded or
 * AdError. Once the video has loaded, ShowAd plays it. The listener then reports the impression,
 * clicks, the end of the video and its closing. IsAdLoaded and IsAdInvalidated read the same
 * single ad that the form's destroy hook frees.
 */
package com.rentenor.facebookads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.OnDestroyListener;

public class FacebookRewarded extends AndroidNonvisibleComponent {
    private final Activity activity;
    /**
     * Null until the first LoadAd; each reload destroys the previous ad, even one that was loaded
     * and never shown.
     */
    private RewardedVideoAd rewardedAd;
    
    private boolean testMode = false;
    private String placementId = "";
    
    public FacebookRewarded(ComponentContainer container) {
        super(container.$form());
        this.activity = container.$context();
        container.$form().registerForOnDestroy(new OnDestroyListener() {
            @Override
            public void onDestroy() {
                if (rewardedAd != null) {
                    rewardedAd.destroy();
                }
            }
        });
        new ExtensionProtector("FacebookAds");
    }
    
    public void TestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public boolean TestMode() {
        // True if the SDK-wide flag or the component's own flag is set; the prefix in LoadAd
        // follows the component flag only.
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
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
        // The test flag and placement id are read at this call, so changing them later affects
        // only the next LoadAd.
        rewardedAd = new RewardedVideoAd(this.activity, adPlacementId);
        
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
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
            
            // Completion and closing come through separate callbacks and become separate events,
            // so blocks can act on one without the other.
            @Override
            public void onRewardedVideoCompleted() {
                AdVideoCompleted();
            }

            @Override
            public void onRewardedVideoClosed() {
                AdVideoClosed();
            }
        };
        
        rewardedAd.loadAd(rewardedAd.buildLoadAdConfig().withAdListener(listener).build());
    }
    
    /**
     * Before LoadAd rewardedAd is null, and both checks answer false.
     */
    public boolean IsAdLoaded() {
        return rewardedAd != null && rewardedAd.isAdLoaded();
    }
    
    public boolean IsAdInvalidated() {
        return rewardedAd != null && rewardedAd.isAdInvalidated();
    }
    
    public void ShowAd() {
        // The null test comes first so that no SDK call is made before a LoadAd; if any check
        // fails, AdError is raised in place of showing.
        if (rewardedAd == null || !rewardedAd.isAdLoaded() 
                || rewardedAd.isAdInvalidated()) {
            AdError("Ad is not loaded or invalid!");
        }
        else {
            rewardedAd.show();
        }
    }
    
    public void AdLoaded() {
        EventDispatcher.dispatchEvent(this, "AdLoaded");
    }
    
    public void AdError(String error) {
       EventDispatcher.dispatchEvent(this, "AdError", error);
    }
    
    public void AdClicked() {
        EventDispatcher.dispatchEvent(this, "AdClicked");
    }
    
    public void AdImpression() {
        EventDispatcher.dispatchEvent(this, "AdImpression");
    }
    
    public void AdVideoCompleted() {
        EventDispatcher.dispatchEvent(this, "AdVideoCompleted");
    }
    
    public void AdVideoClosed() {
        EventDispatcher.dispatchEvent(this, "AdVideoClosed");
    }
}
