package com.quatavik.phone.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import com.quatavik.phone.android.net.response.Login;

import de.greenrobot.event.EventBus;
import server.ReplacementServer;
import unnamed.ApiPaths;
import unnamed.SchemeRouter;
import unnamed.GlobalParams;
import unnamed.UserApi;
import unnamed.UserSession;

/**
 * Runs the app under Robolectric as Android would: starts the replacement server and points the
 * app at it, resolves intents to the manifest's activities, launches them, follows the activities
 * they start, and reads what a screen shows.
 */
public final class AppDriver {

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();
    private static final Map<Activity, Intent> STARTED_BY = new WeakHashMap<>();

    private AppDriver() {
    }

    private static int port;

    /**
     * Starts the replacement server on a free loopback port and points the app's host at it. Each
     * start in one run takes the same port where it can: the app's Retrofit keeps the host it was
     * first built with, as the app's host stays for the whole process.
     */
    public static String startServer() {
        try {
            ApiPaths.HOST = ReplacementServer.start(port);
        } catch (java.io.UncheckedIOException e) {
            ApiPaths.HOST = ReplacementServer.start();
        }
        port = Integer.parseInt(ApiPaths.HOST.substring(ApiPaths.HOST.lastIndexOf(':') + 1));
        return ApiPaths.HOST;
    }

    /** Logs in as LoginFragment does: UserApi.login, then the username and token into the session. */
    public static void logIn(String phone, String password) {
        LoginReply reply = new LoginReply();
        EventBus.getDefault().register(reply);
        UserApi.getInstance().login(phone, password);
        waitFor(() -> reply.login != null);
        EventBus.getDefault().unregister(reply);
        GlobalParams.setUsername(phone);
        UserSession.getInstance().setToken(reply.login.getToken());
    }

    /** Signs a new phone up as RegisterFragment does (an SMS code, then register), then logs in. */
    public static void signUp(String phone, String password) {
        LoginReply reply = new LoginReply();
        EventBus.getDefault().register(reply);
        UserApi.getInstance().verifyCode(phone);
        waitFor(() -> ReplacementServer.smsCode(phone) != null);
        UserApi.getInstance().register(phone, password, ReplacementServer.smsCode(phone));
        waitFor(() -> reply.register != null);
        EventBus.getDefault().unregister(reply);
        logIn(phone, password);
    }

    public static final class LoginReply {
        Login login;
        com.quatavik.phone.android.net.response.Register register;

        public void onEvent(Login login) {
            this.login = login;
        }

        public void onEvent(com.quatavik.phone.android.net.response.Register register) {
            this.register = register;
        }
    }

