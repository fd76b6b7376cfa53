/*
 * Sets up the Audience Network SDK for the ad components and exposes its global settings to
 * blocks. Initialize starts SDK setup and reports the result through InitializeSuccess. Test
 * devices, test mode, debug build and video autoplay are written straight into AdSettings, so they
 * apply SDK-wide rather than to one component.
 */
package com.rentenor.facebookads;

import android.app.Activity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.ArrayList;
import java.util.List;

public class FacebookSdk extends AndroidNonvisibleComponent {
    private final Activity activity;
    
    private boolean testMode = false;
    private boolean isDebug = false;
    
    public FacebookSdk(ComponentContainer container) {
        super(container.$form());
        this.activity = container.$context();
        new ExtensionProtector("FacebookAds");
    }
    
    public void Initialize() {
        // If the SDK is already set up, the event fires at once with true and a fixed message;
        // otherwise it fires later from the init callback with the SDK's own result.
        if (!IsInitialized()) {
            AudienceNetworkAds.buildInitSettings(this.activity)
                    .withInitListener(new AudienceNetworkAds.InitListener() {
                @Override
                public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                    InitializeSuccess(initResult.isSuccess(), initResult.getMessage());
                }
            }).initialize();
        }
        else {
            InitializeSuccess(true, "Sdk is already initialized!");
        }
    }
    
    public boolean IsInitialized() {
        return AudienceNetworkAds.isInitialized(this.activity);
    }
    
    public void InitializeSuccess(boolean success, String message) {
        EventDispatcher.dispatchEvent(this, "InitializeSuccess", success, message);
    }
    
    public void ClearTestDevices() {
        AdSettings.clearTestDevices();
    }
    
    // Accepts a single id, a comma separated string of ids, or a list of ids
    public void TestDeviceId(Object devices) {
        List<String> list = new ArrayList<>();
        // A string containing commas is split on them and each part trimmed, so "abc, def" becomes
        // [abc, def]. A string without a comma is added untrimmed, an empty string is ignored, and
        // any type other than a string or a list does nothing.
        if (devices instanceof String) {
            if (!devices.toString().isEmpty()) {
                if (devices.toString().contains(",")) {
                    String[] ids = ((String)devices).split(",");
                    for (String id : ids) {
                        list.add(id.trim());
                    }
                    AdSettings.addTestDevices(list);
                }
                else {
                    AdSettings.addTestDevice(devices.toString());
                }
            }
        }
        else if (devices instanceof YailList) {
            for (String id : ((YailList)devices).toStringArray()) {
                list.add(id.trim());
            }
            AdSettings.addTestDevices(list);
        }
    }
    
    /**
     * Stores the flag locally and also sets it in AdSettings, unlike the ad components' own
     * TestMode setters, which only store it.
     */
    public void TestMode(boolean testMode) {
        this.testMode = testMode;
        AdSettings.setTestMode(testMode);
    }

    public boolean IsTestMode() {
        return AdSettings.isTestMode(this.activity) || this.testMode;
    }
    
    public void DebugBuild(boolean isDebug) {
        // The SDK debugger is only ever turned on here; passing false updates both flags but makes
        // no call to turn the debugger off.
        this.isDebug = isDebug;
        AdSettings.setDebugBuild(isDebug);
        if (isDebug) {
            AdSettings.turnOnSDKDebugger(this.activity);
        }
    }

    /**
     * Reports the last value passed to DebugBuild, or false before any call; it is not read back
     * from the SDK.
     */
    public boolean IsDebugBuild() {
        return this.isDebug;
    }
    
    public void VideoAutoplay(boolean videoAutoplay) {
        AdSettings.setVideoAutoplay(videoAutoplay);
    }
    
    public boolean IsVideoAutoplay() {
        return AdSettings.isVideoAutoplay();
    }
}
