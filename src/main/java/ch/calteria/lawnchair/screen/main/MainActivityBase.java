/*
 * Runs a three-page intro screen that pages through images, asks for interstitial ads when the
 * page changes, and ends with an action that opens a home-screen activity picked from the
 * installed launchers. onCreate inflates the layout and calls fetchViewAndInit, which looks up the
 * views, wires the click handlers, then starts the delayed banner, the loading animation, the
 * launcher lookup, the pager and the ad manager in that order. Swipes and button clicks share
 * currentPage and the isSkipPressed flag; the flag suppresses the swipe ad and is cleared only by
 * the interstitial close or fail callbacks for request code 10. Most swipe and button events reach
 * mGAE.a only when is_first_entry is true.
 */
package ch.calteria.lawnchair.screen.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.calteria.lawnchair.screen.MainApplication;
import ch.calteria.lawnchair.screen.moreApp.MoreActivity;
import ch.calteria.lawnchair.util.LoadingProgressBar;
import ch.calteria.lawnchair.util.SmartAd;
import ch.calteria.lawnchair.util.SmartAdInterstitial;
import ch.calteria.lawnchair.util.StartProgressBar;
import ch.calteria.lawnchair.util.Stuff;

import com.layer_net.stepindicator.StepIndicator;
import com.themejunky.launcher.redrose.R;

import java.util.Arrays;
import java.util.List;

/**
 * Acts as the single click listener for the skip, shake, apply and download views, and as the
 * listener handed to the interstitial ad calls.
 */
public class MainActivityBase extends AppCompatActivity implements View.OnClickListener, b.a.a.a_2.a_3, SmartAdInterstitial.OnSmartAdInterstitialListener{

    /**
     * Ads Variables
     */
    public b.a.a_2 adsManager;
    /**
     * Ordered list of ad network names; it is used only when a request-10 interstitial fails,
     * where it goes to adsManager.a together with the label "swipe".
     */
    protected List<String> flowAds = Arrays.asList(
            "admob",
            "appnext"
    );
    /**
     * Passed with every request-10 interstitial, so the close and fail callbacks below receive the
     * outcome of those ads.
     */
    protected SmartAdInterstitial.OnSmartAdInterstitialListener adInsterstitialListener = this;
    protected module.themejunky.com.tj_gae.a_2 mGAE;
    /**
     * Set by the skip button so the page change it causes shows no swipe ad. It is reset only in
     * the request-10 close and fail callbacks, so it stays true after a skip that requests no ad.
     */
    protected boolean isSkipPressed = false;

    /**
     * Index into the package manager's list of home activities; it keeps its default of 0 when
     * setPositionOfLauncher finds no matching package.
     */
    protected int positionThisLauncher = 0;
    protected TextView textLoading;
    protected ProgressBar progressBar;
    protected ImageView imageView;
    protected View nLoadingScreenId;

    private ViewPager viewPager;
    private LinearLayout mBottom_apply,mBottom_download;
    private LinearLayout layout_apply, layout_download;

    private StepIndicator stepView;
    private TextView txt_download,txt_skip;
    private ImageView img_shake;
    private boolean is_first_entry;
    private RelativeLayout container;
    private String TAG = "testingLog2";
    /**
     * 1-based page numbers used in logs and events, so pager index 0 is page 1.
     */
    private int currentPage = 1;
    private int previousPage = 1;

    private void initViewPager() {

        // Init ViewPagerAdapter
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, mGAE);
        // Three images give three pages, indexes 0 to 2, and the switch in onPageSelected handles
        // each of them.
        viewPagerAdapter.setData(new Integer[]{
                R.mipmap.one,
                R.mipmap.two,
                R.mipmap.three
        });

