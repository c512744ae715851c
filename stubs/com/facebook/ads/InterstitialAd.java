// Stand-in for the Facebook ad network's interstitial: no ad server is reachable here, so each load answers that no ad could be loaded.
package com.facebook.ads;

import android.util.Log;

import java.util.Set;

public class InterstitialAd {

    public interface Listener {
        void onError(String error);

        void onInterstitialDismissed();
    }

    private final String placementId;

    public InterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd(Set<String> testDevices, Listener listener) {
        Log.d("FacebookAds", placementId + " asked, test devices " + testDevices);
        // Fails synchronously; the real SDK answers asynchronously.
        listener.onError("No fill");
    }
}
