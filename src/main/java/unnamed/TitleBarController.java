/*
 * Shared screen helper that wraps an activity's layout with a title bar, an optional status panel,
 * a pull-to-refresh header and an error view. It also drives the loading dialog and failure
 * feedback. The constructor registers the activity on the event bus and reads the launching
 * intent. initLayout must run before refreshLayout or errorView are used. onEvent closes the
 * loading dialog and then picks its feedback from pageState. pageState is set from the callback
 * and by pull or retry actions, and it is PAUSED between onPause and onResume.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import de.greenrobot.event.EventBus;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.AdvertiseActivity;
import com.quatavik.phone.android.activity.GuideActivity;
import com.quatavik.phone.android.activity.MainActivity;
import com.quatavik.phone.android.activity.MapSearchActivity;
import com.quatavik.phone.android.activity.SplashActivity;
import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.view.BaseLayout;
import com.quatavik.phone.android.widget.IconTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @class TitleBarController
 * @description 默认的标题栏控制类,用来控制标题栏行为和定制标题栏样式以及页面刷新逻辑
 */
public final class TitleBarController {
    public Activity activity;
    public RelativeLayout titleBar;
    private IconTextView backIcon;
    public IconTextView menuIcon;
    private TextView menuText;
    public TextView titleText;
    public TextView actionText;
    public StatusPanel stateView;
    public BaseLayout contentLayout;
    public PtrFrameLayout refreshLayout;
    public TitleBarMode titleBarType;

    /**
     * Decides how onEvent reports a failed response. Values other than the four handled there give
     * no failure feedback.
     */
    int pageState = ActivityLayouts.NORMAL;
    /**
     * This field is static, so it holds the name of whichever activity last built a controller or
     * handled an intent. All controllers share it for logs and analytics page names.
     */
    private static String currentClassName;
    TitleBarCallback callback;
    /**
     * Names of the splash and advertise screens, filled once by the static block.
     */
    private static List<String> ignoredActivities = new ArrayList<String>();
    static {
        ignoredActivities.add(SplashActivity.class.getSimpleName());
        ignoredActivities.add(AdvertiseActivity.class.getSimpleName());
    }

    public View errorView;
    public ImageView errorImage;
    /**
     * Lets a SHOW_ERROR_ONCE page show the error view a single time. It is cleared after that
     * showing and after any successful response.
     */
    public boolean errorShown = true;

    /**
     * Null means no dialog is open. showLoadingDialog builds a dialog only while this is null, so
     * repeated calls don't stack dialogs. dismissLoadingDialog resets it to null.
     */
    AlertDialog loadingDialog;

    /**
     * Registers the activity, not this controller, with the event bus using the callback's push
     * mode, skipping this if it is already registered. It then applies the launching intent.
     */
    public TitleBarController(Activity activity, TitleBarCallback callback) {
        this.activity = activity;
        this.callback = callback;
        if (!EventBus.getDefault().isRegistered(this.activity)) {
            EventBus.getDefault().register(this.activity, this.callback.getPushMode());
        }
        currentClassName = this.activity.getClass().getSimpleName();
        handleIntent(this.activity.getIntent());
    }

    /**
     * Acts only when the error view is hidden. It picks the icon from the response's problem type;
     * other types, or a null response, keep the current icon.
     */
    private void showError(BaseResponse response) {
        if (errorView != null && !errorView.isShown()) {
            errorView.setVisibility(View.VISIBLE);
            if (response != null && errorImage != null) {
                ProblemType problemType = response.getProblemType();
                switch (problemType) {
                    case NETWORK_PROBLEM:
                        errorImage.setImageResource(R.drawable.ic_error_network);
                        break;
                    case SERVER_PROBLEM:
                        errorImage.setImageResource(R.drawable.ic_error_server);
                        break;
                }
            }
        }
    }

