/*
 * Stand-in for the ad service's InterstitialAd: a plain replacement that reaches no network and
 * shows nothing. loadAd gets an ad only while the switch fill is on; it is off by default, so, as
 * with the placeholder ad unit id, no ad is served. show() uses the loaded ad up and closes it on
 * the next turn of the main looper, calling onAdClosed of the listener set by then.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** Whether the ad service has an ad to serve. Off unless a test turns it on. */
    public static boolean fill;

    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // With no ad service, the unit id selects nothing.
    }

    public void loadAd(AdRequest adRequest) {
        if (fill) {
            loaded = true;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
