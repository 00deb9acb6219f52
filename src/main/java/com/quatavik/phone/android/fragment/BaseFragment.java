/*
 * Base fragment that builds its view once from layoutResId inside a BaseFragmentLayout and keeps
 * that layout across view recreations. Around it, it adds a pull-to-refresh header, a
 * loading/error overlay, a "nodata" placeholder and a modal loading dialog. onCreate registers the
 * fragment with the default EventBus and onDestroy unregisters it, so subclasses receive events
 * through onEvent methods between those two calls. onRefreshComplete2 is the shared exit of a
 * load: it ends an active pull gesture after a delay and hides the loading overlay. It also runs
 * at view creation and when a pull begins.
 */
package com.quatavik.phone.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.NoData;
import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.widget.BaseFragmentLayout;
import com.quatavik.phone.android.widget.NoDataView;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppUtils;
import unnamed.BaseFragmentClickListener;
import unnamed.BaseFragmentRunnable;
import unnamed.GlobalParams;
import de.greenrobot.event.EventBus;
import unnamed.Logger;
import unnamed.PagedView;
import unnamed.ResponseStatus;
import unnamed.ViewUtils;

public abstract class BaseFragment extends Fragment implements PagedView {
    /**
     * Created on the first onCreateView and reused afterwards. findView, showNoData and clearCards
     * all read it, so they work only after the view has been created.
     */
    public BaseFragmentLayout contentLayout;
    /**
     * Holds the single loading dialog; null means none is open, and showLoadingDialog builds a new
     * one only in that state.
     */
    AlertDialog dialog;
    public String className;
    private ImageView loadingImage;
    private View loadingView;

    private PtrFrameLayout ptrFrameLayout;

    /**
     * Subclasses must set this to a nonzero layout id before onCreateView runs, because
     * contentLayout is only built from a nonzero value.
     */
    public int layoutResId;

    /**
     * Positions a view inside a RelativeLayout from coordinates given for a 640-pixel-wide design,
     * scaling size and margins by screenWidth/640. The view's layout params must already be
     * RelativeLayout.LayoutParams or the cast fails.
     */
    public static void scaleLayout(View v, int width, int height, int centerXAt640, int centerYAt640) {
        double scaleRatio = (double) GlobalParams.screenWidth / 640;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        params.height = (int) (height * scaleRatio);
        params.width = (int) (width * scaleRatio);
        // The margins put the view's centre at the scaled point. With screenWidth 1080 the ratio
        // is 1.6875, so width 200 at centerX 320 gives width 337 and leftMargin (int)(1.6875 ×
        // 220) = 371.
        params.topMargin = (int) (scaleRatio * (centerYAt640 - 0.5 * height));
        params.leftMargin = (int) (scaleRatio * (centerXAt640 - 0.5 * width));
        v.setLayoutParams(params);
    }

    /**
     * Ignores the view argument and only runs the fragment's refresh-finish path.
     */
    public static void retryRefresh(BaseFragment fragment, View v) {
        fragment.onRefreshComplete2();
    }

    /**
     * Ends the pull-to-refresh animation directly. ptrFrameLayout is only set when the layout
     * contains R.id.id_cube_layout, so that view must be present.
     */
    public static void completeRefresh(BaseFragment fragment) {
        fragment.ptrFrameLayout.refreshComplete();
    }

    // Looks up the view with the given id in contentLayout
    public final View findView(int viewId) {
        return contentLayout.findViewById(viewId);
    }


    /**
     * Hook for subclasses, run from onCreateView whenever contentLayout has no parent, that is,
     * when it is freshly built rather than detached from an earlier container.
     */
    protected void onLayoutInflated() {

    }

    @Override
    public final void showNoData(NoData noData) {
        // A new NoDataView is appended on every call; the "nodata" tag is what clearCards searches
        // for to remove it.
        NoDataView noDataView = new NoDataView(getActivity());
        noDataView.setData(noData);
        noDataView.setTag("nodata");
        contentLayout.addView(noDataView);
    }

    /**
     * Both steps are guarded, so calling this when nothing is refreshing or loading has no effect.
     */
    public void onRefreshComplete2() {
        if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
            // The refresh end is not run at once: it is posted to the UI thread through the
            // frame's postDelayed, 500 ms later.
            ptrFrameLayout.postDelayed(BaseFragmentRunnable.create(this), 500);
        }

