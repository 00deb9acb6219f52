/*
 * Sends Volley string requests, built from BaseParams maps, to the shared queue in
 * RequestQueueHolder, and drives the UI side effects around them. Before enqueueing, it shows the
 * current activity's loading dialog unless the URL path is exempt. Failures wait 300 ms, then on
 * the UI thread close the dialog, post a FAIL BaseResponse on the default EventBus, call the
 * caller's error listener and maybe toast. Success bodies go straight to the caller's listener; a
 * parsed response passed to handleResponse closes the dialog, is re-posted on the EventBus and may
 * trigger a login or verify redirect. Both path lists are static and compared against
 * Uri.getPath().
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.activity.BaseFragmentActivity;
import com.quatavik.phone.android.net.response.BaseResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public final class RequestManager {
    /**
     * Holds the process-wide Volley queue wrapper; every request goes through its requestQueue
     * field.
     */
    private RequestQueueHolder queue;
    private static RequestManager instance;

    private RequestManager() {
        queue = RequestQueueHolder.getInstance();
    }

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    //loading取消的接口
    private static List<String> loadingExemptPaths = new ArrayList<String>();
    static {
        // Matching is exact against the URL's path only, so host and query string are ignored. For
        // example, HOST + "/app/house/search?x=1" yields path "/app/house/search", which is
        // listed, so no loading dialog appears.
        loadingExemptPaths.add("/app/user/getInfo");
        loadingExemptPaths.add("/app/properties");
        loadingExemptPaths.add("/app/properties/popup");
        loadingExemptPaths.add("/app/properties/text");
        loadingExemptPaths.add("/app/menu/reddie");
        loadingExemptPaths.add("/app/house/getSubscribes");
        loadingExemptPaths.add("/app/house/addInterest");
        loadingExemptPaths.add("/app/house/manage/getSubscribeNumber");
        loadingExemptPaths.add("/app/home");
        loadingExemptPaths.add("/app/account/getBankInfo");
        loadingExemptPaths.add("/app/user/verifyCode");
        loadingExemptPaths.add("/app/house/search");
        loadingExemptPaths.add("/app/home/v3/reddie");
        loadingExemptPaths.add("/app/message/detail");
        loadingExemptPaths.add("/app/message/delete");
        loadingExemptPaths.add("/app/home/v2");
        loadingExemptPaths.add("/app/account/info");
        loadingExemptPaths.add("/app/account/coupon");
        loadingExemptPaths.add("/app/account/balance");
        loadingExemptPaths.add("/app/house/tenant/list");
        loadingExemptPaths.add("/app/house/landlord/list");
        loadingExemptPaths.add("/app/message/list");
        loadingExemptPaths.add("/app/house/getInterest");
        loadingExemptPaths.add("/app/contract/landlord/list");
        loadingExemptPaths.add("/app/house/manage/getToken");
        loadingExemptPaths.add("/app/house/manage/uploadImages");
        loadingExemptPaths.add("/app/house/houseDetail");
        loadingExemptPaths.add("/app/house/roomDetail");
        loadingExemptPaths.add("/app/house/manage/updateStatus");
        loadingExemptPaths.add("/app/user/verify/getToken");
        loadingExemptPaths.add("/app/user/verify/uploadImage");
        loadingExemptPaths.add("/app/user/favicon/getToken");
        loadingExemptPaths.add("/app/house/manage/add/submit");
        loadingExemptPaths.add("/app/user/favicon/uploadImage");
    }

    /**
     * POST shorthand with no error listener and errorSilence false, so a failure toasts unless its
     * path is in errorSilentPaths.
     */
    public final void request(String url, BaseParams params,
                              final Listener<String> listener, boolean shouldCache) {
        request(Request.Method.POST, url, params, listener, null, shouldCache, false);
    }

    /**
     * Same behavior as request(url, params, listener, shouldCache).
     */
    public final void sendRequest(String url, BaseParams params, Listener<String> listener, boolean shouldCache) {
        request(url, params, listener, shouldCache);
    }

    /**
     * Another alias for the POST shorthand; nothing here differs from request.
     */
    public final void post(String url, BaseParams params, Listener<String> listener, boolean shouldCache) {
        request(url, params, listener, shouldCache);
    }

    /**
     * Full-argument alias that forwards every parameter unchanged to request.
     */
    public final void sendRequest(int method, String url, BaseParams params, Listener<String> listener,
                                  ErrorListener errorListener, boolean shouldCache, boolean errorSilence) {
        request(method, url, params, listener, errorListener, shouldCache, errorSilence);
    }

    /**
     * Main entry point that every overload reaches. It wraps the caller's error listener, builds a
     * StringRequest whose form parameters come from params, decides whether to show the loading
     * dialog from the URL path, and then enqueues the request. The success listener is passed to
     * Volley as is, so this method does nothing extra on success.
     */
    public final void request(int method, final String url, final BaseParams params,
                              final Listener<String> listener, final ErrorListener errorListener,
                              boolean shouldCache, final boolean errorSilence) {
        Logger.debug("NetUtil", "url:" + url);

        // This wrapper, not the caller's listener, is what Volley calls. It runs the shared
        // failure handling first and only then forwards to errorListener.
        final ErrorListener errorListenerTemp = new ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                //做个延时
                final Timer timer = new Timer();
                // The 300 ms delay runs on a Timer thread. Cancelling the timer inside the task
                // ends that thread after this single run.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        // Dismissing the dialog, posting UI-bound events and toasting happen on
                        // the main thread.
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Context context = ViewUtils.getContext();
                                //error handler
                                String msg = null;
                                // Picks the message for the EventBus response. A timeout gives
                                // err_server, server or auth failures take the text AppUtils
                                // extracts from the error, and anything else gives err_net or
                                // err_out depending on whether AppUtils sees a network error.
                                if (error instanceof TimeoutError) {
                                    msg = context.getResources().getString(R.string.err_server);
                                }
                                else if (error instanceof ServerError || error instanceof AuthFailureError) {
                                    //与服务器通信出错
                                    msg = AppUtils.getErrorMessage(error, context);
                                } else {
                                    if (AppUtils.isNetworkError(error)) {
                                        msg = context.getResources().getString(R.string.err_net);
                                    } else {
                                        msg = context.getResources().getString(R.string.err_out);
                                    }
                                }

                                // The dialog is closed before any listener runs, so a listener
                                // that starts a new request can show its own dialog.
                                dismissProgress();

                                // Failures are published as the same BaseResponse type that
                                // successes use, with status set to FAIL's ordinal, so EventBus
                                // subscribers handle both through one event type.
                                BaseResponse response = new BaseResponse();
                                ProblemType problemType = null;
                                // The problem type depends only on AppUtils.isNetworkError,
                                // independent of the message branch chosen above. A TimeoutError
                                // that isNetworkError rejects counts as SERVER_PROBLEM.
                                if (AppUtils.isNetworkError(error)) {
                                    problemType = ProblemType.NETWORK_PROBLEM;
                                } else {
                                    problemType = ProblemType.SERVER_PROBLEM;
                                }

                                response.setProblemType(problemType);
                                response.setStatus(ResponseStatus.FAIL.ordinal());
                                response.setErrorMsg(msg);
                                EventBus.getDefault().post(response);
                                // The caller's listener runs after the EventBus post and is
                                // skipped when null.
                                if (errorListener != null) {
                                    errorListener.onErrorResponse(error);
                                }

                                Uri uriData = Uri.parse(url);
                                // A toast is shown only when the caller did not pass errorSilence
                                // and the path is not in errorSilentPaths. For example, a failing
                                // "/app/account/balance" still posts the event and calls the
                                // listener, but shows no toast.
                                boolean silentTemp = (!errorSilence && !errorSilentPaths.contains(uriData.getPath()));
                                if (silentTemp) {
                                    // The toast uses a fixed string per problem type, not the
                                    // message computed above; anything other than SERVER_PROBLEM
                                    // shows err_hint.
                                    switch (problemType) {
                                        case SERVER_PROBLEM:
                                            ViewUtils.showCustomToast(ViewUtils.getString(R.string.err_server));
                                            break;
                                        case NETWORK_PROBLEM:
                                        default:
                                            ViewUtils.showCustomToast(ViewUtils.getString(R.string.err_hint));
                                            break;
                                    }
                                }
                            }
                        });
                    }
                }, 300);
            }

        };

        // Overriding getParams makes Volley encode the params map as the form body. A null params
        // falls back to Volley's default.
        StringRequest stringRequest = new StringRequest(method, url, listener, errorListenerTemp) {
                    @Override
                    protected final Map<String, String> getParams() throws AuthFailureError {
                        if (params == null) {
                            return super.getParams();
                        }
                        // Logs each key/value pair, then asks params for its map a second time to
                        // return it.
                        Map<String, String> mapTemp = params.getParams();
                        Set<Entry<String, String>> entrys = mapTemp.entrySet();
                        for (Entry<String, String> entry  : entrys) {
                            Logger.debug("NetUtil", entry.getKey() + "/" + entry.getValue());
                        }

                        return params.getParams();
                    }
                };

        stringRequest.setShouldCache(shouldCache);
        //loading处理
        boolean loading = true;
        // Paths in loadingExemptPaths skip the dialog; every other request shows it.
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (loadingExemptPaths.contains(path)) {//loading取消的接口
            loading = false;
        }
        if (loading) {
            // Only activities extending BaseActivity or BaseFragmentActivity get a dialog; for any
            // other current activity the request proceeds without one.
            Activity current = BaseApplication.currentActivity;
            if (current instanceof BaseActivity) {
                ((BaseActivity) current).delegate.showLoadingDialog();
            }
            if (current instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) current).delegate.showLoadingDialog();
            }
        }
        // Enqueued only after the dialog is shown, so the dialog is up before Volley can dispatch
        // the request.
        queue.requestQueue.add(stringRequest);
    }

    /**
     * Shorthand that shows the error dialog or toast and follows login and verify redirects.
     */
    public static boolean checkResponse(BaseResponse response) {
        return handleResponse(response, true, true);
    }

    /**
     * Returns false only for a null response, or when doJump is set and the error code is 1000 or
     * 1001. Any other response returns true even if it carries an error message, so callers must
     * check the status themselves, for example with isSuccess. The loading dialog is dismissed
     * first in every case.
     */
    public static boolean handleResponse(BaseResponse response, boolean isShowDialog, boolean doJump) {
        boolean r = true;
        dismissProgress();

        if (response == null) {
            r = false;
        } else {
            Logger.debug("NetUtil", response.toString());
            // The event is posted before the redirect check, so subscribers see responses that
            // trigger a redirect too.
            EventBus.getDefault().post(response);
            Integer code = response.getErrorCode();
            String msg = response.getErrorMsg();
            String title = response.getErrorTitle();
            Logger.debug("NetUtil", "response:" + response);
            // Code 1000 opens the userLogin scheme with request code 23, and 1001 opens userVerify
            // with 24. Both return before any dialog, so no message is shown for them. Other codes
            // fall through.
            if (code != null && doJump) {
                switch (code) {
                    case 1000:
                        SchemeRouter.openScheme(BaseApplication.currentActivity, "room107://userLogin", 23);
                        return false;
                    case 1001:
                        SchemeRouter.openScheme(BaseApplication.currentActivity, "room107://userVerify", 24);
                        return false;
                }
            }
            // Both a title and a message give a dialog, a message alone gives a toast, and an
            // empty message shows nothing.
            if (isShowDialog) {
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg)) {
                    AppUtils.showDialog(BaseApplication.currentActivity, title, msg, true, false, 0);
                } else if (!TextUtils.isEmpty(msg)){
                    ViewUtils.showCustomToast(msg);
                }
            } else {
                // With isShowDialog false, the title and message are only logged.
                Logger.debug("NetUtil", "errorTitle/errorMsg:" + title + "/" + msg);
            }
        }

        return r;
    }

    //错误响应路径集合，用来过滤
    static List<String> errorSilentPaths;
    static {
        // Read by the error wrapper in request to suppress the toast; paths are matched exactly,
        // the same way as loadingExemptPaths.
        errorSilentPaths = new ArrayList<String>();

        //这些请求返回的错误需要静默
        errorSilentPaths.add("/app/user/getInfo");
        errorSilentPaths.add("/app/menu/reddie");
        errorSilentPaths.add("/app/house/roomDetail");
        errorSilentPaths.add("/app/house/houseDetail");
        errorSilentPaths.add("/app/home/v2");
        errorSilentPaths.add("/app/account/info");
        errorSilentPaths.add("/app/account/coupon");
        errorSilentPaths.add("/app/account/balance");
        errorSilentPaths.add("/app/house/tenant/list");
        errorSilentPaths.add("/app/house/landlord/list");
        errorSilentPaths.add("/app/message/list");
        errorSilentPaths.add("/app/house/getInterest");

        errorSilentPaths.add("/app/house/manage/add");
        errorSilentPaths.add("/app/house/manage/getSubscribeNumber");
        errorSilentPaths.add("/app/contract/landlord/status");
        errorSilentPaths.add("/app/contract/landlord/list");
        errorSilentPaths.add("/app/contract/tenant/status");
        errorSilentPaths.add("/app/house/landlord/manage");
        errorSilentPaths.add("/app/house/manage/status");
        errorSilentPaths.add("/app/house/tenant/manage");

        errorSilentPaths.add("/app/house/tenant/list");
        errorSilentPaths.add("/app/message/detail");
        errorSilentPaths.add("/app/account/contractHistory");
        errorSilentPaths.add("/app/account/history");
        errorSilentPaths.add("/app/account/withdrawal");
    }

    /**
     * Closes whichever loading dialog the current activity owns. It runs from the error path and
     * from handleResponse, never from the success listener, so on success the dialog closes only
     * once handleResponse is called.
     */
    static void dismissProgress() {
        Activity current = BaseApplication.currentActivity;
        if (current instanceof BaseActivity) {
            ((BaseActivity) current).delegate.dismissLoadingDialog();
        }
        if (current instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) current).delegate.dismissLoadingDialog();
        }
    }

    /**
     * Compares the integer status with SUCCESS's ordinal, the same encoding the error path uses
     * for FAIL. Reordering the ResponseStatus constants would change what these integers mean.
     */
    public static boolean isSuccess(BaseResponse response) {
        return response.getStatus() == ResponseStatus.SUCCESS.ordinal();
    }
}
