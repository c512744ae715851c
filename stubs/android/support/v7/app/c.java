// Stand-in for the support library's activity base with an action bar, on the framework's Activity.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {

    public class a {
        public void b() {
            getActionBar().hide();
        }
    }

    public a getSupportActionBar() {
        return new a();
    }
}
