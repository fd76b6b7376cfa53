package com.rentenor.facebookads.helpers;

/**
 * The banner sizes that FacebookBanner's LoadAd takes. Custom uses the size given to CustomBanner.
 */
public enum JewelFBBannerSize {
    Standard,
    Large,
    MediumRectangle,
    Full,
    Custom
}
