/*
 * Checks the SDK-wide settings through FacebookSdk on a recording screen. Each setting change is
 * read back from the last Android log line tagged AdSettings or from the component's getters.
 * Because these settings are static, ScreenTestBase resets test mode and the test devices before
 * each test. The last test checks that ExtensionProtector refuses a name whose package does not
 * match.
 */
package com.rentenor.facebookads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.appinventor.components.runtime.util.YailList;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

public class FacebookSdkTest extends ScreenTestBase {
    /** The last settings that the SDK logged. */
    private String lastSetting() {
        // Fails if nothing has been logged under the tag yet.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdSettings");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void initializeAnswersOnceThenSaysAlreadyInitialized() {
        FacebookSdk sdk = new FacebookSdk(screen);
        assertFalse(sdk.IsInitialized());
        sdk.Initialize();
        assertTrue(sdk.IsInitialized());
        sdk.Initialize();
        // A second Initialize still raises InitializeSuccess with true, but with the message "Sdk
        // is already initialized!".
        assertEquals(Arrays.asList(
                "FacebookSdk.InitializeSuccess true Initialized for " + screen.getPackageName(),
                "FacebookSdk.InitializeSuccess true Sdk is already initialized!"), events());
    }

    @Test
    public void testDeviceIdSplitsCommaSeparatedIdsAndPassesASingleIdUntrimmed() {
        FacebookSdk sdk = new FacebookSdk(screen);
        // A comma-separated string is split and each id trimmed: "a, b ,c" gives [a, b, c], and
        // "a,,b" keeps the empty id between the commas.
        sdk.TestDeviceId("a, b ,c");
        assertEquals("test devices: [a, b, c]", lastSetting());
        // Devices accumulate across calls, so they are cleared between cases.
        sdk.ClearTestDevices();
        sdk.TestDeviceId("a,,b");
        assertEquals("test devices: [a, , b]", lastSetting());
        sdk.ClearTestDevices();
        assertEquals("test devices: []", lastSetting());
        // Without a comma the string is added as is, so " x " keeps its spaces.
        sdk.TestDeviceId(" x ");
        assertEquals("test devices: [ x ]", lastSetting());
    }

    @Test
    public void testDeviceIdTrimsAListAndIgnoresEmptyStringsAndNumbers() {
        FacebookSdk sdk = new FacebookSdk(screen);
        // List items are trimmed, so " p " becomes p.
        sdk.TestDeviceId(new YailList(Arrays.asList(" p ", "q")));
        assertEquals("test devices: [p, q]", lastSetting());
        int logged = ShadowLog.getLogsForTag("AdSettings").size();
        sdk.TestDeviceId("");
        sdk.TestDeviceId(5);
        // Neither the empty string nor the number added a log line, so neither reached the device
        // list.
        assertEquals(logged, ShadowLog.getLogsForTag("AdSettings").size());
    }

    @Test
    public void testModeIsSdkWideAndReadByEveryAdComponent() {
        FacebookSdk sdk = new FacebookSdk(screen);
        FacebookBanner banner = new FacebookBanner(screen);
        FacebookInterstitial interstitial = new FacebookInterstitial(screen);
        FacebookNative nativeAd = new FacebookNative(screen);
        FacebookNativeBanner nativeBanner = new FacebookNativeBanner(screen);
        FacebookRewarded rewarded = new FacebookRewarded(screen);
        assertFalse(sdk.IsTestMode() || banner.TestMode());
        // Setting test mode on FacebookSdk is seen through the TestMode getter of every ad
        // component.
        sdk.TestMode(true);
        assertTrue(sdk.IsTestMode());
        assertTrue(banner.TestMode() && interstitial.TestMode() && nativeAd.TestMode()
                && nativeBanner.TestMode() && rewarded.TestMode());
        sdk.TestMode(false);
        assertFalse(sdk.IsTestMode() || rewarded.TestMode());
    }

    @Test
    public void debugBuildTurnsTheSdkDebuggerOn() {
        FacebookSdk sdk = new FacebookSdk(screen);
        sdk.DebugBuild(true);
        assertTrue(sdk.IsDebugBuild());
        // DebugBuild(true) ends by turning on the SDK debugger; DebugBuild(false) only logs the
        // debug build flag.
        assertEquals("SDK debugger: true", lastSetting());
        sdk.DebugBuild(false);
        assertFalse(sdk.IsDebugBuild());
        assertEquals("debug build: false", lastSetting());
    }

    @Test
    public void videoAutoplayReachesTheSdk() {
        FacebookSdk sdk = new FacebookSdk(screen);
        sdk.VideoAutoplay(true);
        assertTrue(sdk.IsVideoAutoplay());
        sdk.VideoAutoplay(false);
        assertFalse(sdk.IsVideoAutoplay());
    }

    @Test
    public void extensionRefusesToRunUnderAnotherName() {
        // The expected package is com.rentenor.otherads, which differs from the package
        // ExtensionProtector is in, so construction throws.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> new ExtensionProtector("OtherAds"));
        assertTrue(e.getMessage().contains("OtherAds"));
    }
}
