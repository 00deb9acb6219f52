/*
 * Landlord step of a contract flow: it shows the contract terms as read-only cards and collects
 * the landlord's name, id-card number and up to six id photos. It then submits a confirmation
 * after a password prompt. Photos live in one pictures list shared with pictureAdapter, which the
 * picker and preview activities feed through onActivityResult. At submit time local files are
 * uploaded first and merged with already-remote URLs into credentialsImages. The result arrives as
 * a LandlordConfirmData event that closes the dialogs and, when the contract is under audit, opens
 * the status page.
 */
package com.quatavik.phone.android.fragment.contract;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.PreviewPicsActivity;
import com.quatavik.phone.android.activity.SelectPicsActivity;
import com.quatavik.phone.android.bean.PictureSource;
import com.quatavik.phone.android.bean.contract.ContractEditStatus;
import com.quatavik.phone.android.bean.contract.ContractInfo;
import com.quatavik.phone.android.bean.contract.UserIdentity;
import com.quatavik.phone.android.card.old.ThreeTextCard;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.LandlordConfirmData;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.HorizontalListView;
import com.quatavik.phone.android.widget.IconTextView;
import com.quatavik.phone.android.widget.StageTab;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiErrorCode;
import unnamed.ApiPaths;
import unnamed.AppTextLoader;
import unnamed.AppUtils;
import unnamed.ContractManager;
import unnamed.ErrorInfo;
import unnamed.ImageUploader;
import unnamed.InputDialogCallback;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.PictureGridAdapter;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.TextHelper;
import unnamed.ThreeTextCardAdapter;
import unnamed.UploadWithPicturesListener;
import unnamed.ViewUtils;

