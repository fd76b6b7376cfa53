// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.TextView;

/** A banner: once loaded it shows the placement id it was loaded for, at its size. */
public class AdView extends TextView implements Ad {
    private final AdLoad<AdListener> load;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        load = new AdLoad<>(this, placementId);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        setMinimumHeight(adSize.height < 0 ? metrics.heightPixels
                : Math.round(adSize.height * metrics.density));
        if (adSize.width > 0) {
            setMinimumWidth(Math.round(adSize.width * metrics.density));
        }
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        load.start(config, () -> {
            setText(load.placementId);
            setOnClickListener(v -> load.click());
            // Runs once the banner is on screen.
            post(load::impression);
        });
    }

    @Override
    public void destroy() {
        load.destroy();
    }

    @Override
    public boolean isAdInvalidated() {
        return load.destroyed;
    }
}
