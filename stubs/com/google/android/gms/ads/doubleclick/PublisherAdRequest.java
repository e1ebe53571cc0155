// Stand-in for the Google Mobile Ads SDK, which the registries here do not serve: see README.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;

/** An Ad Manager request with no targeting. */
public class PublisherAdRequest extends AdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
