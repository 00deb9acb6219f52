/*
 * Builds and sends the app's user-side requests: profile edits, messages, codes, login,
 * registration, password and phone resets, card verification, avatar upload, withdrawals and
 * third-party login. Most methods pair a URL built from ApiPaths.HOST with a params object and a
 * listener that parses the reply into a response type and hands it to
 * RequestManager.checkResponse. The two oauth methods go through the inherited sendRequest
 * instead. The two card-verification calls give the raw reply to a ResultCallback, which can read
 * it with parseVerifyToken or parseUploadResult. uploadFavicon chains a token request, an image
 * upload and a second request.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.activity.BaseFragmentActivity;
import com.quatavik.phone.android.bean.response.UpdateUserImageResponse;
import com.quatavik.phone.android.bean.response.VerifyGetTokenData;
import com.quatavik.phone.android.bean.response.VerifyUploadImageData;
import com.quatavik.phone.android.net.response.AccountWithdrawSubmitData;
import com.quatavik.phone.android.net.response.ContactData;
import com.quatavik.phone.android.net.response.MessageListData;
import com.quatavik.phone.android.net.response.OauthLoginData;
import com.quatavik.phone.android.net.response.OauthParamsData;
import com.quatavik.phone.android.net.response.ResetTelephoneData;
import com.quatavik.phone.android.net.response.UpdateAccountData;
import com.quatavik.phone.android.net.response.VerifyCode;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Shared client for user, account and message endpoints. Each call posts to ApiPaths.HOST
 * plus a path through RequestManager, and a listener receives the raw string response.
 */
public final class UserApi extends BaseApiClient {

    /**
     * Created on the first getInstance call and returned by every later one; getInstance takes no
     * lock.
     */
    private static UserApi instance;

