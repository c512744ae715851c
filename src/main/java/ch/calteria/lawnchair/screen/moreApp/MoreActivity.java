/*
 * Declares no members, so it runs as a plain Activity with no layout set.
 */
package ch.calteria.lawnchair.screen.moreApp;

import android.app.Activity;

public class MoreActivity extends Activity {
}
