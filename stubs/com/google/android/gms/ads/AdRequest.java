/*
 * Stand-in for the ad SDK's ad request: it carries nothing, as the stand-in AdView loads nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
