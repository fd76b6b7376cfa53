// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** Renders a loaded native banner ad in a row at the height of its type. */
public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50(50),
        HEIGHT_100(100),
        HEIGHT_120(120);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type,
            NativeAdViewAttributes attributes) {
        return NativeAdView.render(context, nativeBannerAd, attributes, LinearLayout.HORIZONTAL,
                type.heightDp);
    }
}
