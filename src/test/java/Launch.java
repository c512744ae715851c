/*
 * Smoke test that launches the activity named by this package's launcher intent. It lets six
 * seconds of main-looper time pass so tasks posted in that span run. It then prints the page
 * position, whether the loading screen and bottom container are shown, and every visible text. It
 * asserts nothing, so it reports what the first screen holds rather than failing on it.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.themejunky.launcher.redrose.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no activity is declared as the launcher, and
        // the next line then throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        System.out.println("Started " + intent.getComponent().getClassName());
        System.out.println("Page " + (viewPager.getCurrentItem() + 1) + " of " + viewPager.getAdapter().getCount());
        System.out.println("Loading screen shown: " + activity.findViewById(R.id.loadingScreenId).isShown());
        System.out.println("Bottom container shown: " + activity.findViewById(R.id.container).isShown());
        printTexts(activity.getWindow().getDecorView());
    }

    /**
     * Walks the views depth first in child order; any shown TextView subclass, such as a Button,
     * is printed too.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) System.out.println("Text: " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
