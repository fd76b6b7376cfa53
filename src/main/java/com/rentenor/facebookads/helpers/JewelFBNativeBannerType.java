package com.rentenor.facebookads.helpers;

/**
 * The native banner templates that FacebookNativeBanner's LoadAd takes.
 */
public enum JewelFBNativeBannerType {
    Standard,
    Medium,
    Large
}