    /**
     * Builds a non-cancelable dialog with an animated loading image. Key presses go to
     * DialogKeyListener, so Back or Search closes both the dialog and the activity. Any exception
     * is logged and swallowed.
     */
    public final void showLoadingDialog() {
        try {
            if (loadingDialog == null) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setOnKeyListener(new DialogKeyListener(this));
                dialogBuilder.setCancelable(false);
                loadingDialog = dialogBuilder.create();
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();

                Logger.debug("dialog", currentClassName + " show");

                Window window = loadingDialog.getWindow();
                window.setContentView(R.layout.common_dialog_layout);
                final LinearLayout layout = (LinearLayout) window.findViewById(R.id.dialog_root_container);

                SimpleDraweeView ivLoading = (SimpleDraweeView) layout.findViewById(R.id.iv_loading);
                Uri uri = Uri.parse("res:///" + R.drawable.ic_loading);
                ivLoading.setController(AppUtils.controllerBuilderSupplier.get().setUri(uri).setAutoPlayAnimations(true)
                        .build());

                // After 500 ms this one-shot timer cancels itself, which ends its thread. It then
                // runs LayoutRevealTask, which shows the layout only if loadingDialog is still
                // set.
                final Timer timer = new Timer();
                final LayoutRevealTask reveal = new LayoutRevealTask(this, layout);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        reveal.run();
                    }
                }, 500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps contentLayoutId in a BaseLayout and binds the activity's views. It then sets up the
     * title bar, the status panel, the pull header and the error-view retry, and starts the first
     * refresh through the callback.
     */
    public final void initLayout(int contentLayoutId) {
        callback.getTitleBarType();
        contentLayout = new BaseLayout(activity, contentLayoutId);
        activity.setContentView(contentLayout);
        ButterKnife.bind(activity);

        titleBar = (RelativeLayout) contentLayout.findViewById(R.id.common_title_bar);

        if (TitleBarMode.NONE.equals(callback.getTitleBarType())) {
            titleBar.setVisibility(View.GONE);
        }

        if (null != titleBar) {
            backIcon = (IconTextView) activity.findViewById(R.id.common_back);
            menuIcon = (IconTextView) activity.findViewById(R.id.common_menu);
            titleText = (TextView) activity.findViewById(R.id.common_title);
            actionText = (TextView) activity.findViewById(R.id.common_next);
            menuText = (TextView) activity.findViewById(R.id.common_title_menu);

            // String.valueOf shows a null text as "null" instead of failing.
            titleText.setText(String.valueOf(callback.getTitleText()));
            actionText.setText(String.valueOf(callback.getActionText()));

            backIcon.setOnClickListener(callback);
            menuIcon.setOnClickListener(callback);
            menuText.setOnClickListener(callback);
            actionText.setOnClickListener(callback);

            titleBar.setVisibility(View.VISIBLE);

            // Only the two default types keep the bar shown, each with a different back glyph. Any
            // other type, NONE included, ends up with the bar hidden.
            switch (callback.getTitleBarType()) {
                case DEFAULT_BACK:
                    backIcon.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                    backIcon.setIcon("e60c");
                    break;
                case DEFAULT_MENU:
                    backIcon.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                    backIcon.setIcon("e611");
                    break;
                default:
                    ViewUtils.hideView(titleBar, View.GONE);
            }
        }

        // Screens of these five types get no status panel, so stateView stays null for them.
        if (!(activity instanceof SplashActivity)
                && !(activity instanceof AdvertiseActivity)
                && !(activity instanceof MainActivity)
                && !(activity instanceof GuideActivity)
                && !(activity instanceof MapSearchActivity)) {
            stateView = new StatusPanel(activity);
            stateView.setup();
        }

        // The page state is read before the first refresh, so a failure of that refresh is
        // reported the way the screen asks.
        pageState = callback.getPageState();

        callback.onLayoutReady();

        callback.refresh();

        // Only layouts that contain refresh_scroll_view get the pull header. Elsewhere
        // refreshLayout stays null, and onEvent skips the header reset.
        refreshLayout = (PtrFrameLayout) activity.findViewById(R.id.refresh_scroll_view);
        if (null != refreshLayout) {
            StoreHouseHeader header = new StoreHouseHeader(activity);
            header.initWithPointList(ViewUtils.points);
            header.setTextColor(ViewUtils.getColor2(R.color.drawable_loading_style));
            refreshLayout.setHeaderView(header);
            refreshLayout.addPtrUIHandler(header);
            refreshLayout.setPtrHandler(new HeaderRefreshHandler(this));
        }

        errorView = contentLayout.errorView;
        errorImage = (ImageView) errorView.findViewById(R.id.error_icon);
        errorView.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Sets the title bar type from the "titleType" extra. It becomes DEFAULT_MENU only when the
     * extra names that mode, and DEFAULT_BACK in every other case, including when there are no
     * extras. A data URI, if present, is handled on a DB pool thread.
     */
    public final void handleIntent(Intent intent) {
        currentClassName = activity.getClass().getSimpleName();

        Bundle extras = intent.getExtras();
        if (extras == null) {
            titleBarType = TitleBarMode.DEFAULT_BACK;
            Logger.debug(currentClassName, "mTitleBarType:" + titleBarType);
        } else {
            String type = extras.getString("titleType");
            if (!TitleBarMode.DEFAULT_BACK.name().equals(type)) {
                if (TitleBarMode.DEFAULT_MENU.name().equals(type)) {
                    titleBarType = TitleBarMode.DEFAULT_MENU;
                } else {
                    titleBarType = TitleBarMode.DEFAULT_BACK;
                }
            } else {
                titleBarType = TitleBarMode.DEFAULT_BACK;
            }
            Logger.debug(currentClassName, "mTitleBarType:" + titleBarType);
        }

        if (intent != null) {
            Uri data = intent.getData();
            Logger.debug(currentClassName, "data:" + data);
            if (data != null) {
                ExecutorManager.getInstance().execute2(new UriHandlerRunnable(this, data), ThreadPoolType.DB);
            }
        }
    }

    /**
     * Fast repeated clicks are ignored. Back finishes the activity only in DEFAULT_BACK mode. The
     * action text opens the callback's action URL through the scheme router when the URL is set.
     * The callback is then told about every click that gets past the fast-click check.
     */
    public final void handleClick(View v) {
        if (!ViewUtils.isFastClick()) {
            TitleBarMode titleBarType = callback.getTitleBarType();
            switch (v.getId()) {
                case R.id.common_back:
                    if (titleBarType == TitleBarMode.DEFAULT_BACK) {
                        activity.finish();
                    }
                    if (titleBarType == TitleBarMode.DEFAULT_MENU) {
                    }
                    break;
                case R.id.common_next:
                    if (!TextUtils.isEmpty(callback.getActionUrl())) {
                        SchemeRouter.openScheme(callback.getActionUrl());
                    }
                    break;
            }
            callback.onTitleBarClick(v, titleBarType);
        }
    }

    /**
     * Dismisses the dialog only when it is showing, and clears the field so the next
     * showLoadingDialog builds a new one. Errors are logged and swallowed.
     */
    public final void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the resume to push and analytics. Only when returning from onPause, it refreshes if
     * the callback asks, then restores pageState from the callback.
     */
    public final void onResume() {
        JPushInterface.onResume(activity);
        AnalyticsTracker.onResume(activity);
        AnalyticsTracker.onPageStart(currentClassName);

        if (ActivityLayouts.PAUSED == pageState
                && callback.needsRefresh()) {
            callback.refresh();
        }
        if (ActivityLayouts.PAUSED == pageState) {
            pageState = callback.getPageState();
        }
    }

    /**
     * PAUSED tells onResume that the screen was paused since the last resume.
     */
    public final void onPause() {
        pageState = ActivityLayouts.PAUSED;
        JPushInterface.onPause(activity);
        AnalyticsTracker.onPause(activity);
        AnalyticsTracker.onPageEnd(currentClassName);
    }

    public final void onDestroy() {
        if (EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    /**
     * Hides the error view when it is showing; INVISIBLE keeps its layout space.
     */
    public final void hideRefreshHeader() {
        if (errorView != null && errorView.isShown()) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Null responses are ignored. Otherwise the loading dialog is closed, and the error view and
     * toast change only when this controller's activity is the app's current one.
     */
    public final void onEvent(BaseResponse response) {
        if (response != null) {
            dismissLoadingDialog();
            Activity currentActivity = BaseApplication.currentActivity;
            // On failure the feedback depends on pageState. For example, RETRY shows the error
            // view and a toast, while PULL_REFRESH shows only a toast.
            if (ResponseStatus.FAIL.ordinal() == response.getStatus()) {
                if (currentActivity != null && currentActivity.equals(activity)) {
                    switch (pageState) {
                        case ActivityLayouts.SHOW_ERROR_ONCE:
                            // The flag is cleared after showing, so later failures on the same
                            // page stay silent.
                            if (errorShown) {
                                showError(response);
                                errorShown = false;
                            }
                            break;
                        case ActivityLayouts.SHOW_TOAST:
                            ViewUtils.showCustomToast(ViewUtils.getString4(R.string.network_error));
                            break;
                        case ActivityLayouts.RETRY:
                            showError(response);
                            ViewUtils.showCustomToast(ViewUtils.getString4(R.string.network_error));
                            break;
                        case ActivityLayouts.PULL_REFRESH:
                            ViewUtils.showCustomToast(ViewUtils.getString4(R.string.network_error));
                            break;
                    }
                }
            } else {
                // On success the error view is hidden and errorShown is cleared. A later failure
                // on a SHOW_ERROR_ONCE page then shows nothing.
                if (currentActivity != null && currentActivity.equals(activity)) {
                    hideRefreshHeader();
                    errorShown = false;
                }
            }
            // Any pull refresh still running is ended 500 ms later, whatever the outcome and
            // whichever activity is current.
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.postDelayed(new HeaderResetRunnable(this), 500L);
            }
        }
    }
}
