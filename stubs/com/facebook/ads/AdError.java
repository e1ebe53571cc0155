// Stand-in for Facebook Audience Network, which needs libraries the registries here do not serve: see README.
package com.facebook.ads;

/** Why a load failed. */
public class AdError {
    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    private final int errorCode;
    private final String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