    public static UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * 第一个参数加密后提交
     */
    public void updateAccountInfo(String email, String avatar, String nickname, String gender, String birthday) {
        ServiceApi serviceApi = ServiceApi.getInstance();
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply is parsed as UpdateAccountData, not as the AccountInfoUpdateData that
                // AccountInfoUpdateCallback uses.
                RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, UpdateAccountData.class));
            }
        };
        String url = ApiPaths.HOST + "/app/account/updateAccountInfo";
        HouseParams params = new HouseParams(serviceApi.encryptor.encrypt(email), avatar, nickname, gender, birthday);
        RequestManager.getInstance().request(url, params, listener, false);
    }

    /**
     * Declared as an inner class, so each instance keeps a reference to this UserApi; it parses
     * the reply as MessageListData.
     */
    private class MessageListCallback implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, MessageListData.class));
        }
    }

    public void getMessageList(int page, int pageSize) {
        ServiceApi.getInstance();
        MessageListCallback listener = new MessageListCallback();
        String url = ApiPaths.HOST + "/app/message/list";
        // page and pageSize go to RequestParams as given, with no range check here.
        RequestParams params = new RequestParams(page, pageSize);
        RequestManager.getInstance().request(url, params, listener, false);
    }

    private class VerifyCodeCallback implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, VerifyCode.class));
        }
    }

    public void verifyCode(String code) {
        ServiceApi.getInstance();
        VerifyCodeCallback listener = new VerifyCodeCallback();
        String url = ApiPaths.HOST + "/app/user/verifyCode";
        // The same LoginParams type carries a single code here but a phone and password in login.
        LoginParams params = new LoginParams(code);
        RequestManager.getInstance().request(url, params, listener, false);
    }

    /**
     * 登录
     */
    public void login(String phone, String password) {
        ServiceApi.getInstance();
        LoginCallback listener = new LoginCallback(this);
        String url = ApiPaths.HOST + "/app/user/login";
        LoginParams params = new LoginParams(phone, password);
        RequestManager.getInstance().request(url, params, listener, false);
    }

    /**
     * 注册
     */
    public void register(String phone, String password, String code) {
        ServiceApi.getInstance();
        RegisterCallback listener = new RegisterCallback(this);
        String url = ApiPaths.HOST + "/app/user/register";
        // No encryptor call is made here, so the password goes exactly as the caller supplies it.
        HouseParams params = new HouseParams(phone, password, code);
        RequestManager.getInstance().request(url, params, listener, false);
    }

    /**
     * 重置登录密码，密码已加密
     */
    public void resetPassword(String phone, String password, String code) {
        ServiceApi.getInstance();
        // RequestManagerCallback is the reset-password listener: it parses the reply as
        // ResetPassword.
        RequestManagerCallback listener = new RequestManagerCallback(this);
        String url = ApiPaths.HOST + "/app/user/resetPassword";
        RequestParams params = new RequestParams(phone, password, code);
        RequestManager.getInstance().request(url, params, listener, false);
    }

    /**
     * Asks for the upload token and the two card keys; the raw reply goes to callback.
     */
    public void getVerifyToken(ResultCallback callback) {
        String url = ApiPaths.HOST + "/app/user/verify/getToken";
        // An empty HouseParams is sent. The reply is not parsed here; a caller can pass it to
        // parseVerifyToken. A null callback is allowed, and the adapter then drops the reply.
        RequestManager.getInstance().request(url, new HouseParams(), new ResultCallbackAdapter(this, callback), false);
    }

    /**
     * Tells the server the keys of the two uploaded card pictures; the raw reply goes to callback.
     */
    public void verifyCardImages(String idCardKey, String workCardKey, ResultCallback callback) {
        String url = ApiPaths.HOST + "/app/user/verify/uploadImage";
        // The two keys go in a VerificationParams; the reply can be read with parseUploadResult.
        RequestManager.getInstance().request(url, new VerificationParams(idCardKey, workCardKey), new ResultCallbackAdapter(this, callback), false);
    }

    /**
     * A failed status goes to ServerErrorMapper.checkReason, which throws for a known reason.
     */
    public VerifyGetTokenData parseVerifyToken(String response) throws MultiErrorException {
        // If checkReason returns without throwing, as for a reason it does not know, parsing goes
        // on and the data object is built from the failure reply.
        JsonObject rootObj = gson.fromJson(response, JsonObject.class);
        if (!isSuccess(rootObj)) {
            ServerErrorMapper.checkReason(getString(rootObj, "reason"));
        }
        // Gson fills VerifyGetTokenData from the reply's top-level keys, so its fields must match
        // those key names.
        return gson.fromJson(rootObj, VerifyGetTokenData.class);
    }

    /**
     * On a success status this returns the status with both image names. Otherwise it passes the
     * server reason to ServerErrorMapper.checkReason. An exception thrown by checkReason goes on
     * to the caller; any other exception inside is caught here and turns the result into null.
     */
    public VerifyUploadImageData parseUploadResult(String response) throws MultiErrorException {
        VerifyUploadImageData data = null;
        try {
            // Created before parsing so that a failure reply still yields an object holding its
            // status; when checkReason does not throw, both image names stay unset.
            data = new VerifyUploadImageData();

            JsonObject rootObj = gson.fromJson(response, JsonObject.class);
            int status = getInt(rootObj, "status");
            data.setStatus(status);

            // Example: a reply whose status equals ResponseStatus.SUCCESS's value fills both image
            // names; any other status reads the reason instead.
            if (status == ResponseStatus.SUCCESS.getValue()) {

                String idCardImage = getString(rootObj, "idCardImage");
                String workCardImage = getString(rootObj, "workCardImage");

                data.setIdCardImage(idCardImage);
                data.setWorkCardImage(workCardImage);
            } else {

                String reason = getString(rootObj, "reason");
                ServerErrorMapper.checkReason(reason);
            }
            // Reached after either branch, so the reply is logged only when checkReason did not
            // throw.
            Logger.debug(tag, rootObj.toString());
        } catch (MultiErrorException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * 寻找联系人
     */
    public void getHouseContact(int houseId) {
        ServiceApi.getInstance();
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response, ContactData.class));
            }
        };
        String url = ApiPaths.HOST + "/app/house/contact";
        // houseId goes to RequestParams; the reply is parsed as ContactData.
        RequestParams params = new RequestParams(houseId);
        RequestManager.getInstance().request(url, params, listener, false);
    }

    /**
     * 更改手机号
     */
    public void resetTelephone(String phone, String auth_code, String telephone,
                               String telephone_auth_code) {
        ServiceApi.getInstance();
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response,
                        ResetTelephoneData.class));
            }
        };
        String url = ApiPaths.HOST + "/app/user/resetTelephone";
        // Passed in the method's own argument order: the current phone and its code, then the new
        // telephone and its code.
        RequestParams params = new RequestParams(phone, auth_code, telephone, telephone_auth_code);
        RequestManager.getInstance().request(url, params, listener, false);
    }

    /**
     * Runs in three steps. It fetches an upload token and key from getToken and uploads the file
     * at url with them. On success it reports the uploaded path to uploadImage and posts the new
     * favicon URL through EventBus.
     */
    public void uploadFavicon(final String url) {
        ServiceApi.getInstance();
        Response.Listener<String> listener = new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The loading dialog is dismissed on whichever activity is current when the token
                // reply arrives, whether a BaseActivity or a BaseFragmentActivity; other
                // activities are left alone.
                Activity activity = BaseApplication.currentActivity;
                if (activity instanceof BaseActivity) {
                    BaseActivity ba = (BaseActivity) activity;
                    ba.delegate.dismissLoadingDialog();
                }
                if (activity instanceof BaseFragmentActivity) {
                    BaseFragmentActivity fa = (BaseFragmentActivity) activity;
                    fa.delegate.dismissLoadingDialog();
                }
                // A malformed reply, or an exception while starting the upload, is caught below
                // and shows the upload-failed toast; upload failures reported later through
                // complete do not show it.
                try {
                    JsonObject rootObj = gson.fromJson(response, JsonObject.class);
                    final String token = getString(rootObj, "token");
                    final String faviconKey = getString(rootObj, "faviconKey");
                    // The Qiniu uploader puts the local file at url under faviconKey, authorised
                    // by token; complete runs when the upload ends.
                    ImageUploader.getInstance().uploader.put(
                            url, faviconKey, token, new UpCompletionHandler() {

                                @Override
                                public void complete(final String filePath, ResponseInfo result, JSONObject jo) {
                                    // Only a successful upload leads to the second request; a
                                    // failed one ends here with no message.
                                    if (result.isOK()) {
                                        ServiceApi.getInstance();
                                        Response.Listener<String> uploadListener = new Response.Listener<String>() {

                                            @Override
                                            public void onResponse(String response) {
                                                JsonObject rootObj = gson.fromJson(response, JsonObject.class);
                                                // Only a success reply posts the event: subscribers
                                                // receive an UpdateUserImageResponse holding the
                                                // faviconImage URL.
                                                if (isSuccess(rootObj)) {
                                                    String faviconUrl = getString(rootObj, "faviconImage");
                                                    UpdateUserImageResponse data = new UpdateUserImageResponse();
                                                    data.setUrl(faviconUrl);
                                                    EventBus.getDefault().post(data);
                                                }
                                            }
                                        };
                                        String uploadUrl = ApiPaths.HOST + "/app/user/favicon/uploadImage";
                                        // filePath is the key the uploader hands to complete, and
                                        // that key is what the server is told.
                                        ContractParams params = new ContractParams(filePath);
                                        RequestManager.getInstance().request(uploadUrl, params, uploadListener, false);
                                    }
                                }
                            }, ImageUploader.getInstance().uploadOptions);

                } catch (Exception e) {
                    e.printStackTrace();
                    ViewUtils.showCustomToast(ViewUtils.getString(R.string.toast_upload_image_fail));
                }
            }
        };
        String requestUrl = ApiPaths.HOST + "/app/user/favicon/getToken";
        HouseParams params = new HouseParams();
        RequestManager.getInstance().request(requestUrl, params, listener, false);
    }

    /**
     * 申请提现
     */
    public void submitWithdrawal(int amount, String message, String password) {
        // Only the password goes through ServiceApi's encryptor; amount and message go as given.
        ServiceApi serviceApi = ServiceApi.getInstance();
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                RequestManager.checkResponse(GsonUtil.getInstance().fromJson(response,
                        AccountWithdrawSubmitData.class));
            }
        };
        String url = ApiPaths.HOST + "/app/account/withdrawal/submit";
        RequestParams params = new RequestParams(amount, message, serviceApi.encryptor.encrypt(password));
        RequestManager.getInstance().request(url, params, listener, false);
    }

    /**
     * 获取三方登录参数
     */
    public void getOauthParams(int oauthType) {
        // sendRequest is inherited from BaseApiClient and is given the path and the class to parse
        // the reply into.
        sendRequest(new HouseParams(oauthType), "/app/user/oauth/params", OauthParamsData.class);
    }

    /**
     * 三方登录
     */
    public void oauthLogin(int oauthType, String code) {
        // Same route as getOauthParams, with the third-party code added to the params.
        sendRequest(new HouseParams(oauthType, code), "/app/user/oauth/login", OauthLoginData.class);
    }


}
