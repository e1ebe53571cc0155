// Stand-in for the Google Mobile Ads SDK, which the registries here do not serve: see README.
package com.google.android.gms.ads;

/** A request with no targeting. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
