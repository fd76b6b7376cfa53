/*
 * Runs the ad components end to end. main starts the single JUnit test, which builds the Screen
 * activity, drains the main Looper so that posted loads and shows finish, then tears the activity
 * down. Screen only configures its components in onCreate and calls Initialize. All later steps
 * come from dispatchEvent: InitializeSuccess starts the five loads, and the AdLoaded of the
 * interstitial or of the rewarded ad shows that ad.
 */
package com.rentenor.facebookads.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;
import com.rentenor.facebookads.FacebookBanner;
import com.rentenor.facebookads.FacebookInterstitial;
import com.rentenor.facebookads.FacebookNative;
import com.rentenor.facebookads.FacebookNativeBanner;
import com.rentenor.facebookads.FacebookRewarded;
import com.rentenor.facebookads.FacebookSdk;
import com.rentenor.facebookads.helpers.JewelFBBannerSize;
import com.rentenor.facebookads.helpers.JewelFBNativeBannerType;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Does App Inventor's part for the extension: a screen with three arrangements and the six
 * components, which initializes the SDK, loads the five ads, shows the interstitial and the
 * rewarded video, prints each event and closes. Robolectric is its Android host.
 * Run it with: mvn -q test-compile exec:exec -Dplacement=PLACEMENT_ID
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Runs the test through JUnit directly so the class can be started as a program, printing each
     * failure's trace to stderr.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Example.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when every test passed and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        // setup() takes the activity through create, start and resume, so placement ids are set
        // and Initialize has been called when this returns.
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        // Runs the tasks queued on the main Looper, including tasks queued while it runs, such as
        // the ends of the loads and the shows they trigger.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        // Ending the activity this way is also how the ad tests close a screen, after which its
        // ads report themselves invalidated.
        screen.pause().stop().destroy();
    }

    public static class Screen extends Form {
        private HVArrangement bannerArrangement;
        private HVArrangement nativeArrangement;
        private HVArrangement nativeBannerArrangement;
        private FacebookSdk sdk;
        private FacebookBanner banner;
        private FacebookInterstitial interstitial;
        private FacebookNative nativeAd;
        private FacebookNativeBanner nativeBanner;
        private FacebookRewarded rewarded;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            bannerArrangement = new HVArrangement(this);
            nativeArrangement = new HVArrangement(this);
            nativeBannerArrangement = new HVArrangement(this);
            sdk = new FacebookSdk(this);
            banner = new FacebookBanner(this);
            interstitial = new FacebookInterstitial(this);
            nativeAd = new FacebookNative(this);
            nativeBanner = new FacebookNativeBanner(this);
            rewarded = new FacebookRewarded(this);

            // With no -Dplacement the id is empty; the tests show that an empty id ends a load in
            // AdError "No placement id was given", so nothing is shown then.
            String placementId = System.getProperty("placement", "");
            banner.PlacementId(placementId);
            // Test mode puts a test ad type before the id, as IMG_16_9_APP_INSTALL#123 in the
            // banner test shows.
            banner.TestMode(true);
            interstitial.PlacementId(placementId);
            interstitial.TestMode(true);
            nativeAd.PlacementId(placementId);
            nativeAd.TestMode(true);
            nativeBanner.PlacementId(placementId);
            nativeBanner.TestMode(true);
            rewarded.PlacementId(placementId);
            rewarded.TestMode(true);
            // Initialize comes last because InitializeSuccess can be dispatched before this call
            // returns (FacebookSdkTest sees the event without idling), and its handler uses every
            // component.
            sdk.Initialize();
        }

        /**
         * Every component event passes through here and is printed as "Class.Event arg ...", e.g.
         * "FacebookSdk.InitializeSuccess true Initialized for" and the package name.
         */
        @Override
        public boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName,
                Object... args) {
            StringBuilder line = new StringBuilder(component.getClass().getSimpleName())
                    .append('.').append(eventName);
            for (Object arg : args) {
                line.append(' ').append(arg);
            }
            System.out.println(line);

            // The loads wait for the SDK's success event, so none starts before initialization.
            if (component == sdk && eventName.equals("InitializeSuccess")) {
                banner.LoadAd(bannerArrangement, JewelFBBannerSize.Standard);
                interstitial.LoadAd();
                nativeAd.LoadAd(nativeArrangement, "#FFFFFF", "#000000", "#555555", "#1877F2",
                        "#FFFFFF");
                nativeBanner.LoadAd(nativeBannerArrangement, "#FFFFFF", "#000000", "#555555",
                        "#1877F2", "#FFFFFF", JewelFBNativeBannerType.Medium);
                rewarded.LoadAd();
            } else if (component == interstitial && eventName.equals("AdLoaded")) {
                interstitial.ShowAd();
            } else if (component == rewarded && eventName.equals("AdLoaded")) {
                rewarded.ShowAd();
            }
            // Every event is reported as handled.
            return true;
        }
    }
}
