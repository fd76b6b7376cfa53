// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

/** A banner's size in dp; a width of -1 fills the width, a height of -1 the whole screen. */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);
    public static final AdSize INTERSTITIAL = new AdSize(-1, -1);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize fromWidthAndHeight(int width, int height) {
        return new AdSize(width, height);
    }
}
