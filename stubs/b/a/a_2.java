// Stand-in for the maker's ads manager module: no ad network is reachable here, so each flow ends with no ad loaded.
package b.a;

import android.app.Activity;
import android.util.Log;

import java.util.List;

import b.a.a.a_2.a_3;

public class a_2 {
    private a_3 listener;
    private String tag;

    public a_2(Activity activity) {
    }

    public void a(a_3 listener) {
        this.listener = listener;
    }

    public void a(boolean debug) {
    }

    public void a(String admobUnit) {
    }

    public void b(String appNextUnit) {
    }

    public void c(String tag) {
        this.tag = tag;
    }

    public void a(List<String> flow, String placement) {
        for (String network : flow) Log.d(tag, placement + ": no ad from " + network);
        listener.loadInterFailed();
    }
}
