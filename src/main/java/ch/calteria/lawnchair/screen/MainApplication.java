/*
 * Creates one tj_gae a_2 when the process starts and keeps it in the public field mGAEA.
 */
package ch.calteria.lawnchair.screen;

import android.app.Application;

import module.themejunky.com.tj_gae.a_2;

public class MainApplication extends Application {
    public a_2 mGAEA;

    @Override
    public void onCreate() {
        super.onCreate();
        mGAEA = new a_2(this);
    }
}
