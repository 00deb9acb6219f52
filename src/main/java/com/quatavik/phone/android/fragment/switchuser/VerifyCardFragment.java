/*
 * Lets the user pick one ID card photo and one work card photo, then uploads both and asks the
 * server to verify them. Each card button opens SelectPicsActivity for a single picture under its
 * own request code, and onActivityResult stores the returned path in idCardPath or workCardPath
 * and shows a preview. Submit compresses both files and fetches an upload token. It then uploads
 * the ID card image, then the work card image, each to a key that comes with the token, and
 * finally sends both keys for verification. On success the upload panel gives way to a result
 * panel showing both photos, and retry swaps them back.
 */
package com.quatavik.phone.android.fragment.switchuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.SelectPicsActivity;
import unnamed.UserApi;
import unnamed.ResultCallback;
import com.quatavik.phone.android.bean.response.VerifyGetTokenData;
import com.quatavik.phone.android.bean.response.VerifyUploadImageData;
import unnamed.MultiErrorException;
import com.quatavik.phone.android.fragment.BaseFragment;
import unnamed.AppUtils;
import unnamed.ImageUploader;
import unnamed.ViewUtils;
import com.quatavik.phone.android.util.ImageUtil;
import com.quatavik.phone.android.widget.FancyButton;

import org.json.JSONObject;

import java.util.ArrayList;

