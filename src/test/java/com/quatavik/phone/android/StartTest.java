package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;

import com.quatavik.phone.android.activity.GuideActivity;
import com.quatavik.phone.android.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;
import unnamed.UserSession;

/** The start: from the launcher to the guide on a first run, to the main screen once logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        UserSession.getInstance().clear();
    }

    @After
    public void tearDown() {
        ReplacementServer.stop();
    }

    @Test
    public void firstRunShowsTheGuide() {
        Activity screen = AppDriver.startApp();
        assertTrue(screen.getClass().getName(), screen instanceof GuideActivity);
        assertEquals(4, ((ViewPager) screen.findViewById(R.id.vp)).getAdapter().getCount());
        // the page's title and subtitle stand one above the other
        Rect title = new Rect(), subtitle = new Rect();
        assertTrue(screen.findViewById(R.id.tv_guide_title).getGlobalVisibleRect(title));
        assertTrue(screen.findViewById(R.id.tv_guide_subtitle).getGlobalVisibleRect(subtitle));
        assertTrue(title + " " + subtitle, title.bottom <= subtitle.top);
    }

    @Test
    public void loggedInUserLandsOnMain() {
        AppDriver.logIn("13800000001", "landlord107");
        Activity screen = AppDriver.startApp();
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
    }
}
