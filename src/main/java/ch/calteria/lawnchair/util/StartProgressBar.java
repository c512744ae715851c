/*
 * Runs a timed loading display on the caller's thread: a Handler steps the bar and its percent
 * label by 10 every 100 ms, then hides screen.
 */
package ch.calteria.lawnchair.util;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StartProgressBar {

    public void startProgressBar(ImageView imageView, final ProgressBar progressBar, final TextView textLoading, final View screen) {
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            private int progress = 0;

            @Override
            public void run() {
                progressBar.setProgress(progress);
                textLoading.setText(progress + "%");
                // The value is shown before this check, so the label ends at "100%": 11 updates,
                // from 0 to 100, over about one second.
                if (progress < 100) {
                    progress += 10;
                    handler.postDelayed(this, 100);
                } else {
                    screen.setVisibility(View.GONE);
                }
            }
        });
    }
}