public class VerifyCardFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    /**
     * Shared client for the token request and the final verification call; the callbacks below
     * catch MultiErrorException around its parse calls.
     */
    UserApi verifyApi;
    /**
     * Qiniu uploader configured in onCreateView and used for both image uploads, one after the
     * other.
     */
    UploadManager imageLoader;

    /**
     * Only one of uploadPanel and resultPanel is meant to be visible: a successful verification
     * hides this one and shows resultPanel, and retry reverses that.
     */
    RelativeLayout uploadPanel;
    private FrameLayout idCardButton;
    private ImageView idCardPreview;
    private TextView idCardHint;
    private ImageView idCardIcon;
    private FrameLayout workCardButton;
    private ImageView workCardPreview;
    private TextView workCardHint;
    private ImageView workCardIcon;
    private ImageView tipIcon;
    private FancyButton submitButton;
    RelativeLayout resultPanel;
    ImageView idCardResult;
    ImageView workCardResult;
    private TextView retryButton;

    /**
     * Original file paths set in onActivityResult; while either is empty, submit stops with a
     * toast before any upload.
     */
    String idCardPath;
    String workCardPath;
    /**
     * Replaced by the list the picker returns on each successful pick; only its first entry is
     * read.
     */
    private ArrayList<String> selectedPictures = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_verify_card, null);

        verifyApi = UserApi.getInstance();
        // Qiniu sends files above putThreshhold, here 524288 bytes (512 KiB), in chunks of
        // chunkSize, here 262144 bytes (256 KiB). For example, a 600 KiB compressed image goes up
        // as 256 + 256 + 88 KiB, while a 400 KiB one goes in a single request.
        Configuration mo = new Configuration.Builder()
                .chunkSize(262144)
                .putThreshhold(524288)
                .connectTimeout(10)
                .responseTimeout(30)
                .zone(ImageUploader.uploadZone()).dns(null)
                .build();
        imageLoader = new UploadManager(mo);

        uploadPanel = (RelativeLayout) rootView.findViewById(R.id.layout_card_upload_panel);

        idCardButton = (FrameLayout) rootView.findViewById(R.id.btn_id_card);
        idCardButton.setOnClickListener(this);
        idCardPreview = (ImageView) rootView.findViewById(R.id.iv_id_card_preview);
        // Previews start hidden and are shown only once a photo has been picked for that card.
        idCardPreview.setVisibility(View.GONE);
        idCardHint = (TextView) rootView.findViewById(R.id.btn_id_card_hint);
        idCardIcon = (ImageView) rootView.findViewById(R.id.iv_id_card_icon);
        ImageUtil.getInstance();
        ImageUtil.displayResource(R.drawable.ic_select_pic, idCardIcon, 2);
        workCardButton = (FrameLayout) rootView.findViewById(R.id.btn_work_card);
        workCardButton.setOnClickListener(this);
        workCardPreview = (ImageView) rootView.findViewById(R.id.iv_work_card_preview);
        workCardPreview.setVisibility(View.GONE);
        workCardHint = (TextView) rootView.findViewById(R.id.btn_work_card_hint);
        workCardIcon = (ImageView) rootView.findViewById(R.id.iv_work_card_icon);
        ImageUtil.getInstance();
        ImageUtil.displayResource(R.drawable.ic_select_work_card, workCardIcon, 2);
        tipIcon = (ImageView) rootView.findViewById(R.id.iv_work_card_tip);
        ImageUtil.getInstance();
        ImageUtil.displayResource(R.drawable.ic_work_card_tip, tipIcon, 2);
        submitButton = (FancyButton) rootView.findViewById(R.id.btn_submit);
        submitButton.setText(getString(R.string.verify_button_submit));
        submitButton.setOnClickListener(this);

        resultPanel = (RelativeLayout) rootView.findViewById(R.id.layout_card_result_panel);
        idCardResult = (ImageView) rootView.findViewById(R.id.iv_result_id_card);
        workCardResult = (ImageView) rootView.findViewById(R.id.iv_result_work_card);
        retryButton = (TextView) rootView.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);
        return rootView;
    }

    /**
     * Request codes 1 and 2 are the ones onClick uses for the ID card and work card buttons. A
     * cancelled pick, a null list or any other code is ignored, which leaves the current path and
     * preview unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            selectedPictures = data.getStringArrayListExtra("intent_selected_picture");
            if (selectedPictures != null) {
                switch (requestCode) {
                    // ID card photo
                    case 1:
                        // onClick asks the picker for at most one picture, so the first entry is
                        // taken; picking again for the same card overwrites the earlier path.
                        idCardPath = selectedPictures.get(0);
                        if (idCardPreview.getVisibility() != View.VISIBLE) {
                            idCardPreview.setVisibility(View.VISIBLE);
                        }
                        ImageUtil.getInstance();
                        ImageUtil.displayFile(idCardPath, idCardPreview, 4);
                        idCardHint.setText(getString(R.string.verify_button_select_pic_success));
                        // setBackground exists only from API 16, so older devices get the same
                        // drawable through setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT < 16) {
                            idCardHint.setBackgroundDrawable(ViewUtils.getDrawable(R.drawable.bg_upload_success));
                        } else {
                            idCardHint.setBackground(ViewUtils.getDrawable(R.drawable.bg_upload_success));
                        }
                        break;
                    // work card photo
                    case 2:
                        workCardPath = selectedPictures.get(0);
                        if (workCardPreview.getVisibility() != View.VISIBLE) {
                            workCardPreview.setVisibility(View.VISIBLE);
                        }
                        ImageUtil.getInstance();
                        ImageUtil.displayFile(workCardPath, workCardPreview, 4);
                        workCardHint.setText(getString(R.string.verify_button_select_pic_success));
                        if (Build.VERSION.SDK_INT < 16) {
                            workCardHint.setBackgroundDrawable(ViewUtils.getDrawable(R.drawable.bg_upload_success));
                        } else {
                            workCardHint.setBackground(ViewUtils.getDrawable(R.drawable.bg_upload_success));
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Built on every click but used only by the two card buttons; the limit of 1 matches
        // onActivityResult reading just the first returned path.
        final Intent intent = new Intent(getActivity(), SelectPicsActivity.class);
        intent.putExtra("intent_max_picture_num", 1);
        switch (v.getId()) {
            case R.id.btn_id_card:
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_work_card:
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_submit:
                // The ID card is checked first, so with neither photo picked only the ID card
                // message appears.
                if (TextUtils.isEmpty(idCardPath)) {
                    ViewUtils.showToast(getString(R.string.verify_error_miss_id_card_photo));
                    return;
                }
                if (TextUtils.isEmpty(workCardPath)) {
                    ViewUtils.showToast(getString(R.string.verify_error_miss_work_card_photo));
                    return;
                }
                // Compression runs synchronously on the click before any network call. The
                // compressed paths are what get uploaded, while the original paths are reused
                // later for the result thumbnails.
                final String idCardImage = AppUtils.compressImage(idCardPath);
                final String workCardImage = AppUtils.compressImage(workCardPath);
                // An empty result from either compression stops submit before the loading dialog
                // is shown.
                if (TextUtils.isEmpty(idCardImage)
                        || TextUtils.isEmpty(workCardImage)) {
                    ViewUtils.showToast(getString(R.string.error_select_picture));
                    return;
                }
                // Each branch below that is reached ends by dismissing this dialog: a failed token
                // parse, either upload failing, or the verification reply.
                showLoadingDialog();
                // The token reply carries one token used for both uploads and a separate storage
                // key per card, and the same two keys are sent in verifyCardImages once both
                // uploads succeed.
                verifyApi.getVerifyToken(new ResultCallback() {
                    @Override
                    public final void onResult(final String responseText) {
                        try {
                            // 上传照片之前，获取上传所需的String:Token
                            final VerifyGetTokenData tokenData = verifyApi.parseVerifyToken(responseText);
                            // 上传图片
                            imageLoader.put(idCardImage, tokenData.getIdCardKey(), tokenData.getToken(), new UpCompletionHandler() {
                                @Override
                                public final void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                                    // The work card call starts only inside this callback, after
                                    // responseInfo.isOK() is true. The two calls therefore run one
                                    // after the other, both with the same token.
                                    if (responseInfo.isOK()) {
                                        // The trailing null passes no upload options, so the SDK
                                        // defaults apply, the same as for the first upload.
                                        imageLoader.put(workCardImage, tokenData.getWorkCardKey(), tokenData.getToken(), new UpCompletionHandler() {
                                            @Override
                                            public final void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                                                if (responseInfo.isOK()) {
                                                    // 通知服务器，验证图片
                                                    verifyApi.verifyCardImages(tokenData.getIdCardKey(), tokenData.getWorkCardKey(), new ResultCallback() {
                                                        @Override
                                                        public final void onResult(final String responseText) {
                                                            try {
                                                                dismissLoadingDialog();
                                                                VerifyUploadImageData verifyUploadImageData = verifyApi.parseUploadResult(responseText);
                                                                ImageUtil.getInstance();
                                                                ImageUtil.displayFile(idCardPath, idCardResult, 2);
                                                                ImageUtil.getInstance();
                                                                ImageUtil.displayFile(workCardPath, workCardResult, 2);
                                                                uploadPanel.setVisibility(View.GONE);
                                                                resultPanel.setVisibility(View.VISIBLE);

                                                            } catch (MultiErrorException e) {
                                                                dismissLoadingDialog();
                                                                ViewUtils.showApiError(getActivity(), e);
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    dismissLoadingDialog();
                                                    ViewUtils.showToast(getString(R.string.verify_error_auth_fail));
                                                }
                                            }
                                        }, null);
                                    } else {
                                        // A failed upload of either image ends the flow with the
                                        // same auth-fail message and is not retried; the user must
                                        // press submit again.
                                        dismissLoadingDialog();
                                        ViewUtils.showToast(getString(R.string.verify_error_auth_fail));
                                    }
                                }
                            }, null);
                        } catch (MultiErrorException e) {
                            dismissLoadingDialog();
                            ViewUtils.showApiError(getActivity(), e);
                        }
                    }
                });
                break;
            case R.id.btn_retry:
                // Goes back to the upload panel with the earlier selections and previews still in
                // place, so submit can be pressed again with the same photos.
                uploadPanel.setVisibility(View.VISIBLE);
                resultPanel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
