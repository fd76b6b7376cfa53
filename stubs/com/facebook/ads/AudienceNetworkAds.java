// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

import android.content.Context;

/** Starts the SDK for the app. */
public final class AudienceNetworkAds {
    private static Context initializedApp;

    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder(context);
    }

    public static boolean isInitialized(Context context) {
        return initializedApp != null && initializedApp == context.getApplicationContext();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static final class InitResult {
        private final boolean success;
        private final String message;

        private InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class InitSettingsBuilder {
        private final Context context;
        private InitListener listener;

        private InitSettingsBuilder(Context context) {
            this.context = context;
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /** Marks the SDK initialized for the context's app and tells the listener. */
        public void initialize() {
            // Initialization always succeeds in this stub, unlike the real SDK, whose InitResult
            // can report a failure.
            initializedApp = context.getApplicationContext();
            if (listener != null) {
                listener.onInitialized(new InitResult(true,
                        "Initialized for " + context.getPackageName()));
            }
        }
    }
}
