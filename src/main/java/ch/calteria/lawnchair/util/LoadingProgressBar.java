/*
 * Wait screen for an interstitial: it shows the "text" extra, then has SmartAdInterstitial.askAd
 * run the pending request.
 */
package ch.calteria.lawnchair.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.themejunky.launcher.redrose.R;

public class LoadingProgressBar extends Activity {
    public static LoadingProgressBar go;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_progress_bar);
        ((TextView) findViewById(R.id.textLoading)).setText(getIntent().getStringExtra("text"));
        // Set before askAd so that a dismissal arriving during the request can already finish this
        // screen.
        go = this;
        SmartAdInterstitial.askAd();
    }
}