        viewPager.setAdapter(viewPagerAdapter);
        stepView.setupWithViewPager(viewPager);
        stepView.setClickable(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: moving from index 1 to index 2 logs "Swipe from page 2 to page 3" and
                // then stores 3 as previousPage for the next swipe.
                currentPage = position + 1;
                Log.d(TAG, "Swipe from page " + previousPage + " to page " + currentPage + " isSkipPressed " + isSkipPressed);
                if (is_first_entry) mGAE.a(R.string.analytics_event_themes, "Buttons", "Swipe from page " + previousPage + " to page " + currentPage);
                previousPage = currentPage;

                Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                SmartAd.addTestDevice(1, "YOUR_TEST_DEVICE_ID_1");
                SmartAd.addTestDevice(2, "YOUR_TEST_DEVICE_ID_2");

                switch (position) {
                    case 0:
                        // Each case requests the same interstitial unless the skip button caused
                        // this change. The trailing 10 is the request code that
                        // onSmartAdInterstitialClose and onSmartAdInterstitialFail check.
                        if (isSkipPressed == false) SmartAdInterstitial.showAdWidthCallback(MainActivityBase.this, getString(R.string.ad_please_wait), 2, null, getString(R.string.FacebookAdUnit), true, adInsterstitialListener, 10);
                        // On the first two pages the download bar is brought in front of the apply
                        // bar, and its text names the offer for that page.
                        mBottom_download.bringToFront();
                        txt_download.setText(getString(R.string.download1));
                        txt_skip.setVisibility(View.VISIBLE);
                        img_shake.setVisibility(View.GONE);
                        img_shake.clearAnimation();
                        break;
                    case 1:
                        if (isSkipPressed == false) SmartAdInterstitial.showAdWidthCallback(MainActivityBase.this, getString(R.string.ad_please_wait), 2, null, getString(R.string.FacebookAdUnit), true, adInsterstitialListener, 10);
                        mBottom_download.bringToFront();
                        txt_download.setText(getString(R.string.download2));
                        txt_skip.setVisibility(View.VISIBLE);
                        img_shake.setVisibility(View.GONE);
                        img_shake.clearAnimation();
                        break;
                    case 2:
                        if (isSkipPressed == false) SmartAdInterstitial.showAdWidthCallback(MainActivityBase.this, getString(R.string.ad_please_wait), 2, null, getString(R.string.FacebookAdUnit), true, adInsterstitialListener, 10);
                        // On the last page the apply bar is raised instead, skip is hidden, and
                        // the share icon starts its shake animation.
                        mBottom_apply.bringToFront();
                        txt_skip.setVisibility(View.GONE);
                        img_shake.setVisibility(View.VISIBLE);
                        img_shake.startAnimation(shake);
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    public void fetchViewAndInit(){
        viewPager = findViewById(R.id.viewPager);
        layout_apply = findViewById(R.id.layout_apply);
        layout_download = findViewById(R.id.layout_download);
        mBottom_apply = findViewById(R.id.mBottom_apply);
        mBottom_download = findViewById(R.id.mBottom_download);
        stepView = findViewById(R.id.step_view);
        txt_download = findViewById(R.id.txt_download);
        txt_skip = findViewById(R.id.txt_skip);
        img_shake = findViewById(R.id.img_shake);
        container = findViewById(R.id.container);
        textLoading = findViewById(R.id.textLoading);
        progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.imageView1);
        nLoadingScreenId = findViewById(R.id.loadingScreenId);

        // All four views route to onClick, which tells them apart by view id.
        txt_skip.setOnClickListener(this);
        img_shake.setOnClickListener(this);
        layout_apply.setOnClickListener(this);
        layout_download.setOnClickListener(this);

        // Must be assigned before initViewPager, because the adapter receives mGAE in its
        // constructor.
        mGAE = ((MainApplication) getApplication()).mGAEA;

        // Each call below relies on the views looked up above. loadingBanner needs container,
        // startGifLoading needs the loading views, and initViewPager needs the pager and the step
        // indicator.
        loadingBanner();
        startGifLoading();
        setPositionOfLauncher();
        initViewPager();
        initAdsManager();

        // Is First entry
        is_first_entry = Stuff.isFirstEntry(this, MainActivityBase.class.getSimpleName());
        if (is_first_entry) mGAE.a(R.string.analytics_event_themes, "Buttons", "Is First Entry");
        Log.d(TAG, "is_first_entry Mainactivity " + is_first_entry);
    }
    public void initAdsManager(){
        // The activity is passed both to the constructor and to adsManager.a. The ad unit ids come
        // from string resources, and "InfoAds" matches the log tag used by the interstitial
        // callbacks.
        adsManager = new b.a.a_2(this);
        adsManager.a(this);
        adsManager.a(false);
        adsManager.a(getString(R.string.AdmobAdUnit));
        adsManager.b(getString(R.string.AppNextAdUnit));
        adsManager.c("InfoAds");
        Log.d(TAG, "init done");
    }
    @Override
    public void loadInterFailed() {
    }
    @Override
    public void loadedInterAds() {
    }
    protected void loadingBanner() {
        // The Handler is created on the UI thread, so the runnable shows container on that thread
        // 6000 ms after setup. Nothing here removes the post if the activity finishes first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("testttt","banner started");
                container.setVisibility(View.VISIBLE);
            }
        }, 6000);
    }
    @Override
    public void onBackPressed() {
        Log.d(TAG, "Back Pressed");
        if (is_first_entry) mGAE.a(R.string.analytics_event_themes, "Buttons", "Back Pressed in page " + currentPage);
        // super is not called, so back never just closes this screen. It opens MoreActivity and
        // then finishes this activity.
        startActivity(new Intent(this, MoreActivity.class));
        finish();
    }
    @Override
    public void onClick(View view) {
        SmartAd.addTestDevice(1, "YOUR_TEST_DEVICE_ID_1");
        SmartAd.addTestDevice(2, "YOUR_TEST_DEVICE_ID_2");

        Intent intent;
        switch (view.getId()) {
            case R.id.layout_apply:
                if (is_first_entry) mGAE.a(R.string.analytics_event_themes, "Buttons", "Apply button pressed");
                Log.d(TAG, "Apply button pressed");
                // Queries the home activities again and restricts the HOME intent to the package
                // at positionThisLauncher, so that launcher is the one started.
                intent = new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_HOME)
                        .setPackage(getPackageManager()
                                .queryIntentActivities(new Intent(Intent.ACTION_MAIN)
                                        .addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY)
                                .get(positionThisLauncher).activityInfo.packageName);
                startActivity(intent);

                // After 8000 ms the notification is posted with the application context and the
                // activity finishes. The launcher has already been started by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNotification(getApplicationContext());
                        finish();
                    }
                }, 8000);
                break;
            case R.id.layout_download:
                if (is_first_entry) mGAE.a(R.string.analytics_event_themes, "Buttons", "Download button pressed on page " + currentPage);
                Log.d(TAG, "Download button pressed on page " + currentPage);
                // Item 0 opens the first store listing and any other item opens the second. The
                // download bar is in front only on items 0 and 1, and these two events go to mGAE
                // whether or not is_first_entry is set.
                if (viewPager.getCurrentItem() == 0){
                    mGAE.a(R.string.analytics_event_themes, "Buttons", getString(R.string.download1) + " Pressed");
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.keyboard.plus.themekey.bigbuttons"));
                }
                else{
                    mGAE.a(R.string.analytics_event_themes, "Buttons", getString(R.string.download2) + " Pressed");
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.livewallpaper.galaxys9"));
                }
                startActivity(intent);
                break;
            case R.id.txt_skip:
                if (is_first_entry) mGAE.a(R.string.analytics_event_themes, "Buttons", "Skip button pressed on page " + currentPage);
                Log.d(TAG, "Skip button pressed on page " + currentPage + " isSkipPressed " + isSkipPressed);
                // setCurrentItem calls onPageSelected while this flag is true, so no swipe ad is
                // requested there. The ad is requested on the next line only when the skip lands
                // on item 1, for example from item 0, but not on a skip from item 1 to item 2.
                isSkipPressed = true;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                if (viewPager.getCurrentItem() == 1) SmartAdInterstitial.showAdWidthCallback(MainActivityBase.this, getString(R.string.ad_please_wait), 2, null, getString(R.string.FacebookAdUnit), true, adInsterstitialListener, 10);
                break;
            case R.id.img_shake:
                if (is_first_entry) mGAE.a(R.string.analytics_event_themes, "Buttons", "Shake button pressed");
                Log.d(TAG, "Shake button pressed");
                // Shares the share_text string as plain text through a system chooser titled with
                // the app name.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text));
                sendIntent.setType("text/plain");
                intent = Intent.createChooser(sendIntent, getResources().getText(R.string.app_name));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_start);

        //hide ActionBar
        getSupportActionBar().hide();

        fetchViewAndInit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void afterInterstitialIsClosed(String s) {

    }

    @Override
    public void onSmartAdInterstitialClose(int requestCode) {
        Log.d("InfoAds", "onSmartAdInterstitialClose " + requestCode);
        // Only request code 10, the code used by the swipe and skip ads, clears isSkipPressed; any
        // other code is only logged.
        switch (requestCode) {
            case 10:
                isSkipPressed = false;
                break;
        }
    }

    @Override
    public void onSmartAdInterstitialFail(int requestCode) {
        Log.d("InfoAds", "onSmartAdInterstitialFail " + requestCode);
        switch (requestCode) {
            case 10:
                // When a request-10 ad fails, LoadingProgressBar.go is finished, flowAds is passed
                // to adsManager.a with "swipe", and the skip flag is cleared.
                LoadingProgressBar.go.finish();
                adsManager.a(flowAds, "swipe");
                isSkipPressed = false;
                break;
        }
    }

    public void setPositionOfLauncher() {

        // Scans every home activity and keeps the index of the last one whose package name
        // contains the prefix checked below. Example: if indexes 1 and 3 match,
        // positionThisLauncher ends at 3; if none match, it keeps its previous value.
        int size = getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY).size();
        for (int positionLauncher=0; positionLauncher< size; positionLauncher++){
            Log.d("infadsw",getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY).get(positionLauncher).activityInfo.packageName);
            if (getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY).get(positionLauncher).activityInfo.packageName.contains("com.themejunky.launcher")){
                positionThisLauncher = positionLauncher;
            }
        }
    }

    public void showNotification(Context context) {
        // The builder and the channel share the id notify_001. On API 26 and later the channel is
        // created just before notify, because notifications on those versions need an existing
        // channel.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "notify_001");
        mBuilder.setContentTitle("Are you ready for more?");
        mBuilder.setContentText("Check out some cool features and options!");
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setSound(soundUri);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        mBuilder.setAutoCancel(true);

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("title", "Are you ready for more?");
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras. Tapping the notification opens MainActivity with the title extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        Notification notification = mBuilder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("notify_001", "Channel human readable title", importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 0 means a later call replaces the earlier notification instead of adding a
        // second one.
        notificationManager.notify(0, notification);
    }
    protected void startGifLoading() {
        // Hands the loading image, bar, text and screen views to StartProgressBar;
        // fetchViewAndInit looks them up before calling this.
        new StartProgressBar().startProgressBar(imageView, progressBar, textLoading, nLoadingScreenId);
    }
}
