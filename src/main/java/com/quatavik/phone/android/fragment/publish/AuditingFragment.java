/*
 * Third stage of publishing a house: it collects the owner's name and ID card number plus up to
 * six credential photos, then saves them. Submitting runs a chain of steps. If both identity
 * fields are editable and filled, the account info is updated first, and
 * onEvent(AccountInfoUpdateData) continues into submitPictures. submitPictures uploads local
 * photos through AuditingFragment$1, whose success calls uploadCredentialsImages. Its
 * AuditingFragment$2 merges the URLs into credentialsImages and calls updateCredentialsImages,
 * after which onEvent(UpdateCredentialsImagesData) leaves for the landlord house list.
 */
package com.quatavik.phone.android.fragment.publish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.PreviewPicsActivity;
import com.quatavik.phone.android.activity.SelectPicsActivity;
import com.quatavik.phone.android.bean.PictureSource;
import com.quatavik.phone.android.bean.contract.UserIdentity;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.AccountInfoUpdateData;
import com.quatavik.phone.android.net.response.ManageAddSubmitData;
import com.quatavik.phone.android.net.response.UpdateCredentialsImagesData;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.HorizontalListView;
import com.quatavik.phone.android.widget.StageTab;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserApi;
import unnamed.AccountInfoUpdateCallback;
import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.RequestManager;
import unnamed.ListUtils;
import unnamed.AppUtils;
import unnamed.ContractManager;
import unnamed.ContractImagesUploadListener;
import unnamed.UpdateCredentialsImagesListener;
import unnamed.ImageUploader;
import unnamed.FileTokenListener;
import unnamed.ServiceApi;
import unnamed.Logger;
import unnamed.SchemeRouter;
import unnamed.PictureGridAdapter;
import unnamed.TextHelper;
import unnamed.AppTextLoader;
import unnamed.ViewUtils;
import unnamed.NameParams;
import unnamed.RequestParams;
import unnamed.RoomParams;

/**
 * 认证房源
 *
 */
