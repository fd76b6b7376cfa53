/*
 * Checks the five ad components on a screen that records events. Each test creates components,
 * sets placement ids, calls LoadAd and then calls idle, because loads end only in tasks on the
 * main Looper. It then inspects the views placed in the arrangement or the dialog of a shown
 * full-screen ad, and compares the recorded events. events() also clears what it returns, so each
 * comparison sees only the events raised since the previous call.
 */
package com.rentenor.facebookads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.HVArrangement;
import com.rentenor.facebookads.helpers.JewelFBBannerSize;
import com.rentenor.facebookads.helpers.JewelFBNativeBannerType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdComponentsTest extends ScreenTestBase {
    /**
     * The message ShowAd reports when no ad is ready.
     */
    private static final String NOT_LOADED = "Ad is not loaded or invalid!";

    /**
     * Fails the test unless the arrangement holds exactly one view, and returns that view.
     */
    private View onlyChild(HVArrangement arrangement) {
        ViewGroup layout = (ViewGroup) arrangement.getView();
        assertEquals(1, layout.getChildCount());
        return layout.getChildAt(0);
    }

    /**
     * Loads into a fresh arrangement each time. The height is read without idling because the
     * banner view gets its minimum height when it is built; at Robolectric's default density of 1
     * the pixels equal the dp sizes, such as 50 for Standard.
     */
    private int bannerHeight(FacebookBanner banner, JewelFBBannerSize size) {
        HVArrangement arrangement = new HVArrangement(screen);
        banner.LoadAd(arrangement, size);
        return onlyChild(arrangement).getMinimumHeight();
    }

    /** What the dialog of the shown full-screen ad holds. */
    private TextView fullScreenContent() {
        // android.R.id.content is the frame that holds the dialog's content view; its first child
        // is the ad's TextView.
        return (TextView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Clicks the shown full-screen ad, then closes it. */
    private void clickAndClose() {
        fullScreenContent().performClick();
        ShadowDialog.getLatestDialog().dismiss();
        // Dismiss listeners are run through the main Looper, so AdDismissed or AdVideoClosed
        // arrives only after this idle.
        idle();
    }

    @Test
    public void bannerLoadsIntoTheArrangementWithItsTestPrefix() {
        HVArrangement arrangement = new HVArrangement(screen);
        FacebookBanner banner = new FacebookBanner(screen);
        assertFalse(banner.IsAdInvalidated());
        banner.PlacementId("123");
        banner.TestMode(true);
        banner.LoadAd(arrangement, JewelFBBannerSize.Standard);
        // Without this idle the load stays pending and no child is added.
        idle();
        TextView ad = (TextView) onlyChild(arrangement);
        assertEquals("IMG_16_9_APP_INSTALL#123", ad.getText().toString());
        // 50 is the Standard size's height.
        assertEquals(50, ad.getMinimumHeight());
        ad.performClick();
        // AdImpression follows AdLoaded because the impression is posted once the load ends, and
        // the same idle runs it.
        assertEquals(Arrays.asList("FacebookBanner.AdLoaded", "FacebookBanner.AdImpression",
                "FacebookBanner.AdClicked"), events());
        assertFalse(banner.IsAdInvalidated());
    }

    @Test
    public void bannerSizesMapToHeightsAndCustomFallsBackToStandard() {
        FacebookBanner banner = new FacebookBanner(screen);
        // Custom before any CustomBanner call gives 50, as Standard does; after CustomBanner(300,
        // 120) the returned size gives 120.
        assertEquals(50, bannerHeight(banner, JewelFBBannerSize.Custom));
        assertEquals(90, bannerHeight(banner, JewelFBBannerSize.Large));
        assertEquals(250, bannerHeight(banner, JewelFBBannerSize.MediumRectangle));
        assertEquals(120, bannerHeight(banner, banner.CustomBanner(300, 120)));
    }

    @Test
    public void interstitialLoadsThenShows() {
        FacebookInterstitial interstitial = new FacebookInterstitial(screen);
        assertFalse(interstitial.IsAdLoaded() || interstitial.IsAdInvalidated());
        interstitial.PlacementId("7");
        interstitial.TestMode(true);
        interstitial.LoadAd();
        // Still false right after LoadAd: the load ends only when the Looper runs.
        assertFalse(interstitial.IsAdLoaded());
        idle();
        assertTrue(interstitial.IsAdLoaded());
        interstitial.ShowAd();
        // The dialog's show listener runs on this idle, raising AdDisplayed and then AdImpression.
        idle();
        assertEquals("PLAYABLE#7", fullScreenContent().getText().toString());
        // Showing uses up the loaded ad; another LoadAd is needed before the next ShowAd.
        assertFalse(interstitial.IsAdLoaded());
        clickAndClose();
        assertEquals(Arrays.asList("FacebookInterstitial.AdLoaded",
                "FacebookInterstitial.AdDisplayed", "FacebookInterstitial.AdImpression",
                "FacebookInterstitial.AdClicked", "FacebookInterstitial.AdDismissed"), events());
        assertFalse(interstitial.IsAdInvalidated());
    }

    @Test
    public void rewardedVideoLoadsShowsAndCompletes() {
        FacebookRewarded rewarded = new FacebookRewarded(screen);
        assertFalse(rewarded.IsAdLoaded() || rewarded.IsAdInvalidated());
        rewarded.PlacementId("9");
        rewarded.LoadAd();
        idle();
        assertTrue(rewarded.IsAdLoaded());
        rewarded.ShowAd();
        idle();
        // Moves the main Looper's clock three seconds ahead so that a delayed task due by then
        // runs; AdVideoCompleted appears before AdClicked in the events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        clickAndClose();
        assertEquals(Arrays.asList("FacebookRewarded.AdLoaded", "FacebookRewarded.AdImpression",
                "FacebookRewarded.AdVideoCompleted", "FacebookRewarded.AdClicked",
                "FacebookRewarded.AdVideoClosed"), events());
        assertFalse(rewarded.IsAdInvalidated());
    }

    @Test
    public void emptyPlacementIdEndsInAdErrorAndShowAdRefusesAnAdNotLoaded() {
        FacebookBanner banner = new FacebookBanner(screen);
        FacebookInterstitial interstitial = new FacebookInterstitial(screen);
        FacebookRewarded rewarded = new FacebookRewarded(screen);
        // ShowAd with nothing loaded reports AdError at once, without any idle.
        interstitial.ShowAd();
        rewarded.ShowAd();
        assertEquals(Arrays.asList("FacebookInterstitial.AdError " + NOT_LOADED,
                "FacebookRewarded.AdError " + NOT_LOADED), events());
        // No PlacementId was set, so each load ends in AdError after the idle, in the order the
        // loads were started.
        banner.LoadAd(new HVArrangement(screen), JewelFBBannerSize.Standard);
        interstitial.LoadAd();
        rewarded.LoadAd();
        idle();
        // A failed load leaves the ad unloaded, so ShowAd is refused again.
        interstitial.ShowAd();
        rewarded.ShowAd();
        assertEquals(Arrays.asList("FacebookBanner.AdError No placement id was given",
                "FacebookInterstitial.AdError No placement id was given",
                "FacebookRewarded.AdError No placement id was given",
                "FacebookInterstitial.AdError " + NOT_LOADED,
                "FacebookRewarded.AdError " + NOT_LOADED), events());
    }

    @Test
    public void nativeAdRendersInItsColours() {
        HVArrangement arrangement = new HVArrangement(screen);
        FacebookNative nativeAd = new FacebookNative(screen);
        nativeAd.PlacementId("42");
        // Colour names such as "red" are accepted alongside hex strings; the first colour is the
        // background and the second the title.
        nativeAd.LoadAd(arrangement, "#112233", "red", "blue", "green", "white");
        idle();
        ViewGroup ad = (ViewGroup) onlyChild(arrangement);
        // No test mode here, so the title is the bare placement id "42".
        assertEquals(Color.parseColor("#112233"), ((ColorDrawable) ad.getBackground()).getColor());
        TextView title = (TextView) ad.getChildAt(0);
        assertEquals("42", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        ad.performClick();
        assertEquals(Arrays.asList("FacebookNative.AdLoaded", "FacebookNative.AdMediaDownloaded",
                "FacebookNative.AdImpressionLogged", "FacebookNative.AdClicked"), events());
    }

    @Test
    public void nativeBannerTypesMapToTemplateHeights() {
        FacebookNativeBanner nativeBanner = new FacebookNativeBanner(screen);
        nativeBanner.PlacementId("5");
        // Indexed by ordinal: Standard 50, Medium 100, Large 120.
        int[] heights = {50, 100, 120};
        for (JewelFBNativeBannerType type : JewelFBNativeBannerType.values()) {
            HVArrangement arrangement = new HVArrangement(screen);
            nativeBanner.LoadAd(arrangement, "black", "white", "gray", "blue", "white", type);
            idle();
            assertEquals(heights[type.ordinal()], onlyChild(arrangement).getMinimumHeight());
            // events() clears the list, so each pass checks only the AdLoaded of its own load.
            assertTrue(events().contains("FacebookNativeBanner.AdLoaded"));
        }
    }

    @Test
    public void badColourEndsInAdErrorAndKeepsTheArrangement() {
        HVArrangement arrangement = new HVArrangement(screen);
        View old = new View(screen);
        ((ViewGroup) arrangement.getView()).addView(old);
        FacebookNative nativeAd = new FacebookNative(screen);
        FacebookNativeBanner nativeBanner = new FacebookNativeBanner(screen);
        nativeAd.PlacementId("1");
        nativeBanner.PlacementId("2");
        // "#12GG45" is not a valid hex colour; it is given first to the native ad and last to the
        // native banner, so both argument positions are checked.
        nativeAd.LoadAd(arrangement, "#12GG45", "red", "blue", "green", "white");
        nativeBanner.LoadAd(arrangement, "red", "blue", "green", "white", "#12GG45",
                JewelFBNativeBannerType.Large);
        idle();
        // A failed load leaves the view already in the arrangement in place.
        assertSame(old, onlyChild(arrangement));
        List<String> events = events();
        // The native ad's AdError is the first event recorded.
        assertTrue(events.get(0).startsWith("FacebookNative.AdError "));
        assertTrue(events.stream().anyMatch(e -> e.startsWith("FacebookNativeBanner.AdError ")));
        assertFalse(events.stream().anyMatch(e -> e.endsWith(".AdLoaded")));
    }

    @Test
    public void closingTheScreenDestroysEveryAd() {
        FacebookBanner banner = new FacebookBanner(screen);
        FacebookInterstitial interstitial = new FacebookInterstitial(screen);
        FacebookNative nativeAd = new FacebookNative(screen);
        FacebookNativeBanner nativeBanner = new FacebookNativeBanner(screen);
        FacebookRewarded rewarded = new FacebookRewarded(screen);
        banner.PlacementId("1");
        interstitial.PlacementId("2");
        nativeAd.PlacementId("3");
        nativeBanner.PlacementId("4");
        rewarded.PlacementId("5");
        banner.LoadAd(new HVArrangement(screen), JewelFBBannerSize.Large);
        interstitial.LoadAd();
        nativeAd.LoadAd(new HVArrangement(screen), "red", "red", "red", "red", "red");
        nativeBanner.LoadAd(new HVArrangement(screen), "red", "red", "red", "red", "red",
                JewelFBNativeBannerType.Standard);
        rewarded.LoadAd();
        // The screen is destroyed while all five loads are still pending.
        controller.pause().stop().destroy();
        idle();
        // A destroyed ad's load never ends.
        assertEquals(Collections.emptyList(), events());
        // The banner, interstitial and rewarded ad each report themselves invalidated once the
        // screen is gone.
        assertTrue(banner.IsAdInvalidated() && interstitial.IsAdInvalidated()
                && rewarded.IsAdInvalidated());
    }

    @Test
    public void closingTheScreenBeforeAnyLoadRaisesNothing() {
        new FacebookBanner(screen);
        new FacebookInterstitial(screen);
        new FacebookNative(screen);
        new FacebookNativeBanner(screen);
        new FacebookRewarded(screen);
        // No load was started, so destroying the screen leaves nothing pending and raises no
        // events.
        controller.pause().stop().destroy();
        assertEquals(Collections.emptyList(), events());
    }
}
