// Stand-in for Facebook Audience Network, which needs libraries the registries here do not serve: see README.
package com.facebook.ads;

/** An ad, as its listener is told of it. */
public interface Ad {
}
