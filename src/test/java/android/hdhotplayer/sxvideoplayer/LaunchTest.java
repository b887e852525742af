/*
 * Launches the splash and start screens under Robolectric against an ad service stub, or a plain
 * HttpServer with a bare reply, and checks the permission request, the fetched ad configuration,
 * which screen opens next, ad display, the rate and share intents and the double-back exit. Every
 * activity goes through launch, which records its controller so tearDown can destroy it and drain
 * its HTTP thread pool before the servers stop. The static adConfigs list is emptied before each
 * test and the interstitial fill flag reset after, since both outlive a test.
 */
package android.hdhotplayer.sxvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.Sax_HomeActivity;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import adservice.AdServiceStub;
import destiny.hdhotplayer.sxvideoplayer.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static final String PKG = "destiny.hdhotplayer.sxvideoplayer";
    /**
     * Order matters: the requested array is compared in order, and answerPermissions sends one
     * result per entry.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller launched in the test, destroyed in tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private AdServiceStub server;
    private HttpServer otherServer;

    @Before
    public void setUp() {
        Saax_SplashScreen.adConfigs.clear();
    }

    @After
    public void tearDown() throws InterruptedException {
        for (ActivityController<?> c : controllers) {
            c.destroy();
            // loopj retries a refused request after SystemClock.sleep, which moves Robolectric's clock: none outlives its test.
            ExecutorService requests = ReflectionHelpers.<AsyncHttpClient>getField(c.get(), "httpClient").getThreadPool();
            requests.shutdown();
            // Waits up to 10 seconds for requests in flight to end.
            requests.awaitTermination(10, TimeUnit.SECONDS);
        }
        InterstitialAd.setFillForTests(false);
        // Servers stop only after the request threads are drained, so no request is refused
        // mid-test.
        if (server != null) server.stop();
        if (otherServer != null) otherServer.stop(0);
    }

    @Test
    public void splashAsksPermissionsThenFetchesConfigAndOpensStartScreenWhenAdFails() throws Exception {
        server = AdServiceStub.start(80);
        Saax_SplashScreen splash = launch(Saax_SplashScreen.class, null);
        // The splash asks for both permissions, in PERMS order, as soon as it starts.
        assertArrayEquals(PERMS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        // Granting lets the splash fetch its configuration; with no interstitial fill the ad fails
        // and the start screen opens.
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);

        assertEquals(SS_Start_Activity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The fetched configuration lands in the static list for later screens.
        AdConfig config = Saax_SplashScreen.adConfigs.get(0);
        assertEquals("com.example.promotedapp", config.packageName);
        assertEquals("http://ads.example/promo.png", config.imageUrl);
    }

    @Test
    public void startScreenReportsFirstRunShowsAdsAndPromotionAndStartOpensHome() throws Exception {
        server = AdServiceStub.start(80);
        SS_Start_Activity start = startScreenFromLauncher();

        // The first-run report and the promotion image both arrive from background threads, so the
        // test polls for both.
        Looping.until(() -> server.getDownloadCount(PKG) == 1 && start.nativeAdImage.getDrawable() != null);
        assertEquals(1, server.getDownloadCount(PKG));
        assertEquals(64, start.nativeAdImage.getDrawable().getIntrinsicWidth()); // promo.png is 64x32
        ViewGroup banner = start.findViewById(R.id.adview1);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // Without fill the native ad fails and the screen shows this toast.
        assertTrue(ShadowToast.showedToast("Failed to load native ad: 3"));

        // Tapping the promotion opens the store page of its package.
        start.nativeAdImage.performClick();
        assertEquals("market://details?id=com.example.promotedapp", shadowOf(start).getNextStartedActivity().getDataString());
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(Sax_HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // A second launch must not report again, so the count stays 1 once background requests
        // settle.
        launch(SS_Start_Activity.class, null); // second run
        settle();
        assertEquals(1, server.getDownloadCount(PKG));
    }

    @Test
    public void adsFillingOpenStartScreenAndHomeFromAdClosedListeners() throws Exception {
        // With fill on, both the native and interstitial ads load.
        InterstitialAd.setFillForTests(true);
        server = AdServiceStub.start(80);
        SS_Start_Activity start = startScreenFromLauncher();

        ViewGroup nativeAd = start.findViewById(R.id.fl_adplaceholder);
        Looping.until(() -> nativeAd.getChildCount() > 0 && start.interstitialAd.isLoaded());
        // The native ad's headline is copied into the inflated ad view.
        assertEquals("Stand-in native ad", ((TextView) start.findViewById(R.id.appinstall_headline)).getText().toString());

        start.findViewById(R.id.btn_start).performClick();
        // Start shows the loaded interstitial, which uses it up, and home opens.
        assertFalse("the interstitial was shown", start.interstitialAd.isLoaded());
        assertEquals(Sax_HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashWithoutNetworkWaitsForPermissionAnswerThenOpensHomeEvenIfDenied() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Saax_SplashScreen splash = launch(Saax_SplashScreen.class, null);
        assertNotNull(shadowOf(splash).getLastRequestedPermission());
        // Without network the splash still waits for the permission answer instead of finishing.
        assertFalse(splash.isFinishing());

        // Even a denial opens home.
        answerPermissions(splash, PackageManager.PERMISSION_DENIED);

        assertEquals(Sax_HomeActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Lollipop and older grant permissions at install: nothing is asked, the splash goes on at once.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        try {
            Saax_SplashScreen lollipop = launch(Saax_SplashScreen.class, null);
            assertNull(shadowOf(lollipop).getLastRequestedPermission());
            assertEquals(Sax_HomeActivity.class.getName(), nextScreen(lollipop).getComponent().getClassName());
        } finally {
            // Restores the real SDK level so later tests see it.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void splashOpensNothingWhenServiceHasNoConfig() throws Exception {
        otherServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        // Answers every path with a JSON body whose success is 0.
        otherServer.createContext("/", x -> {
            byte[] body = "{\"success\":0}".getBytes();
            x.getResponseHeaders().set("Content-Type", "application/json");
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        otherServer.start();
        // Granted up front so the splash goes straight to the request.
        shadowOf(app).grantPermissions(PERMS);
        Saax_SplashScreen splash = launch(Saax_SplashScreen.class, null);

        // The splash logs the raw reply under this tag; its entry means the reply has been
        // handled.
        Looping.until(() -> !ShadowLog.getLogsForTag("Response : ").isEmpty());
        assertEquals("{\"success\":0}", ShadowLog.getLogsForTag("Response : ").get(0).msg);
        // A success of 0 adds no configuration, opens no screen and leaves the splash open.
        assertTrue(Saax_SplashScreen.adConfigs.isEmpty());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void rateOpensStoreOrWebPageAndShareSendsStoreLink() throws Exception {
        shadowOf(app).grantPermissions(PERMS);
        // Launched directly, without the splash before it.
        SS_Start_Activity start = launch(SS_Start_Activity.class, null);

        // Until checkActivities is turned on the store link is started as is.
        start.rateButton.performClick();
        assertEquals("market://details?id=" + PKG, shadowOf(start).getNextStartedActivity().getDataString());
        start.shareButton.performClick();
        Intent share = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text ends with the app's web store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + PKG));

        // no store app, only a browser
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // From here startActivity throws when no activity matches; the market: intent has none, so
        // rate falls back to the web page the browser filter accepts.
        shadowOf(app).checkActivities(true);
        start.rateButton.performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + PKG + "&hl=it",
                shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsButNotOnceOrAfterReset() throws Exception {
        // The first run's report must not be refused (see tearDown).
        server = AdServiceStub.start(80);
        shadowOf(app).grantPermissions(PERMS);
        SS_Start_Activity start = launch(SS_Start_Activity.class, null);
        // The first back only arms the exit.
        start.onBackPressed();
        assertFalse(start.isFinishing());
        // 1.9 seconds later is still inside the two-second window, so the second back finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        start.onBackPressed();
        assertTrue(start.isFinishing());

        SS_Start_Activity again = launch(SS_Start_Activity.class, null);
        again.onBackPressed();
        // After a full two seconds the window has closed, so this back only arms it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        again.onBackPressed();
        assertFalse(again.isFinishing());
    }

    private SS_Start_Activity startScreenFromLauncher() throws InterruptedException {
        // Granting first keeps the splash from asking, so it goes straight to the next screen.
        shadowOf(app).grantPermissions(PERMS);
        Intent next = nextScreen(launch(Saax_SplashScreen.class, null));
        assertEquals(SS_Start_Activity.class.getName(), next.getComponent().getClassName());
        // The start screen gets the splash's own intent, extras included.
        return launch(SS_Start_Activity.class, next);
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start and resume; the controller is kept for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private void answerPermissions(Activity activity, int result) {
        // Sets the shadow permission state to match the callback, so checks inside the activity
        // agree with it.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(PERMS);
        else shadowOf(app).denyPermissions(PERMS);
        // Calls the callback directly with request code 1 and one result per permission.
        activity.onRequestPermissionsResult(1, PERMS, new int[]{result, result});
    }

    /** The next screen of the app's own that activity opens (the permission dialog has no component). */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        // One-slot array so the lambda can hand back the intent it finds.
        Intent[] next = new Intent[1];
        Looping.until(() -> {
            Intent started;
            // Drains started intents, skipping ones without a component such as the permission
            // request, until one of the app's screens appears.
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                if (started.getComponent() != null) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        assertNotNull("no screen opened", next[0]);
        return next[0];
    }

    /** Lets background requests finish. */
    private static void settle() throws InterruptedException {
        // 50 rounds of idling with a 10 ms sleep give background threads at least half a second of
        // real time and run the callbacks they post to the main thread.
        for (int n = 0; n < 50; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
