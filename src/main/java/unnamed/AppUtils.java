package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.AppPopup;
import com.quatavik.phone.android.bean.AppPopupShowTime;
import com.quatavik.phone.android.bean.DialogIcon;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.ContactData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.UUID;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * 通用工具类: view-holder lookup, dialogs, fragments, dates, storage, device info, image urls,
 * bitmaps, upload preparation, server popups and interest toggling. Several names stand for the
 * same helper; they forward in one line.
 */
public final class AppUtils {

    public static PipelineDraweeControllerBuilderSupplier controllerBuilderSupplier;

    // 联系方式弹窗及其数据, read by ContactItemClickListener when a row is tapped
    public static AlertDialog contactDialog;
    public static ContactData contactData;

    private AppUtils() {
    }

    // ---------------------------------------------------------------- view holder

    /**
     * Looks the child up once and keeps it in a map in the row's tag.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View convertView, int id) {
        Object tag = convertView.getTag();
        Map<Integer, View> holder;
        if (tag instanceof Map) {
            holder = (Map<Integer, View>) tag;
        } else {
            holder = new HashMap<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }

    public static <T extends View> T getView(View convertView, int id) {
        return findView(convertView, id);
    }

    public static <T extends View> T getHolderView(View convertView, int id) {
        return findView(convertView, id);
    }

    public static <T extends View> T findViewById(View convertView, int id) {
        return findView(convertView, id);
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * Dialogs need an activity window; for the application context the current activity is used.
     */
    private static Context dialogContext(Context context) {
        return !(context instanceof Activity) && BaseApplication.currentActivity != null
                ? BaseApplication.currentActivity : context;
    }

    private static TextView iconText(Context context, String text) {
        TextView tv = new TextView(context);
        int padding = ViewUtils.dipToPx(16);
        tv.setPadding(padding, padding, padding, 0);
        ViewUtils.setIconText(tv, text);
        return tv;
    }

