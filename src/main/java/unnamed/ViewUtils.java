/*
 * Static view helpers that reach resources, the main looper and the current activity through
 * BaseApplication rather than a passed Context. They size ListViews and GridViews from measured
 * rows, convert dp to pixels, scale bitmaps, throttle repeated clicks, run work on the main
 * thread, toggle the current activity's loading dialog and apply an icon font. Every toast and
 * error helper here ends in showCustomToast's bottom toast. A static block also builds a fixed
 * table of line segments in points.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.activity.BaseFragmentActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@TargetApi(11)
public final class ViewUtils {

    // Line segments as {startX, startY, endX, endY}, scaled by half
    public static ArrayList<float[]> points;

    static {
        // Entry i of list1 is the start of segment i and entry i of list2 is its end. Both lists
        // hold 16 points, and the loop runs over list2's size, so the lists must stay the same
        // length.
        List<Point> list1 = new ArrayList<Point>();

        list1.add(new Point(0, 11));
        list1.add(new Point(22, 11));
        list1.add(new Point(22, 11));
        list1.add(new Point(55, 11));
        list1.add(new Point(22, 55));
        list1.add(new Point(66, 11));
        list1.add(new Point(99, 11));
        list1.add(new Point(121, 11));
        list1.add(new Point(121, 22));
        list1.add(new Point(143, 11));
        list1.add(new Point(165, 11));
        list1.add(new Point(132, 22));
        list1.add(new Point(132, 22));
        list1.add(new Point(154, 22));
        list1.add(new Point(132, 38));
        list1.add(new Point(132, 55));

        List<Point> list2 = new ArrayList<Point>();
        list2.add(new Point(0, 55));
        list2.add(new Point(22, 55));
        list2.add(new Point(55, 11));
        list2.add(new Point(55, 55));
        list2.add(new Point(55, 55));
        list2.add(new Point(99, 11));
        list2.add(new Point(99, 55));
        list2.add(new Point(132, 11));
        list2.add(new Point(121, 55));
        list2.add(new Point(165, 11));
        list2.add(new Point(165, 55));
        list2.add(new Point(132, 55));
        list2.add(new Point(154, 22));
        list2.add(new Point(154, 55));
        list2.add(new Point(154, 38));
        list2.add(new Point(154, 55));

        points = new ArrayList<float[]>();
        for (int i=0; i<list2.size(); i++) {
            // The first pair, (0,11) to (0,55), becomes {0, 5.5, 0, 27.5}.
            float[] f ={list1.get(i).x * 0.5f, list1.get(i).y * 0.5f, list2.get(i).x * 0.5f, list2.get(i).y * 0.5f};
            points.add(f);
        }

    }

    /**
     * Multiplies by the display density and rounds by adding 0.5 before truncation. For example, 3
     * dip at density 1.5 gives 4.5 + 0.5 = 5, and 360 dip at density 2 gives 720.
     */
    public static int dipToPx(final int dip) {
        float densityDpi = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dip * densityDpi + 0.5f);
    }

    /**
     * 将ListView的高度设为所有条目的总高度，并返回该高度
     */
    public static int getListViewHeight(ListView lv) {
        try {
            if (lv != null) {
                ListAdapter adapter = lv.getAdapter();
                if (adapter != null) {
                    int size = adapter.getCount();

                    int height = 0;
                    for (int i = 0; i < size; i++) {
                        View v = adapter.getView(i, null, lv);
                        v.measure(0, 0);
                        height += v.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams params = lv.getLayoutParams();
                    params.height = height + lv.getDividerHeight() * Math.max(size - 1, 0);

                    lv.setLayoutParams(params);
                    return params.height;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Listview
     * 限制高度不超过一个值
     */
    public static int getListViewHeightLimited(ListView lv, final int maxHeight) {
        try {
            if (lv != null) {
                ListAdapter adapter = lv.getAdapter();
                if (adapter != null) {
                    int size = adapter.getCount();

                    int height = 0;
                    for (int i = 0; i < size; i++) {
                        View v = adapter.getView(i, null, lv);
                        v.measure(0, 0);
                        height += v.getMeasuredHeight();
                    }
                    height += lv.getDividerHeight() * Math.max(size - 1, 0);
                    ViewGroup.LayoutParams params = lv.getLayoutParams();
                    params.height = Math.min(height, maxHeight);

                    lv.setLayoutParams(params);
                    return params.height;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the application object, not an Activity.
     */
    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    /**
     * When both targets are nonzero, width and height scale independently. When one is 0, the
     * other's ratio is used for both, so 400×200 with newWidth 100 and newHeight 0 scales by 0.25
     * to 100×50. When both are 0, src itself is returned.
     */
    public static Bitmap scaleBitmap(Bitmap src, float newWidth,
                                     float newHeight) {
        float srcWidth = src.getWidth();
        float srcHeight = src.getHeight();
        float scaleW = 0f;
        float scaleH = 0f;
        // setMatrix
        if (!(newWidth == 0 || newHeight == 0)) {
            scaleW = newWidth / srcWidth;
            scaleH = newHeight / srcHeight;
        } else if (newWidth == 0 && newHeight != 0) {
            scaleW = scaleH = newHeight / srcHeight;
        } else if (newWidth != 0 && newHeight == 0) {
            scaleW = scaleH = newWidth / srcWidth;
        } else {
            return src;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);
        // The filter flag true smooths the scaled pixels.
        return Bitmap.createBitmap(src, 0, 0, (int) srcWidth, (int) srcHeight,
                matrix, true);
    }

    public static void showToast(final CharSequence content) {
        showCustomToast(content);
    }


    /**
     * 短时间内控件是否被连续点击
     */
    private static long lastClickTime;
    /**
     * Returns true when called within 1000 ms of the last accepted click. Only accepted clicks
     * update lastClickTime, so after a click accepted at 5000 ms, a call at 5600 returns true and
     * one at 6100 returns false. The time is shared by every caller in the app.
     */
    public static boolean isFastClick() {
        long currentTime = SystemClock.elapsedRealtime();
        if ( currentTime - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static boolean postToMainLooper(final Runnable action) {
        Looper mainLooper = BaseApplication.getLooper();
        Handler handler = new Handler(mainLooper);
        // Handler.post returns false when the message cannot be queued, and that result is passed
        // back.
        return handler.post(action);
    }

    /**
     * On the main thread the action runs at once, before this method returns; from any other
     * thread it is queued and runs later.
     */
    public static void runOnUiThread(final Runnable action) {
        long currentTid = Process.myTid();
        boolean isMainThread = currentTid == BaseApplication.getMainThreadId();
        if (isMainThread) {
            action.run();
        } else {
            postToMainLooper(action);
        }
    }

    /**
     * Shows the loading dialog through the delegate when the current activity is a BaseActivity or
     * a BaseFragmentActivity; for any other activity type, or none, nothing happens.
     */
    public static void onActivityStart() {
        Activity activity = BaseApplication.currentActivity;
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).delegate.showLoadingDialog();
        }
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity)activity).delegate.showLoadingDialog();
        }
    }

    public static void onActivityStop() {
        Activity activity = BaseApplication.currentActivity;
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).delegate.dismissLoadingDialog();
        }
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity)activity).delegate.dismissLoadingDialog();
        }
    }

    /**
     * Hides the soft keyboard only when the input method is active and some view in the activity
     * has focus, since the window token comes from that view.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(), 2);
                }
            }
        }
    }

    /**
     * The activity serves only as a null check; the toast itself uses the application context.
     */
    public static void showApiError(Activity activity, MultiErrorException e) {
        if (activity != null) {
            if (e.getFirstError() != null) {
                showToast(e.getFirstError().getMsg());
            }
        }
    }

    public static void showErrorInfo(Activity activity, ErrorInfo errorInfo) {
        if (activity != null) {
            if (errorInfo != null && errorInfo.message != null) {
                showToast(errorInfo.message);
            }
        }
    }

    public static void showErrorCode(Activity activity, ApiErrorCode code) {
        if (activity != null) {
            if (code != null) {
                showToast(code.getMsg());
            }
        }
    }

    /**
     * A null view is ignored.
     */
    public static void hideView(View v, int height) {
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Rows are computed as ceil(total / columns). For example, 7 items in 3 columns give 2 + 1 = 3
     * rows, and with a 100 px first child and 10 px spacing the height is 3 × 110 = 330. Only the
     * first child is measured, so every cell is taken to have that height.
     */
    public static void setGridViewHeight(GridView grid) {
        try {
            if (grid != null) {
                ListAdapter gridAdapter = grid.getAdapter();
                if (gridAdapter != null) {
                    int total = gridAdapter.getCount();
                    ViewGroup.LayoutParams params = grid.getLayoutParams();
                    if (grid instanceof GridView) {
                        grid.measure(0, 0);
                        int col = grid.getNumColumns();
                        int verticalSpace = 0;
                        // getVerticalSpacing exists only from API 16, so older versions read the
                        // GridView field by reflection. If that field is missing, the spacing
                        // stays 0.
                        if (Build.VERSION.SDK_INT < 16) {
                            try {
                                Field f = grid.getClass().getDeclaredField("mVerticalSpacing");
                                f.setAccessible(true);
                                verticalSpace = f.getInt(grid);
                            } catch(NoSuchFieldException nsfe) {
                            } catch(IllegalAccessException iae) {
                            }
                        } else {
                            verticalSpace = grid.getVerticalSpacing();
                        }
                        View childView = gridAdapter.getView(0, null, grid);
                        childView.measure(0, 0);
                        int childHeight = childView.getMeasuredHeight();
                        params.height = (total / col + (total % col == 0 ? 0 : 1)) * (childHeight + verticalSpace);
                    }
                    grid.setLayoutParams(params);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void setBoldText(TextView tv) {
        tv.getPaint().setFakeBoldText(true);
    }


    /**
     * content is appended after "&#x", so it is read as the hexadecimal part of an HTML character
     * reference and shown in the icon font.
     */
    public static void setIconText(TextView tv, String content) {
        Typeface typeface = getIconTypeface();
        tv.setTypeface(typeface);

        tv.setText(Html.fromHtml("&#x" + content));
    }

    /**
     * Loads the font file from assets on every call; nothing is cached here.
     */
    public static Typeface getIconTypeface() {
        Typeface typeface = Typeface.createFromAsset(BaseApplication.getInstance().getAssets(), "fonts/107RoomIcon.ttf");
        return typeface;
    }

    /**
     * Reparses the view's current text as HTML, so character references already in the text become
     * glyphs of the icon font.
     */
    public static void applyIconFont(TextView tv) {
        Typeface face = ViewUtils.getIconTypeface();
        tv.setTypeface(face);

        CharSequence gbkOldText = tv.getText();
        CharSequence newText = Html.fromHtml(gbkOldText.toString());
        tv.setText(newText);
    }

    public static String getString4(int resId) {
        return BaseApplication.getInstance().getResources().getString(resId);
    }

    public static int getColor2(int resId) {
        return BaseApplication.getInstance().getResources().getColor(resId);
    }

    public static Resources getResources2() {
        return BaseApplication.getInstance().getResources();
    }

    public static int getDimensionPixelSize2(int resId) {
        return BaseApplication.getInstance().getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable2(int resId) {
        return BaseApplication.getInstance().getResources().getDrawable(resId);
    }

    /**
     * getString, getColor, getDrawable, getDimensionPixelSize and getResources are aliases; they,
     * like dpToPx and dp2px below, delegate to the numbered helpers above, which read the
     * application's resources.
     */
    public static String getString(int resId) {
        return getString4(resId);
    }

    public static int getColor(int resId) {
        return getColor2(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getDrawable2(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getDimensionPixelSize2(resId);
    }

    public static float getDimension(int resId) {
        return getResources2().getDimension(resId);
    }

    public static Resources getResources() {
        return getResources2();
    }

    public static int dpToPx(int dip) {
        return dipToPx(dip);
    }

    public static int dp2px(int dip) {
        return dipToPx(dip);
    }

    /**
     * Inflates the custom_toast layout with the application context and shows it 120 dp above the
     * bottom. A Toast needs a thread with a Looper, so calls from background threads should go
     * through runOnUiThread.
     */
    public static void showCustomToast(CharSequence content) {
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getInstance());
        View view = inflater.inflate(R.layout.custom_toast, null);
        Toast toast = new Toast(BaseApplication.getInstance());
        toast.setView(view);
        toast.setGravity(Gravity.BOTTOM, 0, dipToPx(120));

        TextView tvContent = (TextView) view.findViewById(R.id.toast_tv_content);
        tvContent.setText(content);
        toast.show();
    }
}
