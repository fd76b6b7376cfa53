// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Renders a loaded native ad: a title with its placement id, a description and a button. */
public class NativeAdView {
    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd,
            NativeAdViewAttributes attributes) {
        return render(context, nativeAd, attributes, LinearLayout.VERTICAL, 0);
    }

    /** The view of either native ad, at least heightDp high. */
    static View render(Context context, NativeAdBase ad, NativeAdViewAttributes attributes,
            int orientation, int heightDp) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(orientation);
        view.setBackgroundColor(attributes.backgroundColor);
        view.setMinimumHeight(Math.round(heightDp * context.getResources().getDisplayMetrics().density));
        TextView title = new TextView(context);
        title.setText(ad.load.placementId);
        title.setTextColor(attributes.titleTextColor);
        TextView description = new TextView(context);
        description.setText("Sponsored");
        description.setTextColor(attributes.descriptionTextColor);
        Button action = new Button(context);
        action.setText("Learn more");
        action.setBackgroundColor(attributes.buttonColor);
        action.setTextColor(attributes.buttonTextColor);
        view.addView(title);
        view.addView(description);
        view.addView(action);
        View.OnClickListener click = v -> ad.load.click();
        view.setOnClickListener(click);
        action.setOnClickListener(click);
        // Runs once the ad is on screen.
        view.post(ad.load::impression);
        return view;
    }
}
