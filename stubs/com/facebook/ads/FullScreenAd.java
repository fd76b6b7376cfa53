// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** An ad that is loaded first and shown later, full screen in a dialog with its placement id. */
abstract class FullScreenAd<L extends AdListener> extends LoadableAd<L> {
    private final Context context;
    private Dialog dialog;

    FullScreenAd(Context context, String placementId) {
        super(placementId);
        this.context = context;
    }

    public boolean isAdLoaded() {
        return load.loaded;
    }

    /** Opens the loaded ad; it is no longer loaded once shown. */
    void showFullScreen(Runnable onShown, Runnable onClosed) {
        load.loaded = false;
        TextView text = new TextView(context);
        text.setText(load.placementId);
        text.setOnClickListener(v -> load.click());
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(text);
        dialog.setOnShowListener(d -> {
            if (!load.destroyed) {
                onShown.run();
                load.impression();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (!load.destroyed) {
                onClosed.run();
            }
        });
        dialog.show();
    }

    boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
