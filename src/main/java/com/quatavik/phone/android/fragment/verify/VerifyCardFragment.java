/*
 * Lets the user pick an identity card photo and a work card photo, uploads both to Qiniu storage
 * and reports their keys to the server. When verification was done earlier, it shows the stored
 * result instead. Submitting validates and normalizes the two paths, opens a loading dialog and
 * requests an upload token. onEvent receives the token reply and starts a chain of completion
 * handlers: VerifyCardFragment$1 uploads the id card, $1$1 the work card, and $1$1$1 handles the
 * reply to posting the keys. The package-private view, path and service fields let those handlers
 * read and update the fragment. PrefsStore keeps the verified flag and image values between
 * visits.
 */
package com.quatavik.phone.android.fragment.verify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.SelectPicsActivity;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.VerifyGetTokenData;
import com.quatavik.phone.android.widget.FancyButton;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.ApiPaths;
import unnamed.VerifyGetTokenCallback;
import unnamed.ImageUploader;
import unnamed.PrefsStore;
import unnamed.RequestManager;
import unnamed.ServiceApi;
import unnamed.HouseParams;
import unnamed.UserApi;
import unnamed.ViewUtils;

/**
 * 身份验证 - 身份证信息Fragment
 */
public class VerifyCardFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    /**
     * Holds the picking controls. It is hidden once verification succeeds and shown again by the
     * reupload button.
     */
    LinearLayout inputLayout;
    private FrameLayout idCardContainer;
    private SimpleDraweeView idCardPreview;
    private TextView idCardButtonText;
    private SimpleDraweeView idCardPlaceholder;
    private FrameLayout workCardContainer;
    private SimpleDraweeView workCardPreview;
    private TextView workCardButtonText;
    private SimpleDraweeView workCardPlaceholder;
    private SimpleDraweeView sampleImage;
    private FancyButton submitButton;

    /**
     * Shown instead of inputLayout after success, either when restored in onCreateView or when set
     * by VerifyCardFragment$1$1$1.
     */
    LinearLayout verifiedLayout;
    SimpleDraweeView verifiedIdCardImage;
    SimpleDraweeView verifiedWorkCardImage;
    private TextView reuploadText;

    /**
     * Raw paths returned by the picker, used for the previews and, after success, for the verified
     * images.
     */
    String idCardPath; // 身份证图片
    String workCardPath; // 工卡图片

    /**
     * Both are taken from singletons in onCreateView, and the upload chain reaches them through
     * the fragment.
     */
    UserApi verifyService;
    UploadManager uploader;

    private ArrayList<String> selectedPictures = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, such as a cancelled picker, leaves the current choice
        // unchanged, and so does a null picture list.
        if (resultCode == Activity.RESULT_OK) {
            selectedPictures = data.getStringArrayListExtra("intent_selected_picture");
            if (selectedPictures != null) {
                // The request codes match those set in onClick: 1 for the id card and 2 for the
                // work card. Any other code is ignored.
                switch (requestCode) {
                    case 1:
                        // Only the first entry is used, because onClick asks the picker for at
                        // most one picture.
                        idCardPath = selectedPictures.get(0);
                        if (idCardPreview.getVisibility() != View.VISIBLE) {
                            idCardPreview.setVisibility(View.VISIBLE);
                        }
                        idCardPreview.setImageURI(Uri.parse("file://" + idCardPath));

                        // The button label and background switch to the reselect style to show
                        // that a picture has been chosen.
                        idCardButtonText.setText(ViewUtils.getString(R.string.verification_reselect));
                        // View.setBackground exists only from API 16 (JELLY_BEAN), so older
                        // devices use the deprecated setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            idCardButtonText.setBackgroundDrawable(ViewUtils.getDrawable(R.drawable.bg_picture_rounded));
                        } else {
                            idCardButtonText.setBackground(ViewUtils.getDrawable(R.drawable.bg_picture_rounded));
                        }

                        break;
                    case 2:
                        workCardPath = selectedPictures.get(0);
                        if (workCardPreview.getVisibility() != View.VISIBLE) {
                            workCardPreview.setVisibility(View.VISIBLE);
                        }
                        workCardPreview.setImageURI(Uri.parse("file://" + workCardPath));

                        workCardButtonText.setText(ViewUtils.getString(R.string.verification_reselect));
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            workCardButtonText.setBackgroundDrawable(ViewUtils.getDrawable(R.drawable.bg_picture_rounded));
                        } else {
                            workCardButtonText.setBackground(ViewUtils.getDrawable(R.drawable.bg_picture_rounded));
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The same intent, limited to one picture, serves both picker areas. The request code
        // tells onActivityResult which card the result is for.
        Intent intent = new Intent(getActivity(), SelectPicsActivity.class);
        intent.putExtra("intent_max_picture_num", 1);
        switch (v.getId()) {
            case R.id.verification_input_id_card_regionLayout:
                startActivityForResult(intent, 1);
                break;
            case R.id.verification_input_work_card_regionLayout:
                startActivityForResult(intent, 2);
                break;
            case R.id.verification_input_submitButton:
                // Each check stops at the first missing picture with its own toast, so nothing is
                // sent until both paths are set.
                if (TextUtils.isEmpty(idCardPath)) {
                    ViewUtils.showCustomToast(ViewUtils.getString(R.string.verification_name_error));
                } else if (TextUtils.isEmpty(workCardPath)) {
                    ViewUtils.showCustomToast(ViewUtils.getString(R.string.verification_id_card_selectError));
                } else {
                    // The upload uses these normalized values, not the raw paths. An empty result
                    // for either one blocks the request with the
                    // verification_image_compress_failed toast.
                    idCardFile = AppUtils.normalizePath(idCardPath);
                    workCardFile = AppUtils.normalizePath(workCardPath);
                    if (TextUtils.isEmpty(idCardFile) || TextUtils.isEmpty(workCardFile)) {
                        ViewUtils.showCustomToast(ViewUtils.getString(R.string.verification_image_compress_failed));
                    } else {
                        // VerifyCardFragment$1, $1$1 and $1$1$1 close this dialog on their failure
                        // paths, and $1$1$1 also closes it on success.
                        showLoadingDialog();
                        UserApi userApi = verifyService;
                        ServiceApi.getInstance();
                        VerifyGetTokenCallback callback = new VerifyGetTokenCallback(userApi);
                        String url = ApiPaths.HOST + "/app/user/verify/getToken";
                        // The token request carries a fresh HouseParams with no values set here.
                        HouseParams params = new HouseParams();
                        RequestManager.getInstance().request(url, params, callback, false);
                    }
                }
                break;
            // Only visibility changes here. The values stored in PrefsStore stay until a later
            // successful upload overwrites them.
            case R.id.verification_verified_reuploadButton:
                inputLayout.setVisibility(View.VISIBLE);
                verifiedLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Set on each valid submit and read later by onEvent and VerifyCardFragment$1, so a new submit
     * replaces the files that the next upload sends.
     */
    private String idCardFile; //    身份证图片
    String workCardFile; //     工卡图片

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the container argument is not used.
        rootView = View.inflate(getActivity(), R.layout.ac_verification_card, null);

        verifyService = UserApi.getInstance();
        uploader = ImageUploader.getInstance().uploader;

        inputLayout = (LinearLayout) rootView.findViewById(R.id.verification_input_layout);
        idCardContainer = (FrameLayout) rootView.findViewById(R.id.verification_input_id_card_regionLayout);
        idCardContainer.setOnClickListener(this);
        idCardPreview = (SimpleDraweeView) rootView.findViewById(R.id.verification_input_idcard_preview);
        idCardPreview.setVisibility(View.GONE);
        idCardButtonText = (TextView) rootView.findViewById(R.id.verification_input_region_button_text);
        idCardPlaceholder = (SimpleDraweeView) rootView.findViewById(R.id.verification_input_idcard_placeholder);
        idCardPlaceholder.setImageURI(Uri.parse("res:///" + R.drawable.ic_place_holder));
        workCardContainer = (FrameLayout) rootView.findViewById(R.id.verification_input_work_card_regionLayout);
        workCardContainer.setOnClickListener(this);
        workCardPreview = (SimpleDraweeView) rootView.findViewById(R.id.verification_input_workcard_preview);
        workCardPreview.setVisibility(View.GONE);
        workCardButtonText = (TextView) rootView.findViewById(R.id.verification_input_workcard_region_button_text);
        workCardPlaceholder = (SimpleDraweeView) rootView.findViewById(R.id.verification_input_workcard_placeholder);
        workCardPlaceholder.setImageURI(Uri.parse("res:///" + R.drawable.ic_work_card_place_holder));
        sampleImage = (SimpleDraweeView) rootView.findViewById(R.id.verification_input_work_card_sampleImage);
        sampleImage.setImageURI(Uri.parse("res:///" + R.drawable.ic_placeholder));
        submitButton = (FancyButton) rootView.findViewById(R.id.verification_input_submitButton);
        // getString needs the fragment attached to an activity, so the label is set only when
        // isAdded() holds.
        if (isAdded()) {
            submitButton.setText(getString(R.string.common_submit));
        }
        submitButton.setOnClickListener(this);

        verifiedLayout = (LinearLayout) rootView.findViewById(R.id.verification_verified_layout);
        verifiedIdCardImage = (SimpleDraweeView) rootView.findViewById(R.id.verification_verified_id_card_image);
        verifiedWorkCardImage = (SimpleDraweeView) rootView.findViewById(R.id.verification_verified_work_card_image);
        reuploadText = (TextView) rootView.findViewById(R.id.verification_verified_reuploadButton);
        reuploadText.setOnClickListener(this);

        // The verified view is restored only when the flag is set and both stored image values are
        // non-empty. Otherwise the layouts keep their inflated visibility.
        boolean verified = PrefsStore.getBoolean("verify_card", false);
        String idCardSaved = PrefsStore.getString("verify_id_card", "");
        String workCardSaved = PrefsStore.getString("verify_work_card", "");
        if (verified && !TextUtils.isEmpty(idCardSaved) && !TextUtils.isEmpty(workCardSaved)) {
            inputLayout.setVisibility(View.GONE);
            verifiedLayout.setVisibility(View.VISIBLE);

            // These are the values returned by the server and saved by VerifyCardFragment$1$1$1,
            // parsed directly as URIs.
            verifiedIdCardImage.setImageURI(Uri.parse(idCardSaved));
            verifiedWorkCardImage.setImageURI(Uri.parse(workCardSaved));
        }
        return rootView;
    }

    public void onEvent(VerifyGetTokenData data) {
        // Only a successful token reply starts the upload. The id card goes first under its own
        // key, and VerifyCardFragment$1 chains the work card after it.
        if (RequestManager.isSuccess(data)) {
            uploader.put(idCardFile, data.getIdCardKey(), data.getToken(), new VerifyCardFragment$1(this, data), null);
        }
    }
}
