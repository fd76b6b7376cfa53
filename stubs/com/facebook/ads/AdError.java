// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

/** Why a load failed. */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
