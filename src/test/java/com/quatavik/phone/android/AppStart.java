package com.quatavik.phone.android;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the replacement server, launches
 * the app from its launcher under Robolectric and shows the screen it lands on, its texts printed
 * and a screenshot written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + AppDriver.startServer());
        Activity screen = AppDriver.startApp();
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text);
        }
        System.out.println("screenshot: " + AppDriver.screenshot(screen, "start").getAbsolutePath());
    }
}