        if (loadingView != null && loadingView.isShown()) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void showErrorCode(int errorCode) {
        // Every error code is handled the same way: the host activity is finished with RESULT_OK.
        // Nothing happens once the fragment is detached.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Empty by default, so onCreate skips page-uri handling unless a subclass returns a value.
     */
    protected String getPageUri() {
        return "";
    }

    public final void showLoadingDialog() {

        try {
            // Repeat calls while a dialog exists do nothing until dismissLoadingDialog resets the
            // field to null.
            if (dialog == null && getActivity() != null) {
                long last = System.currentTimeMillis();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // Back or search closes the dialog and finishes the host activity. Returning
                    // true consumes those keys; other keys pass through.
                    builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            boolean cancel = false;
                            if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                                dismissLoadingDialog();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                                cancel = true;
                            }
                            return cancel;
                        }
                    });
                    // Not cancelable and not closed by outside touches, so only the key listener
                    // or dismissLoadingDialog can close it.
                    builder.setCancelable(false);
                    dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                Logger.debug("dialog", className + " show");
                    Window window = dialog.getWindow();
                    // The custom layout is set after show() so that it replaces the window content
                    // the AlertDialog installs when first shown.
                    window.setContentView(R.layout.dialog_loading_advance);
                    final LinearLayout layout = (LinearLayout) window.findViewById(R.id.id_dialog_layout);
                    SimpleDraweeView draweeView = (SimpleDraweeView) layout.findViewById(R.id.id_dialog_image);
                    Uri uri = Uri.parse("res:///" + R.drawable.image_loading_duck);
                    PipelineDraweeControllerBuilder builder1 = AppUtils.controllerBuilderSupplier.get();
                    draweeView.setController(((PipelineDraweeControllerBuilder) builder1.setUri(uri).setAutoPlayAnimations(true)).build());
                    // The timer fires once after 500 ms on its own thread and cancels itself. It
                    // then posts the layout's switch to VISIBLE to the UI thread, since views may
                    // only be changed there.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            if (dialog != null) {
                                ViewUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        layout.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void dismissLoadingDialog() {
        try {
            // When the fragment is not added, the dialog is left as is and the field keeps it, so
            // a later showLoadingDialog call will not build a new one.
            if (dialog != null&& dialog.isShowing()&&isAdded()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void clearCards() {
        // findViewWithTag returns a single match, so each call removes one NoDataView even if
        // showNoData ran several times.
        View nodataView = contentLayout.findViewWithTag("nodata");
        if (nodataView != null) {
            contentLayout.removeView(nodataView);
        }
    }

    @Override
    public final void showLoadError() {
        // Acts only while the overlay is hidden: it shows the overlay with the error drawable in
        // place of the loading image.
        if (loadingView != null && !loadingView.isShown()) {
            loadingImage = (ImageView) loadingView.findViewById(R.id.id_loading_image);
            loadingView.setVisibility(View.VISIBLE);
            loadingImage.setImageResource(R.drawable.bg_loading_error);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second registration, which EventBus rejects with an exception; 0 is
        // the default priority.
        if (!EventBus.getDefault().isRegistered(BaseFragment.this)) {
            EventBus.getDefault().register(BaseFragment.this, 0);
        }
        getArguments();
        className = getClass().getSimpleName();
        // The page uri is parsed and passed to AppUtils only when a subclass supplies a non-empty
        // value.
        if (!TextUtils.isEmpty(getPageUri())) {
            AppUtils.handlePageUri(Uri.parse(getPageUri()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentLayout is built and bound by ButterKnife only once, so the bound fields stay
        // attached to the same views across view recreations.
        if (layoutResId != 0 && contentLayout == null) {
            contentLayout = new BaseFragmentLayout(getActivity(), layoutResId);
            ButterKnife.bind(this, contentLayout);
        }
        // A reused layout may still be attached to the previous container. It must be detached
        // first, because a view can have only one parent.
        ViewGroup parent = (ViewGroup) contentLayout.getParent();
        if (parent != null) {
            parent.removeView(contentLayout);
        } else {
            onLayoutInflated();
        }
        // Clears any leftover refresh or loading state each time the view is created again.
        onRefreshComplete2();
        ptrFrameLayout = (PtrFrameLayout) contentLayout.findViewById(R.id.id_cube_layout);
        if (ptrFrameLayout != null) {
            ptrFrameLayout.setKeepHeaderWhenRefresh(true);
            // header
            final StoreHouseHeader header = new StoreHouseHeader(getActivity());
            header.initWithPointList(ViewUtils.points);
            header.setTextColor(ViewUtils.getColor2(R.color.brand));

            ptrFrameLayout.setHeaderView(header);
            ptrFrameLayout.addPtrUIHandler(header);
            // Starting a pull goes straight into onRefreshComplete2; because the frame is now
            // refreshing, that schedules the delayed completion.
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    onRefreshComplete2();
                }
            });
        }
        // Any touch on the layout hides the soft keyboard. Returning false lets the touch continue
        // to normal handling.
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewUtils.hideKeyboard(getActivity());
                return false;
            }
        });
        // BaseFragmentLayout must supply loadingView; taps on it go to the listener built by
        // BaseFragmentClickListener.
        loadingView = contentLayout.loadingView;
        loadingImage = (ImageView) loadingView.findViewById(R.id.id_loading_image);
        loadingView.setOnClickListener(BaseFragmentClickListener.create(this));
        return contentLayout;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }


    /**
     * Delivered by EventBus for each posted BaseResponse while the fragment is registered. Only a
     * status equal to ResponseStatus.FAIL's ordinal closes the loading dialog.
     */
    public void onEvent(BaseResponse baseResponse) {
        // 保留这个事件只是为了当失败的时候
        if (baseResponse.getStatus() == ResponseStatus.FAIL.ordinal()) {
            dismissLoadingDialog();
        }
    }
}
