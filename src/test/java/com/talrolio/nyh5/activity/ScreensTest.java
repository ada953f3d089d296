/*
 * Robolectric tests of the splash's routing from the start-config reply, WebView URL loading, the
 * double-back exit, the JavaScript bridge opening a titled page, and the loading dialog. route()
 * runs StartConfigServer on a free local port and points the JVM's HTTP proxy at it, so the app's
 * start-config request reaches that server; with no server the request fails and the fallback
 * route is checked.
 */
package com.talrolio.nyh5.activity;

import static com.talrolio.nyh5.StartApp.webViewOf;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.talrolio.nyh5.utils.Config;
import com.talrolio.nyh5.utils.JSIntf;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String URL = "http://h5.test/page";

    /** The splash's next screen; no server when type is null. */
    private static Intent route(String type, String url) throws Exception {
        // Port 0 asks the OS for a free port; the socket is closed at once so the server can bind
        // that same number.
        ServerSocket socket = new ServerSocket(0);
        String port = String.valueOf(socket.getLocalPort());
        socket.close();
        if (type != null) {
            // Loaded by name from the default package, so StartConfigServer must be on the test
            // classpath; main returns once the server is listening.
            Class.forName("StartConfigServer").getMethod("main", String[].class)
                    .invoke(null, (Object) new String[]{port, type, url});
        }
        // These system proxy properties send plain-HTTP requests to the local port instead of
        // their real host.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        Config config = Config.getInstance(RuntimeEnvironment.getApplication());
        // Clearing the saved home page lets the wait below see the new value and keeps an earlier
        // call's reply from counting.
        config.setHomePageType("");
        config.setHomePage("");
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        // Polls at most 50 times, 100 ms apart, about 5 seconds, until the saved home page equals
        // the served URL; skipped when url is null because nothing new will be saved.
        for (int i = 0; i < 50 && url != null && !url.equals(config.getHomePage()); i++) {
            Thread.sleep(100);
        }
        // Runs main-looper work due within 4 seconds, such as the splash's delayed start of the
        // next screen, before checking the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(intro.isFinishing());
        return shadowOf(intro).getNextStartedActivity();
    }

    /**
     * Checks both the target class and that the given extra carries the expected value, a URL or a
     * title.
     */
    private static void assertOpens(Intent intent, Class<?> screen, String key, String url) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra(key));
    }

    @Test
    public void startConfigPicksScreenAndUrl() throws Exception {
        // Type "0" must route to MainActivity with the URL under TARGET_URL_KEY and "1" to
        // NoheaderWebActivity under WEB_URL; with no server the splash falls back to MainActivity
        // with the default page.
        assertOpens(route("0", URL), MainActivity.class, "TARGET_URL_KEY", URL);
        assertOpens(route("1", URL), NoheaderWebActivity.class, "WEB_URL", URL);
        assertOpens(route(null, null), MainActivity.class, "TARGET_URL_KEY", "http://h5.example.com/");
    }

    /**
     * Runs the screen through create, start and resume with just the one extra set.
     */
    private static <T extends Activity> T open(Class<T> screen, String key, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, url);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String loadedUrl(Activity screen) {
        return shadowOf(webViewOf(screen)).getLastLoadedUrl();
    }

    @Test
    public void pagesLoadTheirUrlAndBackTwiceExits() {
        // A null target URL must make MainActivity load the default page.
        assertEquals("http://h5.example.com/", loadedUrl(open(MainActivity.class, "TARGET_URL_KEY", null)));
        // page stays alive so the second back press can show that exit() finishes every tracked
        // screen, not only main.
        NoheaderWebActivity page = open(NoheaderWebActivity.class, "WEB_URL", URL);
        assertNull(page.getActionBar());
        MainActivity main = open(MainActivity.class, "TARGET_URL_KEY", URL);
        assertEquals(URL, loadedUrl(page));
        assertEquals(URL, loadedUrl(main));
        // The first back press only shows the toast and leaves main running; the second, right
        // after, must finish both screens.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出nyh5", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing() && page.isFinishing());
    }

    @Test
    public void bridgeOpensTitledPage() {
        MainActivity main = open(MainActivity.class, "TARGET_URL_KEY", URL);
        // Fetches the JSIntf instance FragmentLoan registered as android and calls it as a page
        // script would.
        JSIntf bridge = (JSIntf) shadowOf(webViewOf(main)).getJavascriptInterface("android");
        // With and without an event name, the bridge call is expected to start WebActivity
        // carrying the given title.
        bridge.callAndroidWithEnvent("e", "1", "Title", URL, "");
        assertOpens(shadowOf(main).getNextStartedActivity(), WebActivity.class, "WEB_TITLE", "Title");
        bridge.callAndroid("1", "Title", URL, "");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building the started WebActivity checks that the title reaches its action bar and the
        // URL its WebView.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Title", page.getActionBar().getTitle());
        assertEquals(URL, loadedUrl(page));
    }

    @Test
    public void loadingDialogShowsWhilePageLoads() {
        WebView webView = webViewOf(open(MainActivity.class, "TARGET_URL_KEY", URL));
        // Robolectric's WebView loads no real page, so the client callbacks are driven by hand;
        // the latest dialog is the one FragmentLoan created.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, URL, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