    /** Launches the manifest's launcher activity and follows the screens it opens. */
    public static Activity startApp() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        return follow(launch(intent));
    }

    /** Opens a route (such as room107://main) as the app's own router would resolve it. */
    public static Activity launch(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new AssertionError("no activity for " + intent);
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, new Intent(intent)).setup();
            CONTROLLERS.put(controller.get(), controller);
            STARTED_BY.put(controller.get(), intent);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a route through the app's own router and follows the screens it starts. */
    public static Activity open(String route) {
        SchemeRouter.openScheme(route);
        return follow(null);
    }

    /** Taps a view and follows the screens the tap starts. */
    public static Activity click(Activity screen, View view) {
        view.performClick();
        idle();
        return follow(screen);
    }

    /**
     * Touches a view with a finger: brings it into view as a swipe of its scroll view would, then
     * sends a down and an up event to its window at the view's centre, so that whatever is drawn
     * there gets the touch (nothing does if the view has no size or is covered). A list clicks its
     * row once the row has shown as pressed, a moment after the finger is lifted. Follows the
     * screens the touch starts.
     */
    public static Activity touch(Activity screen, View view) {
        int[] at = bringIntoView(view);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        touchAt(view.getRootView(), x, y, android.view.MotionEvent.ACTION_DOWN);
        touchAt(view.getRootView(), x, y, android.view.MotionEvent.ACTION_UP);
        idle(android.view.ViewConfiguration.getPressedStateDuration());
        return follow(screen);
    }

    /** Scrolls the view into sight as a swipe of its scroll view would; returns where it is in its window. */
    private static int[] bringIntoView(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /**
     * Slides a finger over a view as touch() does: down at one point of the view, moved to another
     * and lifted there. The view is drawn before and after, as frames are (sliders place their
     * thumbs and report their value when drawn).
     */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        int[] at = bringIntoView(view);
        draw(view);
        touchAt(view.getRootView(), at[0] + fromX, at[1] + fromY, android.view.MotionEvent.ACTION_DOWN);
        touchAt(view.getRootView(), at[0] + toX, at[1] + toY, android.view.MotionEvent.ACTION_MOVE);
        touchAt(view.getRootView(), at[0] + toX, at[1] + toY, android.view.MotionEvent.ACTION_UP);
        idle();
        draw(view);
    }

    /** Draws the view as a frame does. */
    public static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** Sends one touch event to a window's root view, at a point of that window. */
    public static void touchAt(View root, float x, float y, int action) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Launches each activity that was started, until none is left, and returns the last. An intent
     * that no activity of the app takes (the dialer's) is left for the test to read.
     */
    public static Activity follow(Activity activity) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0) != null) {
            activity = launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        return activity;
    }

    /**
     * Goes back from a finished activity to the one that started it, as Android does: the caller
     * gets its result (onActivityResult) and resumes, then the finished one is destroyed.
     */
    public static void back(Activity from, Activity to) {
        ActivityController<? extends Activity> caller = CONTROLLERS.get(to);
        caller.pause();
        shadowOf(to).receiveResult(STARTED_BY.get(from), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        caller.resume();
        CONTROLLERS.remove(from).pause().stop().destroy();
        idle();
    }

    /** Turns the device: the activity is built anew from its saved state and returned. */
    public static Activity recreate(Activity activity) {
        ActivityController<? extends Activity> controller = CONTROLLERS.remove(activity);
        controller.recreate();
        CONTROLLERS.put(controller.get(), controller);
        STARTED_BY.put(controller.get(), STARTED_BY.get(activity));
        idle();
        return controller.get();
    }

    /** Hands an intent to an open singleTop activity (onNewIntent), as Android does when that activity is on top. */
    public static void newIntent(Activity activity, Intent intent) {
        CONTROLLERS.get(activity).newIntent(intent);
        idle();
    }

    /**
     * Destroys the launched activities that are still there, as when the app's task is closed, so
     * that none stays on the event bus for the next test.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(CONTROLLERS.values())) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // one left by an earlier test that closed none: its environment is gone, its bus registration stays
                EventBus.getDefault().unregister(controller.get());
            }
        }
        CONTROLLERS.clear();
    }

    /**
     * Lets the next tap on a title bar through: the title bar ignores one within a second of its
     * last, whose time (ViewUtils' static) stays from an earlier test while the clock starts anew.
     */
    public static void untapTitleBar() {
        try {
            java.lang.reflect.Field last = unnamed.ViewUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, android.os.SystemClock.elapsedRealtime() - 1000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the services that were started (such as the app's room107:// commands). */
    public static void runServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            try {
                Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Runs the main looper's due tasks and lets its clock advance by the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper task by task while its clock moves on in 10 ms steps, for views that
     * animate by posting themselves again at once (the pull-to-refresh frame's scroller), which
     * idle() would run for ever at one instant.
     */
    public static void animate(long millis) {
        for (long t = 0; t < millis; t += 10) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /**
     * Lets frames pass for the given time: the clock moves on a frame at a time and the window is
     * drawn each frame, for views that move themselves while drawn (a pager sliding to its page).
     */
    public static void frames(Activity activity, long millis) {
        for (long t = 0; t < millis; t += 16) {
            idle(16);
            draw(activity.getWindow().getDecorView());
        }
    }

    /** Waits, running the main looper, until the condition holds (network replies arrive on it); fails after 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000; // a bound for a busy machine, not a wait
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** The texts of the visible text views on the activity's screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/&lt;name&gt;.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Puts pictures into the device's media store, as a camera would: each path gets a small JPEG
     * (640x480) where none is, and the store's image table (its _data column) lists the paths in
     * the order given, for the app's pickers to read.
     */
    public static void putPictures(String... paths) throws Exception {
        for (String path : paths) {
            File file = new File(path);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB);
                image.getGraphics().fillOval(100, 50, 400, 380);
                javax.imageio.ImageIO.write(image, "jpg", file);
            }
        }
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, new MediaStoreTable(paths));
    }

    private static final class MediaStoreTable extends android.content.ContentProvider {
        private final String[] paths;

        MediaStoreTable(String[] paths) {
            this.paths = paths;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor table = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            for (String path : paths) table.addRow(new Object[]{path});
            return table;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
