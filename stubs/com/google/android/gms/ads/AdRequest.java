/*
 * Stand-in for the ad service's AdRequest: no ad service is reached here. A request carries
 * nothing; it only marks a call to InterstitialAd.loadAd.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
