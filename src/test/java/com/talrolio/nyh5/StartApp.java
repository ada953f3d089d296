/*
 * Robolectric run that launches IntroActivity, lets its hand-off happen, then builds whichever
 * activity it started from that same intent and prints the URL its WebView loaded. webViewOf is
 * also used by ScreensTest to reach that WebView.
 */
package com.talrolio.nyh5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talrolio.nyh5.activity.IntroActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part: starts the app, then opens the splash's next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity intro = Robolectric.setupActivity(IntroActivity.class);
        // The real sleep gives work off the main thread wall-clock time; idleFor then runs
        // main-looper tasks due within the next 4 seconds.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(intro).getNextStartedActivity();
        // Resolving the started class by name lets any Activity subclass be built with the very
        // intent the splash sent.
        Class<?> screen = Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
        System.out.println(screen.getSimpleName() + " loaded " + shadowOf(webViewOf(activity)).getLastLoadedUrl());
    }

    public static WebView webViewOf(Activity screen) {
        View view = screen.findViewById(R.id.main_container);
        // Follows the first-child chain down from main_container until a WebView appears, so the
        // WebView must lie on that chain.
        while (!(view instanceof WebView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return (WebView) view;
    }
}