public class LandlordConfirmFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Backing list for pictureAdapter. Each entry holds either a local file path (picked but not
     * yet uploaded) or a remote URL (loaded from the contract or already uploaded).
     */
    ArrayList<PictureSource> pictures = new ArrayList<PictureSource>();
    PictureGridAdapter pictureAdapter;
    private View contentView;
    private StageTab stageTab;
    private TextView titleText;
    private EditText nameEdit;
    private EditText idCardEdit;
    private HorizontalListView picList;
    private TextView sampleButton;
    private ListView cardList;
    private ThreeTextCardAdapter cardAdapter;
    private List<ThreeTextCard> cards = new ArrayList<ThreeTextCard>();
    private LinearLayout agreeLayout;
    private IconTextView agreeIcon;
    private TextView agreeText;
    private FancyButton submitButton;
    private TextView nextButton;
    /**
     * Set to 6 in onCreateView and shared by the adapter and the picker request.
     */
    private int maxPicCount;
    /**
     * Names of contract fields reported as changed. After onViewCreated it is never null, so the
     * card flags can call contains on it.
     */
    private ArrayList<String> diffFields;
    private ContractInfo contractInfo;
    /**
     * Identity from the arguments; when present it prefills and locks the name and id-card inputs.
     * userIdentity, by contrast, is rebuilt from the inputs on each submit attempt.
     */
    private UserIdentity identity;
    ContractManager contractManager;
    UserIdentity userIdentity;
    /**
     * Stays 0 unless contractInfo is present in the arguments.
     */
    long contractId = 0L;
    String password;
    /**
     * Image URLs joined by TextHelper.joinPipe. It starts as the contract's stored value and is
     * rebuilt on each submit before being sent.
     */
    String credentialsImages;
    /**
     * The password dialog stays open during the request so that onEvent or the upload-failure path
     * can close it.
     */
    AlertDialog confirmDialog;
    /**
     * Toggled by the agree row; submission is refused while this is false.
     */
    private boolean agreed = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK leave the pictures untouched; every OK result refreshes the
        // adapter.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 22 comes from PreviewPicsActivity, which may have deleted pictures, so
                // its list replaces the current one wholesale.
                case 22:
                    ArrayList<PictureSource> pics = (ArrayList<PictureSource>) data
                            .getSerializableExtra("intent_preview_picture");
                    pictures.clear();
                    pictures.addAll(pics);
                    break;
                // Request 21 comes from SelectPicsActivity; the chosen paths are appended as local
                // sources to be uploaded at submit time.
                case 21:
                    ArrayList<String> paths = data
                            .getStringArrayListExtra("intent_selected_picture");
                    for (String path : paths) {
                        PictureSource pictureSource = new PictureSource();
                        pictureSource.setPath(path);
                        pictures.add(pictureSource);
                    }
                    break;
            }
            pictureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This id is the one onCreateView gives submitButton. Submission runs only after the
            // agree row has been checked.
            case 2131361872:
                if (agreed) {
                    String name = nameEdit.getText().toString();
                    String idcard = idCardEdit.getText().toString();
                    // Checks run in order: empty name, then an id-card string without text, then
                    // no photos. The first failure shows its toast and nothing is sent.
                    userIdentity = new UserIdentity();
                    userIdentity.setName(name);
                    userIdentity.setIdCard(idcard);
                    if (TextUtils.isEmpty(name)) {
                        ViewUtils.showToast(getString(R.string.hint_identity_name));
                    } else if (!TextHelper.hasText(idcard)) {
                        ViewUtils.showToast(getString(R.string.hint_identity_idcard));
                    } else {
                        if (pictures.size() == 0) {
                            ViewUtils.showToast(getString(R.string.toast_no_id_photo));
                        } else {
                            // The password dialog's confirm handler does the actual submit; its
                            // cancel handler only closes the dialog.
                            AppUtils.showInputDialog(getActivity(), getString(R.string.label_input_password_confirm),
                                    null, null, getString(R.string.label_submit),
                                    getString(R.string.label_cancel), new InputDialogCallback() {
                                        @Override
                                        public void onConfirm(EditText editText,
                                                              AlertDialog dialog) {
                                            confirmDialog = dialog;
                                            password = editText.getText().toString();
                                            // An invalid password shows the wrong-password error
                                            // and leaves the dialog open for another try.
                                            if (!TextHelper.isValidPassword(password)) {
                                                ViewUtils.showErrorCode(getActivity(), ApiErrorCode.C_WRONG_PASSWORD);
                                            } else {
                                                List<String> localPaths = new ArrayList<String>();
                                                final List<String> remoteUrls = new ArrayList<String>();
                                                // Sources are split by origin. One with both a path
                                                // and a URL counts as local, and one with neither is
                                                // dropped.
                                                for (PictureSource source : pictures) {
                                                    if (!TextUtils.isEmpty(source.getPath())) {
                                                        localPaths.add(source.getPath());
                                                    } else if (!TextUtils.isEmpty(source.getUrl())) {
                                                        remoteUrls.add(source.getUrl());
                                                    }
                                                }
                                                // With no local files, the remote URLs are sent as
                                                // they are and no upload happens.
                                                if (localPaths.size() == 0) {
                                                    credentialsImages = TextHelper.joinPipe(remoteUrls);
                                                    showLoadingDialog();
                                                    contractManager.landlordConfirm(password, contractId,
                                                            String.valueOf(System.currentTimeMillis()), userIdentity, credentialsImages);
                                                } else {
                                                    showLoadingDialog();
                                                    List<String> uploadPaths = AppUtils.prepareUploadImages(localPaths);
                                                    // An empty prepared list means there is nothing to
                                                    // upload, so the loading dialog is closed and an
                                                    // error toast shown instead.
                                                    if (!ListUtils.isEmpty(uploadPaths)) {
                                                        // The upload uses a token endpoint and an upload
                                                        // endpoint on ApiPaths.HOST, and its listener then
                                                        // sends the confirmation itself.
                                                        ImageUploader.getInstance().uploadImages(
                                                                ApiPaths.HOST + "/app/house/manage/getToken",
                                                                uploadPaths,
                                                                ApiPaths.HOST + "/app/house/manage/uploadImages",
                                                                new UploadWithPicturesListener() {
                                                                    @Override
                                                                    public void onSuccess(List<String> pathList,
                                                                                          List<PictureSource> responses) {
                                                                        dismissLoadingDialog();
                                                                        // Previously remote URLs come first, then the new
                                                                        // ones. For pictures [url A, path B, path C] and
                                                                        // uploads returning [B2, C2], the list becomes [A,
                                                                        // B2, C2].
                                                                        List<String> uploaded = new ArrayList<String>();
                                                                        uploaded.addAll(remoteUrls);
                                                                        uploaded.addAll(pathList);
                                                                        credentialsImages = TextHelper.joinPipe(uploaded);
                                                                        // The picture list is replaced by one entry per
                                                                        // merged URL and the grid refreshed, so it mirrors
                                                                        // what is being sent.
                                                                        pictures.clear();
                                                                        for (String url : uploaded) {
                                                                            PictureSource source = new PictureSource(url, "");
                                                                            pictures.add(source);
                                                                        }
                                                                        pictureAdapter.notifyDataSetChanged();
                                                                        // The upload branch closed the loading dialog on
                                                                        // success, so it is reopened here for the
                                                                        // confirmation request.
                                                                        showLoadingDialog();
                                                                        contractManager.landlordConfirm(password, contractId,
                                                                                String.valueOf(System.currentTimeMillis()), userIdentity, credentialsImages);
                                                                    }

                                                                    @Override
                                                                    public void onFailure(ErrorInfo errorInfo) {
                                                                        // On upload failure the password dialog is closed as
                                                                        // well, so the user has to start the submit again.
                                                                        dismissLoadingDialog();
                                                                        Logger.debug(className, errorInfo.toString());
                                                                        confirmDialog.dismiss();
                                                                        ViewUtils.showErrorInfo(getActivity(), errorInfo);
                                                                    }
                                                                });
                                                    } else {
                                                        dismissLoadingDialog();
                                                        ViewUtils.showToast(getString(R.string.toast_select_photo_error));
                                                    }
                                                }
                                            }

                                        }

                                        @Override
                                        public void onCancel(AlertDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }
                            );
                        }
                    }
                } else {
                    ViewUtils.showCustomToast(getString(R.string.toast_select_agree));
                }
                break;
            // Tapping the agree row flips agreed and switches the icon and text colour between the
            // aqua and default grey styles.
            case R.id.id_agree_layout:
                if (!agreed) {
                    agreeIcon.setIcon("e644");
                    agreeIcon.setTextColor(ViewUtils.getColor2(R.color.aqua));
                    agreeText.setTextColor(ViewUtils.getColor2(R.color.aqua));
                    agreed = true;
                } else {
                    agreeIcon.setIcon("e643");
                    agreeIcon.setTextColor(ViewUtils.getColor2(R.color.text_grey_default));
                    agreeText.setTextColor(ViewUtils.getColor2(R.color.text_grey_default));
                    agreed = false;
                }
                break;
            case R.id.id_sample:
                // Opens the sample page through SchemeRouter.
                SchemeRouter.openScheme("room107://sample");
                break;
            case R.id.id_next_step:
                // Hands the same contractInfo to LandlordFillInfoFragment in the host's
                // contract_fragment container and unselects stage 1 of the tab.
                Bundle bundle = new Bundle();
                bundle.putSerializable("contract_info", contractInfo);
                LandlordFillInfoFragment fragment = new LandlordFillInfoFragment();
                fragment.setArguments(bundle);
                AppUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.contract_fragment, fragment, false);
                stageTab.setPositionUnSelected(1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required: the bundle must carry "contract_info", while "identity" and
        // "diff" may be absent.
        Bundle args = getArguments();
        contractManager = ContractManager.getInstance();
        contractInfo = (ContractInfo) args.getSerializable("contract_info");
        identity = (UserIdentity) args.getSerializable("identity");
        diffFields = args.getStringArrayList("diff");
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Does not call BaseFragment.onCreateView, so contentLayout and its loading overlay stay
        // unset here; the layout is inflated without a parent.
        contentView = inflater.inflate(R.layout.fragment_landlord_confirm, null);
        ((ScrollView) getActivity().findViewById(R.id.contract_main_scroll)).scrollTo(0, 0);
        // Reaches into the host activity: the shared scroll view above is reset to the top, and
        // the stage tab marks step 1 and is made visible.
        stageTab = (StageTab) getActivity().findViewById(R.id.contract_stage);
        stageTab.setPositionSelected(1);
        stageTab.setVisibility(View.VISIBLE);
        titleText = (TextView) contentView.findViewById(R.id.id_title);
        nameEdit = (EditText) contentView.findViewById(R.id.id_name);
        idCardEdit = (EditText) contentView.findViewById(R.id.id_id_card);
        maxPicCount = 6;
        picList = (HorizontalListView) contentView.findViewById(R.id.id_pictures);
        pictureAdapter = new PictureGridAdapter(getActivity(), pictures, maxPicCount, false);
        picList.setAdapter(pictureAdapter);
        picList.setOnItemClickListener(this);
        sampleButton = (TextView) contentView.findViewById(R.id.id_sample);
        sampleButton.setOnClickListener(this);
        cardList = (ListView) contentView.findViewById(R.id.id_list_view);
        cardAdapter = new ThreeTextCardAdapter(getActivity(), cards);
        cardList.setAdapter(cardAdapter);
        agreeLayout = (LinearLayout) contentView.findViewById(R.id.id_agree_layout);
        agreeLayout.setOnClickListener(this);
        agreeIcon = (IconTextView) contentView.findViewById(R.id.id_agree_icon);
        agreeText = (TextView) contentView.findViewById(R.id.id_agree_text);
        submitButton = (FancyButton) contentView.findViewById(2131361872);
        submitButton.setText(getString(R.string.label_admin_general_confirm));
        submitButton.setOnClickListener(this);
        nextButton = (TextView) contentView.findViewById(R.id.id_next_step);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setText(getString(R.string.label_next_step));
        nextButton.setOnClickListener(this);
        return contentView;
    }

    /**
     * EventBus delivery of the confirmation response; both the loading dialog and the password
     * dialog are closed whatever the outcome.
     */
    public void onEvent(LandlordConfirmData data) {
        dismissLoadingDialog();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        // Only a successful response whose edit status is AUDITING moves on, passing the
        // response's contract id. Every other result leaves the page in place.
        if (RequestManager.isSuccess(data)) {
            if (data.getContractEditStatus() == ContractEditStatus.AUDITING.ordinal()) {
                Bundle bundle = new Bundle();
                bundle.putLong("contractId", data.getContractInfo().getContractId());
                SchemeRouter.openScheme("room107://contractLandlordStatus", bundle);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's last cell acts as the add slot while fewer than maxPicCount pictures
        // exist. The picker is asked for the remaining room, for example 2 more when 4 are
        // present.
        if (position == pictureAdapter.getCount() - 1 && pictures.size() != maxPicCount) {
            Intent intent = new Intent(getActivity(), SelectPicsActivity.class);
            intent.putExtra("intent_max_picture_num", maxPicCount - pictures.size());
            startActivityForResult(intent, 21);
        } else {
            // Any other tap previews the whole list from the tapped position with deletion
            // enabled; the edited list comes back under request 22.
            Intent intent = new Intent(getActivity(), PreviewPicsActivity.class);
            intent.putExtra("intent_preview_picture", pictures);
            intent.putExtra("intent_preview_picture_position", position);
            intent.putExtra("intent_preview_picture_delete", true);
            startActivityForResult(intent, 22);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppTextLoader.getInstance().loadText(titleText, 0, 1, null);
        // A non-empty diff list means some fields changed, so a prompt is shown. Otherwise an
        // empty list replaces null so the contains calls below have a list to check.
        if (diffFields != null && diffFields.size() > 0) {
            AppUtils.showMessageDialog(getActivity(), null, getString(R.string.toast_confirm_prompt), true, false, 0);
        } else {
            diffFields = new ArrayList<>();
        }
        // Prefilled identity inputs are disabled so the submitted name and id card match the given
        // identity.
        if (identity != null) {
            nameEdit.setText(identity.getName());
            nameEdit.setEnabled(false);
            idCardEdit.setText(identity.getIdCard());
            idCardEdit.setEnabled(false);
        }
        if (contractInfo != null) {
            contractId = contractInfo.getContractId();
            credentialsImages = contractInfo.getCredentialsImages();
            if (credentialsImages != null) {
                // Stored credentials are split back into remote-URL sources, so at submit time
                // they are sent without another upload.
                List<String> pictureList = TextHelper.splitPipe(credentialsImages);
                for (String path : pictureList) {
                    PictureSource pictureSource = new PictureSource();
                    pictureSource.setUrl(path);
                    pictures.add(pictureSource);
                }
                pictureAdapter.notifyDataSetChanged();
            }
            // Cards are appended in a fixed order. The rental-time card is flagged when
            // checkinTime or exitTime is in diffFields, and the tenant supplement card when
            // tenantMoreinfo is. Both supplement cards appear only when their text is non-empty.
            cards.add(new ThreeTextCard(getString(R.string.label_monthly_price), TextHelper.formatIntegerSpan(contractInfo.getMonthlyPrice()), "", false));
            cards.add(new ThreeTextCard(getString(R.string.label_rental_address), new SpannableString(contractInfo.getRentAddress()), "", false));
            // Dates arrive in yyyyMMdd form and are shown as yyyy/MM/dd, joined by " - ".
            String checkinDate = AppUtils.formatDate(contractInfo.getCheckinTime(), "yyyyMMdd", "yyyy/MM/dd");
            String exitDate = AppUtils.formatDate(contractInfo.getExitTime(), "yyyyMMdd", "yyyy/MM/dd");
            cards.add(new ThreeTextCard(getString(R.string.label_rental_time), new SpannableString(checkinDate + " - " + exitDate), "", diffFields.contains("checkinTime") || diffFields.contains("exitTime")));
            cards.add(new ThreeTextCard(getString(R.string.label_tenant_name), new SpannableString(contractInfo.getTenantName()), "", false));
            cards.add(new ThreeTextCard(getString(R.string.label_tenant_idcard), new SpannableString(contractInfo.getTenantIdCard()), "", false));
            if (!TextUtils.isEmpty(contractInfo.getTenantMoreinfo())) {
                cards.add(new ThreeTextCard(getString(R.string.label_tenant_supplements), new SpannableString(contractInfo.getTenantMoreinfo()), "", diffFields.contains("tenantMoreinfo")));
            }
            if (!TextUtils.isEmpty(contractInfo.getLandlordMoreinfo())) {
                cards.add(new ThreeTextCard(getString(R.string.label_landlord_supplements), new SpannableString(contractInfo.getLandlordMoreinfo()), "", false));
            }
            cardAdapter.notifyDataSetChanged();
        }
    }
}
