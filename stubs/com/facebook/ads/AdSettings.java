// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The SDK-wide settings. Each change is written to the Android log under the tag AdSettings. */
public final class AdSettings {
    private static final String TAG = "AdSettings";
    private static final List<String> testDevices = new ArrayList<>();
    private static boolean testMode;
    private static boolean debugBuild;
    private static boolean sdkDebugger;
    private static boolean videoAutoplay;

    private AdSettings() {
    }

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
        Log.i(TAG, "test mode: " + testMode);
    }

    public static boolean isTestMode(Context context) {
        return testMode;
    }

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
        Log.i(TAG, "test devices: " + testDevices);
    }

    public static void addTestDevices(Collection<String> deviceIds) {
        testDevices.addAll(deviceIds);
        Log.i(TAG, "test devices: " + testDevices);
    }

    public static void clearTestDevices() {
        testDevices.clear();
        Log.i(TAG, "test devices: " + testDevices);
    }

    public static void setDebugBuild(boolean debugBuild) {
        AdSettings.debugBuild = debugBuild;
        Log.i(TAG, "debug build: " + debugBuild);
    }

    public static void turnOnSDKDebugger(Context context) {
        sdkDebugger = true;
        Log.i(TAG, "SDK debugger: " + sdkDebugger);
    }

    public static void setVideoAutoplay(boolean videoAutoplay) {
        AdSettings.videoAutoplay = videoAutoplay;
        Log.i(TAG, "video autoplay: " + videoAutoplay);
    }

    public static boolean isVideoAutoplay() {
        return videoAutoplay;
    }
}
