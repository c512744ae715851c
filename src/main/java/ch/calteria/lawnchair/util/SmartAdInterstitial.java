/*
 * Loads a Facebook interstitial for one caller and reports the outcome to that caller's listener
 * with its requestCode. showAdWidthCallback only stores the load as a Runnable in the static
 * request slot. The Runnable runs at once through askAd, or, when showLoading is true, after
 * LoadingProgressBar opens and calls askAd from onCreate. The slot holds one request, so a second
 * call made before askAd replaces the first.
 */
package ch.calteria.lawnchair.util;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.InterstitialAd;

public class SmartAdInterstitial {

    public interface OnSmartAdInterstitialListener {
        void onSmartAdInterstitialClose(int requestCode);

        void onSmartAdInterstitialFail(int requestCode);
    }

    private static Runnable request;

    public static void showAdWidthCallback(Activity activity, String loadingText, final int network, String admobUnit, final String facebookUnit, final boolean showLoading, final OnSmartAdInterstitialListener listener, final int requestCode) {
        request = new Runnable() {
            @Override
            public void run() {
                new InterstitialAd(facebookUnit).loadAd(SmartAd.testDevices.get(network), new InterstitialAd.Listener() {
                    @Override
                    public void onError(String error) {
                        listener.onSmartAdInterstitialFail(requestCode);
                    }

                    @Override
                    public void onInterstitialDismissed() {
                        if (showLoading) LoadingProgressBar.go.finish();
                        listener.onSmartAdInterstitialClose(requestCode);
                    }
                });
            }
        };
        if (showLoading) {
            activity.startActivity(new Intent(activity, LoadingProgressBar.class).putExtra("text", loadingText));
        } else {
            askAd();
        }
    }

    static void askAd() {
        // Clearing the slot before running means each stored request runs once; a later askAd with
        // nothing stored does nothing.
        Runnable pending = request;
        request = null;
        if (pending != null) pending.run();
    }
}