    /**
     * 提示框. showButton adds an OK button and lets the dialog be cancelled; autoDismiss closes it
     * after delay ms; iconTitle/iconContent render the text in the icon font ("e616;..." shows the
     * glyph then the text); callback hears the dismissal.
     */
    public static void showAlert(Context context, String title, String content, boolean showButton,
                                 boolean autoDismiss, int delay, boolean iconTitle, boolean iconContent,
                                 DialogDismissCallback callback) {
        Context ctx = dialogContext(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setCancelable(showButton);
        if (iconTitle) {
            builder.setCustomTitle(iconText(ctx, title));
        } else {
            builder.setTitle(title);
        }
        if (iconContent) {
            builder.setView(iconText(ctx, content));
        } else {
            builder.setMessage(content);
        }
        if (showButton) {
            builder.setPositiveButton("确定", null);
        }
        AlertDialog dialog = builder.create();
        if (callback != null) {
            dialog.setOnDismissListener(new DismissCallbackListener(callback));
        }
        dialog.show();
        if (showButton) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DismissDialogClickListener(dialog));
        }
        if (autoDismiss) {
            new Handler(Looper.getMainLooper()).postDelayed(new DismissDialogTask(dialog), delay);
        }
    }

    public static void showAlert(Context context, String title, String content, boolean showButton, boolean autoDismiss, int delay) {
        showDialog(context, title, content, showButton, autoDismiss, delay, null);
    }

    public static void showDialog(Context context, String title, String content, boolean showButton,
                                  boolean autoDismiss, int delay, DialogDismissCallback callback) {
        showAlert(context, title, content, showButton, autoDismiss, delay, false, false, callback);
    }

    public static void showDialog(Context context, String title, String content, boolean showButton, boolean autoDismiss, int delay) {
        showDialog(context, title, content, showButton, autoDismiss, delay, null);
    }

    public static void showDialog(Context context, String title, String content) {
        showDialog(context, title, content, true, false, 0, null);
    }

    public static void showMessageDialog(Context context, String title, String content) {
        showDialog(context, title, content);
    }

    public static void showMessageDialog(Context context, String title, String content, boolean showButton, boolean autoDismiss, int delay) {
        showDialog(context, title, content, showButton, autoDismiss, delay, null);
    }

    public static void showNotice(Context context, String title, String content) {
        showDialog(context, title, content);
    }

    public static void showMessage(Context context, String title, String content) {
        showDialog(context, title, content);
    }

    /**
     * With autoDismiss the message closes by itself after a second, otherwise it waits for OK.
     */
    public static void showMessage(Context context, String title, String content, boolean autoDismiss) {
        showDialog(context, title, content, !autoDismiss, autoDismiss, autoDismiss ? 1000 : 0, null);
    }

    public static void showMessage(Context context, String title, String content, boolean showButton, boolean autoDismiss, int delay) {
        showDialog(context, title, content, showButton, autoDismiss, delay, null);
    }

    public static void showTip(Context context, String title, String content, boolean autoDismiss) {
        showMessage(context, title, content, autoDismiss);
    }

    public static void showTipDialog(Context context, String title, String content, boolean showButton, boolean autoDismiss, int delay) {
        showDialog(context, title, content, showButton, autoDismiss, delay, null);
    }

    public static void showProgressDialog(Context context, String title, String content, boolean showButton,
                                          boolean autoDismiss, int delay, DialogDismissCallback callback) {
        showDialog(context, title, content, showButton, autoDismiss, delay, callback);
    }

    /**
     * 确认框: the confirm button reports callback.onCancel and the cancel button onCancel2 (see
     * ConfirmDialogClickListener and CancelDialogClickListener); both then close the dialog.
     */
    public static void showConfirmDialog(Context context, String title, String content, String ok, String cancel,
                                         DialogCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(dialogContext(context)).setTitle(title).setMessage(content)
                .setPositiveButton(ok, null).setNegativeButton(cancel, null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ConfirmDialogClickListener(callback, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new CancelDialogClickListener(callback, dialog));
    }

    public static void showConfirmDialog(Context context, String title, String content, DialogCallback callback) {
        showConfirmDialog(context, title, content, "确定", "取消", callback);
    }

    public static void showConfirmDialog(Context context, int titleRes, int contentRes, DialogCallback callback) {
        showConfirmDialog(context, titleRes == 0 ? null : context.getString(titleRes), context.getString(contentRes), callback);
    }

    public static void showConfirmDialog(Context context, String title, String content, String hint, String ok,
                                         String cancel, InputDialogCallback callback) {
        showInputDialog(context, title, content, hint, ok, cancel, callback);
    }

    public static void showDialog(Context context, String title, String content, String ok, String cancel, DialogCallback callback) {
        showConfirmDialog(context, title, content, ok, cancel, callback);
    }

    public static void show(Context context, String title, String content, String ok, String cancel, DialogCallback callback) {
        showConfirmDialog(context, title, content, ok, cancel, callback);
    }

    public static void showAlertDialog(Context context, String title, String content, String ok, String cancel, DialogCallback callback) {
        showConfirmDialog(context, title, content, ok, cancel, callback);
    }

    public static void showAlertDialog(Context context, String title, String content, DialogCallback callback) {
        showConfirmDialog(context, title, content, callback);
    }

    public static void showChoiceDialog(Context context, String title, String content, String ok, String cancel, DialogCallback callback) {
        showConfirmDialog(context, title, content, ok, cancel, callback);
    }

    public static void showSimpleDialog(Context context, String title, String content, DialogCallback callback) {
        showConfirmDialog(context, title, content, callback);
    }

    /**
     * 密码输入框: the confirm button hands the field to callback.onConfirm.
     */
    public static void showInputDialog(Context context, String title, String content, String hint, String ok,
                                       String cancel, InputDialogCallback callback) {
        Context ctx = dialogContext(context);
        EditText editText = new EditText(ctx);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog dialog = new AlertDialog.Builder(ctx).setTitle(title).setMessage(content).setView(editText)
                .setPositiveButton(ok, null).setNegativeButton(cancel, null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new InputConfirmClickListener(callback, editText, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new InputCancelClickListener(callback, editText, dialog));
    }

    /**
     * 图标选择框 at the bottom of the screen (share targets and the like), one row of icons.
     */
    public static void showListDialog(Context context, List<DialogIcon> icons, AdapterView.OnItemClickListener listener,
                                      boolean dismissOnClick) {
        Context ctx = dialogContext(context);
        GridView grid = new GridView(ctx);
        grid.setNumColumns(icons.size());
        grid.setAdapter(new DialogIconAdapter(icons));
        AlertDialog dialog = new AlertDialog.Builder(ctx).setView(grid).create();
        grid.setOnItemClickListener(new DelegatingItemClickListener(listener, dismissOnClick, dialog));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public static void showIconDialog(Context context, List<DialogIcon> icons, AdapterView.OnItemClickListener listener,
                                      boolean dismissOnClick) {
        showListDialog(context, icons, listener, dismissOnClick);
    }

    public static void showShareDialog(Context context, List<DialogIcon> icons, AdapterView.OnItemClickListener listener,
                                      boolean dismissOnClick) {
        showListDialog(context, icons, listener, dismissOnClick);
    }

    /**
     * 联系房东: rows call, copy QQ and copy Wechat (ContactItemClickListener), under the server's
     * alert title and text.
     */
    public static void showContactDialog(ContactData data) {
        contactData = data;
        Context ctx = dialogContext(BaseApplication.currentActivity);
        ListView listView = new ListView(ctx);
        listView.setAdapter(new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, new String[]{"电话", "QQ", "微信"}));
        listView.setOnItemClickListener(new ContactItemClickListener());
        contactDialog = new AlertDialog.Builder(ctx).setTitle(data.getAlertTitle()).setMessage(data.getAlertContent())
                .setView(listView).create();
        contactDialog.show();
    }

    public static void handleContactData(ContactData data) {
        showContactDialog(data);
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showExitDialog(final Activity activity) {
        new AlertDialog.Builder(activity).setMessage("确定要退出吗？").setNegativeButton("取消", null)
                .setPositiveButton("退出", (dialog, which) -> exitApp(activity)).show();
    }

    public static void confirmExit(Activity activity) {
        showExitDialog(activity);
    }

    // ---------------------------------------------------------------- fragments

    public static void replaceFragment(FragmentManager fm, int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = fm.beginTransaction().replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager fm, int containerId, Fragment fragment) {
        replaceFragment(fm, containerId, fragment, true);
    }

    public static void addFragment(FragmentManager fm, int containerId, Fragment fragment) {
        fm.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Puts a page's fragment in its container, fading it in when animate is set.
     */
    public static void showFragment(FragmentManager fm, int containerId, Fragment fragment, boolean animate) {
        FragmentTransaction transaction = fm.beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(containerId, fragment).commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T createFragment(String className) {
        try {
            return (T) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("no fragment " + className, e);
        }
    }

    // ---------------------------------------------------------------- dates

    /**
     * Re-formats a date string, e.g. "20160105" from yyyyMMdd to yyyy/MM/dd gives "2016/01/05". An
     * empty date gives "", one that does not parse comes back as it is.
     */
    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String formatDate(String date, String fromPattern, String toPattern) {
        return convertDateFormat(date, fromPattern, toPattern);
    }

    /**
     * Returns null for an empty or unparsable date.
     */
    public static Calendar parseCalendar(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(date));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Server dates are yyyyMMdd, times yyyyMMddHHmmss.
     */
    public static Calendar parseCalendar(String date) {
        return parseCalendar(date, date != null && date.length() > 8 ? "yyyyMMddHHmmss" : "yyyyMMdd");
    }

    public static Calendar toCalendar(String date) {
        return parseCalendar(date);
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 更新时间: how long ago, e.g. "5分钟前", "3小时前", "2天前".
     */
    public static String formatTime(Long time) {
        long minutes = Math.max(0, System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    // ---------------------------------------------------------------- storage

    /**
     * The app's own data directory; everything it writes (databases, images, logs) is below it.
     */
    public static String getDataDir() {
        return ViewUtils.getContext().getFilesDir().getAbsolutePath();
    }

    /**
     * Directory for one kind of file ("db", "image", "log"), created when missing, with a trailing
     * separator.
     */
    public static String getStoragePath(String name) {
        File dir = new File(getDataDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getDirPath(String name) {
        return getStoragePath(name);
    }

    public static String getDir(String name) {
        return getStoragePath(name);
    }

    public static String getDirectory(String name) {
        return getStoragePath(name);
    }

    public static String getDirectoryPath(String name) {
        return getStoragePath(name);
    }

    public static String getFolder(String name) {
        return getStoragePath(name);
    }

    public static String getImageCacheDir(String name) {
        return getStoragePath(name);
    }

    public static String getAppDirName() {
        return ViewUtils.getContext().getPackageName();
    }

    public static void writeBytes(byte[] data, String fileName, boolean append) {
        try (FileOutputStream out = new FileOutputStream(fileName, append)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whole file as UTF-8 text, or null when it cannot be read.
     */
    public static String readFile(String fileName) {
        File file = new File(fileName);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            return new String(data, Charset.forName("UTF-8"));
        } catch (IOException e) {
            return null;
        }
    }

    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Sets one key of a properties file (the host switch file host.txt keeps "host" and
     * "randomDeviceId").
     */
    public static void writeToFile(String path, String key, String value, String comment) {
        Properties properties = new Properties();
        File file = new File(path);
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        properties.setProperty(key, value);
        try (FileOutputStream out = new FileOutputStream(file)) {
            properties.store(out, comment);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * One key of a properties file written by writeToFile, or null.
     */
    public static String readFromFile(String path, String key) {
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(path)) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        return properties.getProperty(key);
    }

    // ---------------------------------------------------------------- device and app

    /**
     * The fake id that SwitchHostActivity stores in host.txt, else the device's own id.
     */
    public static String getDeviceId() {
        String fake = readFromFile(ViewUtils.getContext().getDir("host", Context.MODE_PRIVATE) + "/host.txt", "randomDeviceId");
        return TextUtils.isEmpty(fake) ? getImei() : fake;
    }

    /**
     * IMEI where the system gives it, else ANDROID_ID, else an id made once and kept in prefs.
     */
    public static String getImei() {
        Context context = ViewUtils.getContext();
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            // no permission for the IMEI on newer systems
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            id = PrefsStore.getString2("device_id");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                PrefsStore.putString("device_id", id);
            }
        }
        return id;
    }

    public static String getVersionName() {
        try {
            Context context = ViewUtils.getContext();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Compares dotted versions part by part as numbers: "1.9" comes before "1.10". A part's
     * leading zeros and anything after its leading digits are ignored.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceFirst("^0*(\\d*).*$", "$1") : "";
            String q = i < y.length ? y[i].replaceFirst("^0*(\\d*).*$", "$1") : "";
            int c = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static String getSystemName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * First IPv4 address of a non-loopback interface, or "".
     */
    public static String getLocalIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int[] getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            ViewUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 清空数据并退出应用: clears all the user data of the package (the session, every preferences
     * file, and the files that hold the databases), closes the current task and ends the process;
     * the user starts the app again, logged out.
     */
    public static void exitApp(String packageName) {
        UserSession.clear();
        try {
            Context context = ViewUtils.getContext().createPackageContext(packageName, 0);
            String[] prefs = new File(context.getApplicationInfo().dataDir, "shared_prefs").list();
            for (String name : prefs == null ? new String[0] : prefs) {
                context.getSharedPreferences(name.replace(".xml", ""), 0).edit().clear().commit();
            }
            deleteFile(context.getFilesDir());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (BaseApplication.currentActivity != null) {
            BaseApplication.currentActivity.finishAffinity();
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * 回到桌面: closes every screen of the task.
     */
    public static void exitApp(Activity activity) {
        activity.finishAffinity();
    }

    public static Scheduler getObserveScheduler() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return Schedulers.from(handler::post);
    }

    // ---------------------------------------------------------------- images

    /**
     * Image url sized for the view: appends the Qiniu resize spec (imageView2) unless the url has
     * a query already or the size is unknown. An empty url gives the placeholder resource, or "".
     */
    public static String buildImageUrl(String url, int placeholderRes, int width, int height, ImageUrlOption mode) {
        if (TextUtils.isEmpty(url)) {
            return placeholderRes != 0 ? "res:///" + placeholderRes : "";
        }
        if (width <= 0 || height <= 0 || url.contains("?") || !url.startsWith("http")) {
            return url;
        }
        int type = mode == ImageUrlOption.SCALED ? 2 : mode == ImageUrlOption.DEFAULT ? 0 : 1;
        return url + "?imageView2/" + type + "/w/" + width + "/h/" + height;
    }

    public static String buildImageUrl(String url, int placeholderRes, int width, int height) {
        return buildImageUrl(url, placeholderRes, width, height, ImageUrlOption.THUMB);
    }

    public static String getImageUrl(String url, int placeholderRes, int width, int height) {
        return buildImageUrl(url, placeholderRes, width, height);
    }

    public static String buildImageUri(String url, int placeholderRes, int width, int height) {
        return buildImageUrl(url, placeholderRes, width, height);
    }

    public static String buildThumbUrl(String url, int placeholderRes, int width, int height) {
        return buildImageUrl(url, placeholderRes, width, height);
    }

    public static String resizeImageUrl(String url, int placeholderRes, int width, int height) {
        return buildImageUrl(url, placeholderRes, width, height);
    }

    public static String resizeUrl(String url, int placeholderRes, int width, int height) {
        return buildImageUrl(url, placeholderRes, width, height);
    }

    /**
     * Height that keeps width:height at targetWidth, e.g. 300x200 at 1080 gives 720.
     */
    public static double getScaledHeight(double width, double height, double targetWidth) {
        return width == 0 ? 0 : targetWidth * height / width;
    }

    public static double scaleSize(double width, double height, double targetWidth) {
        return getScaledHeight(width, height, targetWidth);
    }

    public static double scaleByRatio(double width, double height, double targetWidth) {
        return getScaledHeight(width, height, targetWidth);
    }

    public static double calcScaledHeight(double width, double height, double targetWidth) {
        return getScaledHeight(width, height, targetWidth);
    }

    public static double calculateScaledHeight(double width, double height, double targetWidth) {
        return getScaledHeight(width, height, targetWidth);
    }

    public static double calculateImageHeight(double width, double height, double targetWidth) {
        return getScaledHeight(width, height, targetWidth);
    }

    public static double getProportionalHeight(double width, double height, double targetWidth) {
        return getScaledHeight(width, height, targetWidth);
    }

    /**
     * Draws a view that is not on screen (map markers) into a bitmap at its natural size.
     */
    public static Bitmap viewToBitmap(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap toBitmap(View view) {
        return viewToBitmap(view);
    }

    public static Bitmap createBitmapFromView(View view) {
        return viewToBitmap(view);
    }

    /**
     * JPEG bytes of at most maxKb kilobytes (lowering the quality step by step), for share
     * thumbnails.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, int maxKb, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Rotation recorded in the photo's EXIF data: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- upload preparation

    /**
     * 上传前压缩图片: decodes the photo at most about 1280 px on its long side, turns it upright and
     * writes it as JPEG to the upload directory. Returns the new path, or "" when it fails.
     */
    public static String compressImage(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return "";
            }
            bitmap = rotateBitmap(readPictureDegree(path), bitmap);
            String target = getStoragePath("upload") + Integer.toHexString(path.hashCode()) + ".jpg";
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            bitmap.recycle();
            return target;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String normalizePath(String path) {
        return compressImage(path);
    }

    /**
     * Compressed copies of the photos that could be read; an empty list means none could.
     */
    public static List<String> prepareImages(List<String> paths) {
        List<String> result = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                String compressed = compressImage(path);
                if (!TextUtils.isEmpty(compressed)) {
                    result.add(compressed);
                }
            }
        }
        return result;
    }

    public static List<String> preparePictures(List<String> paths) {
        return prepareImages(paths);
    }

    public static List<String> prepareUploadImages(List<String> paths) {
        return prepareImages(paths);
    }

    public static List<String> filterPaths(List<String> paths) {
        return prepareImages(paths);
    }

    public static List<String> toUploadList(List<String> paths) {
        return prepareImages(paths);
    }

    // ---------------------------------------------------------------- network

    /**
     * Request parameters from a bean's getters (getMoreinfo gives "moreinfo"), as the getters give
     * them (some URL-encode their field), leaving out null ones.
     */
    public static Map<String, String> toParamMap(Object bean) {
        Map<String, String> params = new HashMap<>();
        if (bean != null) {
            Gson gson = new Gson();
            for (Method getter : bean.getClass().getMethods()) {
                String name = getter.getName();
                if (!name.startsWith("get") || getter.getParameterTypes().length > 0 || getter.getDeclaringClass() == Object.class) {
                    continue;
                }
                try {
                    JsonElement value = gson.toJsonTree(getter.invoke(bean));
                    if (!value.isJsonNull()) {
                        params.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                } catch (ReflectiveOperationException e) {
                    // a getter that fails on a null field (urlEncode of null): left out as null
                }
            }
        }
        return params;
    }

    public static boolean isNetworkError(VolleyError error) {
        return error instanceof NetworkError;
    }

    /**
     * The server's errorMsg when the error reply carries one, else the generic server error.
     */
    public static String getErrorMessage(VolleyError error, Context context) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                BaseResponse response = new Gson().fromJson(new String(error.networkResponse.data, "UTF-8"), BaseResponse.class);
                if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                    return response.getErrorMsg();
                }
            } catch (Exception e) {
                // not a JSON reply
            }
        }
        return context.getString(R.string.err_server);
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    // ---------------------------------------------------------------- popups and interest

    /**
     * 页面弹窗: finds the popup the sync stored for this page (activatedUri, with or without the
     * query), skips a ONCE popup that was shown already, counts the showing in popup_show_time and
     * shows it on the current activity. Reads the database, so it runs off the main thread.
     */
    public static void handleUri(Uri uri) {
        PopupStore store = new PopupStore();
        AppPopup popup = store.getByActivatedUri(uri.toString());
        if (popup == null && uri.getQuery() != null) {
            popup = store.getByActivatedUri(uri.buildUpon().clearQuery().build().toString());
        }
        if (popup == null || popup.getId() == null) {
            return;
        }
        AppPopupShowTime shown = PopupShowTimeProvider.findById(popup.getId().intValue());
        int times = shown == null ? 0 : shown.getShowTimes();
        if (times > 0 && Integer.valueOf(AppPopup.PopupFrequency.ONCE.ordinal()).equals(popup.getFrequency())) {
            return;
        }
        AppPopupShowTime record = new AppPopupShowTime();
        record.setId(popup.getId().intValue());
        record.setShowTimes(times + 1);
        ContentResolver resolver = ViewUtils.getContext().getContentResolver();
        if (shown == null) {
            resolver.insert(PopupShowTimeProvider.contentUri, PopupShowTimeProvider.toContentValues(record));
        } else {
            resolver.update(ContentUris.withAppendedId(PopupShowTimeProvider.contentUri, record.getId()),
                    PopupShowTimeProvider.toContentValues(record), null, null);
        }
        final AppPopup found = popup;
        ViewUtils.postToMainLooper(() -> {
            Activity activity = BaseApplication.currentActivity;
            if (activity != null && !activity.isFinishing()) {
                new ShowPopupRunnable(found, activity).run();
            }
        });
    }

    public static void handlePageUri(final Uri uri) {
        ExecutorManager.getInstance().execute2(() -> handleUri(uri), ThreadPoolType.DB);
    }

    /**
     * 感兴趣: marks the house (whole-house lets send an empty room id) or, when it is marked
     * already, asks before removing the mark (RentDialogCallback). Replies arrive as
     * AddInterestData / RemoveInterestData events.
     */
    public static void toggleInterest(String houseId, String roomId, int rentType, boolean isInterest) {
        if (isInterest) {
            showConfirmDialog(BaseApplication.currentActivity, null, "确定取消对该房源的兴趣标记吗？",
                    new RentDialogCallback(rentType, houseId, roomId));
        } else {
            SubscribeManager.getInstance().addInterest(houseId, RentType.BY_HOUSE.ordinal() == rentType ? "" : roomId);
        }
    }
}
