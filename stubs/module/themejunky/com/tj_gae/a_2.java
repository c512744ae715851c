// Stand-in for the maker's analytics module: records each event as a log line; nothing is sent.
package module.themejunky.com.tj_gae;

import android.content.Context;
import android.util.Log;

public class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public void a(int stringRes, String category, String action) {
        Log.i("Analytics", context.getString(stringRes) + " / " + category + " / " + action);
    }
}