public class AuditingFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private StageTab stageTab;
    private TextView numberText;
    private EditText nameEdit;
    private EditText idCardEdit;
    private View rootView;
    private TextView sampleButton;
    private FancyButton submitButton;
    private TextView frontCardText;
    private TextView backCardText;
    private HorizontalListView photoList;
    /**
     * Cap on credential photos, set to 6 in onCreateView; onItemClick uses it to choose between
     * adding and previewing.
     */
    private int maxPictureNum;
    private PictureGridAdapter photoAdapter;
    /**
     * Photos shown in the grid; submitPictures uploads entries that have a non-empty path and
     * keeps the URL of the others.
     */
    private ArrayList<PictureSource> pictures = new ArrayList<PictureSource>();
    private ManageAddSubmitData submitData;
    /**
     * Stays null when no submit data was passed, and updateCredentialsImages sends it as it is.
     */
    private Long houseId;
    /**
     * URLs of photos that were already uploaded, rebuilt on each submitPictures call;
     * package-private so AuditingFragment$2 can prepend them to new upload results.
     */
    List<String> uploadedUrls;
    /**
     * Joined image string sent by updateCredentialsImages; written either by submitPictures or by
     * AuditingFragment$2 before that call.
     */
    String credentialsImages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LoadingFragment$1 stores the submit data under this key.
        submitData = (ManageAddSubmitData) getArguments().getSerializable("manageAddSubmitData");
        if (submitData != null) {
            houseId = submitData.getHouseId();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auditing_info, null);
        ((ScrollView) getActivity().findViewById(R.id.publish_content_view)).scrollTo(0, 0);
        // Just after the activity's shared scroll view is reset to the top, its stage tab is set
        // to position 2 for this stage.
        stageTab = (StageTab) getActivity().findViewById(R.id.stage_tab);
        stageTab.setPositionSelected(2);
        stageTab.setVisibility(View.VISIBLE);

        numberText = (TextView) rootView.findViewById(R.id.publish_auditing_number);
        // Shows a zero placeholder until onViewCreated replaces it with the number from
        // submitData.
        SpannableString spanString = TextHelper.formatHighlightedPair("0", getString(R.string.room107_number));
        numberText.setText(spanString);
        nameEdit = (EditText) rootView.findViewById(R.id.publish_auditing_name);
        idCardEdit = (EditText) rootView.findViewById(R.id.publish_auditing_id_card);
        frontCardText = (TextView) rootView.findViewById(R.id.publish_auditing_front_card);
        backCardText = (TextView) rootView.findViewById(R.id.publish_auditing_back_card);
        maxPictureNum = 6;
        photoList = (HorizontalListView) rootView.findViewById(R.id.publish_auditing_photos);
        photoAdapter = new PictureGridAdapter(getActivity(), pictures, maxPictureNum, false);
        photoList.setAdapter(photoAdapter);
        photoList.setOnItemClickListener(this);
        sampleButton = (TextView) rootView.findViewById(R.id.publish_auditing_sample);
        sampleButton.setOnClickListener(this);
        submitButton = (FancyButton) rootView.findViewById(R.id.publish_auditing_submit);
        submitButton.setText(getString(R.string.room107_submit));
        submitButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (submitData != null) {
            SpannableString spanString = TextHelper.formatHighlightedPair(String.valueOf(submitData.getNumber()), getString(R.string.room107_number));
            numberText.setText(spanString);
            UserIdentity userIdentity = submitData.getId();
            if (userIdentity != null) {
                String name = userIdentity.getName();
                String idCard = userIdentity.getIdCard();
                nameEdit.setText(name);
                idCardEdit.setText(idCard);
                // A field that already has a value is locked, and onClick sends account info only
                // while both fields are still editable.
                nameEdit.setEnabled(TextUtils.isEmpty(name));
                idCardEdit.setEnabled(TextUtils.isEmpty(idCard));
            }
            // Credential images saved earlier are restored into the grid, so they are included
            // again on submit.
            List<String> images = TextHelper.splitPipe(submitData.getCredentialsImages());
            if (!ListUtils.isEmpty(images)) {
                for (String url : images) {
                    pictures.add(new PictureSource(url, ""));
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
        AppTextLoader.getInstance().loadText(frontCardText, 7, 0, null);
        AppTextLoader.getInstance().loadText(backCardText, 7, 1, null);
    }

    /**
     * Uploads and saves credential photos, or goes straight to the house list when there are none.
     * Pictures are split into local paths to upload and URLs already uploaded. Example: [path a,
     * url u, path b] gives paths [a, b] and uploadedUrls [u], so the upload branch runs; [url u]
     * alone gives no paths and sends joinPipe([u]) directly.
     */
    private void submitPictures() {
        if (ListUtils.isEmpty(pictures)) {
            goToHouseList();
        } else {
            List<String> paths = new ArrayList<String>();
            uploadedUrls = new ArrayList<String>();
            for (PictureSource picture : pictures) {
                // Path takes precedence over URL, and an entry with neither is dropped.
                if (!TextUtils.isEmpty(picture.getPath())) {
                    paths.add(picture.getPath());
                } else if ((!TextUtils.isEmpty(picture.getUrl()))) {
                    uploadedUrls.add(picture.getUrl());
                }
            }
            if (paths.size() == 0) {
                credentialsImages = TextHelper.joinPipe(uploadedUrls);
                updateCredentialsImages();
            } else {
                // This dialog is closed by AuditingFragment$1 or $2 on failure, or by
                // onEvent(UpdateCredentialsImagesData).
                showLoadingDialog();
                List<String> filePaths = AppUtils.prepareImages(paths);
                // Preparation produced nothing usable, so the chain stops here with a generic
                // error.
                if (ListUtils.isEmpty(filePaths)) {
                    dismissLoadingDialog();
                    ViewUtils.showToast(getString(R.string.room107_unknown_error));
                } else {
                    ImageUploader uploader = ImageUploader.getInstance();
                    String url = ApiPaths.HOST + "/app/house/manage/getToken";
                    AuditingFragment$1 callback = new AuditingFragment$1(this);
                    ApiClient.getInstance();
                    // A token request comes first; FileTokenListener is given the uploader, the
                    // prepared files and AuditingFragment$1, which receives the upload result.
                    ServiceApi.postDefault(url, new FileTokenListener(uploader, filePaths, callback, url));
                }
            }
        }
    }

    /**
     * Called by AuditingFragment$1 with the URLs of the newly uploaded files. It registers them as
     * one joined string at the uploadImages endpoint, and AuditingFragment$2 handles the reply.
     */
    void uploadCredentialsImages(List<String> urls) {
        ContractManager service = ContractManager.getInstance();
        AuditingFragment$2 listener = new AuditingFragment$2(this);
        String images = TextHelper.joinPipe(urls);
        ApiClient.getInstance();
        ContractImagesUploadListener callback = new ContractImagesUploadListener(service, listener);
        String url = ApiPaths.HOST + "/app/house/manage/uploadImages";
        RoomParams request = new RoomParams(images);
        RequestManager.getInstance().sendRequest(url, request, callback, false);
    }

    /**
     * Last request of the chain, sending credentialsImages for houseId. It must run only after
     * credentialsImages has been set by submitPictures or by AuditingFragment$2.
     */
    final void updateCredentialsImages() {
        ContractManager service = ContractManager.getInstance();
        ApiClient.getInstance();
        UpdateCredentialsImagesListener callback = new UpdateCredentialsImagesListener(service);
        String url = ApiPaths.HOST + "/app/house/manage/updateCredentialsImages";
        RequestParams request = new RequestParams(houseId, credentialsImages);
        RequestManager.getInstance().sendRequest(url, request, callback, false);
    }

    /**
     * Opens the landlord house list flagged as coming from publishing, and finishes the hosting
     * activity to end the flow.
     */
    private void goToHouseList() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_publish", true);
        SchemeRouter.openScheme("room107://houseLandlordList", bundle);
        getActivity().finish();
    }

    /**
     * Request code 21 comes from the picker and 22 from the preview, and onItemClick starts both.
     * Any result other than RESULT_OK leaves the pictures untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 21:
                    ArrayList<String> selected = data.getStringArrayListExtra("intent_selected_picture");
                    Logger.debug(className, selected.toString());
                    for (String path : selected) {
                        // New picks carry only a path, so submitPictures treats them as files to
                        // upload.
                        PictureSource picture = new PictureSource();
                        picture.setPath(path);
                        pictures.add(picture);
                    }
                    break;
                case 22:
                    ArrayList<PictureSource> pictureList = (ArrayList<PictureSource>) data.
                            getSerializableExtra("intent_preview_picture");
                    // The preview may have deleted photos, so the list it returns replaces the
                    // current one instead of being merged into it.
                    pictures.clear();
                    pictures.addAll(pictureList);
                    break;
                default:
                    break;
            }
            // Runs for every OK result, including unknown request codes.
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_auditing_submit:
                String name = nameEdit.getText().toString();
                String idCard = idCardEdit.getText().toString();
                // Account info is sent only when both fields are editable and filled, and only
                // after the ID card number passes validation; submitPictures then follows from the
                // account update handler. If exactly one field is empty, a warning is shown.
                // Otherwise, for example when both fields are locked by prefilled data or both are
                // left empty, the photos are submitted directly.
                if (nameEdit.isEnabled() &&!TextUtils.isEmpty(name) && idCardEdit.isEnabled() && !TextUtils.isEmpty(idCard)) {
                    if (TextHelper.isValidIdCard(idCard)) {
                        showLoadingDialog();
                        UserApi service = UserApi.getInstance();
                        ApiClient.getInstance();
                        AccountInfoUpdateCallback callback = new AccountInfoUpdateCallback(service);
                        String url = ApiPaths.HOST + "/app/account/updateAccountInfo";
                        NameParams request = new NameParams(name, idCard);
                        RequestManager.getInstance().sendRequest(url, request, callback, false);
                    } else {
                        ViewUtils.showToast(getString(R.string.room107_id_card_error_));
                    }

                } else if (TextUtils.isEmpty(name) != TextUtils.isEmpty(idCard)) {
                    ViewUtils.showToast(getString(R.string.room107_id_card_error));
                } else {
                    submitPictures();
                }
                break;
            case R.id.publish_auditing_sample:
                SchemeRouter.openScheme("room107://sample");
                break;
        }
    }

    /**
     * Closes the loading dialog; only status 0 leaves the screen, and any other status keeps the
     * user here.
     */
    public void onEvent(UpdateCredentialsImagesData data) {
        dismissLoadingDialog();
        if (data.getStatus() == 0) {
            goToHouseList();
        }
    }

    /**
     * Continues the submit chain after an account update; on failure the dialog closes and nothing
     * more happens.
     */
    public void onEvent(AccountInfoUpdateData data) {
        dismissLoadingDialog();
        if (RequestManager.isSuccess(data)) {
            submitPictures();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last cell opens the picker while there are fewer than maxPictureNum photos, and asks
        // only for the remaining count: with 4 photos the picker allows 2. With 6 photos, or on
        // any other cell, the preview opens with deletion enabled.
        if (position == photoAdapter.getCount() - 1 && pictures.size() != maxPictureNum) {
            Intent intent = new Intent(getActivity(), SelectPicsActivity.class);
            intent.putExtra("intent_max_picture_num", maxPictureNum - pictures.size());
            startActivityForResult(intent, 21);
        } else {
            Intent intent = new Intent(getActivity(), PreviewPicsActivity.class);
            intent.putExtra("intent_preview_picture", pictures);
            intent.putExtra("intent_preview_picture_position", position);
            intent.putExtra("intent_preview_picture_delete", true);
            startActivityForResult(intent, 22);
        }
    }

}
