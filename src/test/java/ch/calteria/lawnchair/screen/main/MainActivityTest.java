/*
 * Robolectric tests of MainActivity's pages, bottom bar, offers, home-app switch, notification,
 * share, back and skip, each run on a fresh activity from start(). Effects are read through
 * shadows: the queue of started activities, toasts, notifications and log lines. In these tests
 * the interstitial load always answers with an error. Ad flows are therefore checked through the
 * loading screen they open, the listener calls that follow and log counts.
 */
package ch.calteria.lawnchair.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.calteria.lawnchair.screen.moreApp.MoreActivity;
import ch.calteria.lawnchair.util.LoadingProgressBar;

import com.themejunky.launcher.redrose.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Moves the main looper's clock forward and runs the tasks that fall due, which delayed posts
     * need before their effects can be checked.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Removes and returns the oldest recorded start, or null when none is left; tests also call it
     * only to drop a start they do not check.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.viewPager);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts log lines of the tag whose message contains part, across every activity built in the
     * test.
     */
    private static long logs(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(part)).count();
    }

    @Test
    public void startShowsFirstPageAfterLoading() {
        MainActivity activity = start();
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(0, pager(activity).getCurrentItem());
        assertEquals(3, pager(activity).getAdapter().getCount());
        assertEquals(activity.getString(R.string.download1), text(activity, R.id.txt_download));
        // The loading steps are posted to the main looper, so the end state is checked only after
        // idling.
        idle(6);
        assertEquals("100%", text(activity, R.id.textLoading));
        assertEquals(View.GONE, activity.findViewById(R.id.loadingScreenId).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
    }

    @Test
    public void pagesChangeTheBottomBarWithinBounds() {
        MainActivity activity = start();
        pager(activity).setCurrentItem(1);
        assertEquals(activity.getString(R.string.download2), text(activity, R.id.txt_download));
        // ViewPager clamps an index past the end to the last one, so 5 becomes 2.
        pager(activity).setCurrentItem(5);
        assertEquals(2, pager(activity).getCurrentItem());
        ViewGroup container = activity.findViewById(R.id.container);
        assertEquals(R.id.mBottom_apply, container.getChildAt(container.getChildCount() - 1).getId());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_skip).getVisibility());
        assertNotNull(activity.findViewById(R.id.img_shake).getAnimation());
        // The oldest start is LoadingProgressBar, the screen showAdWidthCallback opens when
        // showLoading is true.
        assertEquals(LoadingProgressBar.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void firstTapOnAPageSaysSwipeOnce() {
        MainActivity activity = start();
        // Two taps but one toast in all: the hint is shown only on the first tap.
        pager(activity).getChildAt(0).performClick();
        pager(activity).getChildAt(0).performClick();
        assertEquals("Swipe to see the offers!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void downloadOpensTheOfferOfThePage() {
        MainActivity activity = start();
        activity.findViewById(R.id.layout_download).performClick();
        assertTrue(next(activity).getDataString().endsWith("bigbuttons"));
        pager(activity).setCurrentItem(1);
        // Drops any start the page change recorded, so the next read is the download's intent.
        next(activity);
        activity.findViewById(R.id.layout_download).performClick();
        assertTrue(next(activity).getDataString().endsWith("galaxys9"));
    }

    @Test
    public void applyOpensThisHomeAppThenNotifies() {
        // Two home activities are registered, one in another package and one in this package, so
        // the later package check shows apply picks this one and not just any home.
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        String thisPackage = RuntimeEnvironment.getApplication().getPackageName();
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (ComponentName component : new ComponentName[]{new ComponentName("android.home", "Home"), new ComponentName(thisPackage, "Home")}) {
            packageManager.addActivityIfNotPresent(component);
            packageManager.addIntentFilterForActivity(component, home);
        }
        MainActivity activity = start();
        activity.findViewById(R.id.layout_apply).performClick();
        Intent launched = next(activity);
        assertTrue(launched.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(thisPackage, launched.getPackage());
        // The notification arrives only after a delay, so the test idles before reading
        // notification id 0.
        idle(8);
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Are you ready for more?", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("notify_001", notification.getChannelId());
        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel("notify_001").getSound());
        assertNotNull(notification.getLargeIcon());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOpensAChooserOfTheShareText() {
        MainActivity activity = start();
        pager(activity).setCurrentItem(2);
        // Drops any start the page change recorded, so the next read is the chooser.
        next(activity);
        activity.findViewById(R.id.img_shake).performClick();
        Intent chooser = next(activity);
        // createChooser keeps the wrapped send intent in EXTRA_INTENT and the title in
        // EXTRA_TITLE.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.app_name), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
    }

    @Test
    public void backOpensMoreAndCloses() {
        MainActivity activity = start();
        activity.onBackPressed();
        // The started intent is used to build and resume a MoreActivity, checking that this screen
        // opens from it.
        Robolectric.buildActivity(MoreActivity.class, next(activity)).setup();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipAsksOneInterstitialWhoseAnswerReachesTheActivity() {
        MainActivity activity = start();
        // Skip moves one page forward and sets isSkipPressed, which the ad answer later clears.
        activity.findViewById(R.id.txt_skip).performClick();
        assertEquals(1, pager(activity).getCurrentItem());
        assertTrue(activity.isSkipPressed);
        assertEquals(activity.getString(R.string.download2), text(activity, R.id.txt_download));
        Intent loadingIntent = next(activity);
        // There is only one start, the loading screen, so one skip makes one request.
        assertNull(next(activity));
        // Creating the loading screen runs the stored request through askAd; since the load errors
        // at once, its failure handling has already run when the next lines check it.
        LoadingProgressBar loading = Robolectric.buildActivity(LoadingProgressBar.class, loadingIntent).setup().get();
        assertEquals(activity.getString(R.string.ad_please_wait), text(loading, R.id.textLoading));
        assertTrue(loading.isFinishing());
        assertEquals(2, logs("InfoAds", "swipe"));
        assertFalse(activity.isSkipPressed);
        // Setting the flag by hand and sending a close for request code 10 checks that a dismissed
        // ad clears it as well.
        activity.isSkipPressed = true;
        activity.onSmartAdInterstitialClose(10);
        assertFalse(activity.isSkipPressed);
        // A second skip reaches the last page, where skip is hidden as in the bounds test.
        activity.findViewById(R.id.txt_skip).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.txt_skip).getVisibility());
    }

    @Test
    public void analyticsOnlyOnFirstEntry() {
        // Two activities each tap download, yet each event is logged once, so the first-entry flag
        // outlives the first activity within the test.
        start().findViewById(R.id.layout_download).performClick();
        start().findViewById(R.id.layout_download).performClick();
        assertEquals(1, logs("Analytics", "Download button pressed on page 1"));
        assertEquals(1, logs("Analytics", "Is First Entry"));
    }
}
