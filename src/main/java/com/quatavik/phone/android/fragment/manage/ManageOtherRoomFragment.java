/*
 * Edits the kitchen, hall, toilet and other photos of the current suite as four horizontal lists.
 * Each list is backed by an ArrayList of PictureSource that its PictureGridAdapter shares.
 * onCreate reads statusData, the upload token, the key pattern and the suite from the arguments,
 * onCreateView builds the empty lists, and onViewCreated fills them from the suite's photo fields,
 * so that order is required. Taps start a picker or previewer from the parent fragment, and their
 * results come back through onActivityResult. Picked files are uploaded before they are added.
 * Saving writes the URLs into the suite and sends updateHouse.
 */
package com.quatavik.phone.android.fragment.manage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.PreviewPicsActivity;
import com.quatavik.phone.android.activity.SelectPicsActivity;
import com.quatavik.phone.android.bean.LandlordSuiteItem;
import com.quatavik.phone.android.bean.PictureSource;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.ManageStatusData;
import com.quatavik.phone.android.net.response.ManageUpdateHouseData;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiPaths;
import unnamed.AppUtils;
import unnamed.DialogCallback;
import unnamed.ImageUploader;
import unnamed.ListUtils;
import unnamed.PictureGridAdapter;
import unnamed.RequestManager;
import unnamed.SubscribeManager;
import unnamed.TextHelper;
import unnamed.UploadWithPicturesListener;
import unnamed.ViewUtils;

/**
 * 管理房间 其他房间照片列表
 */
public class ManageOtherRoomFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private View                  rootView;

    // 厨房 显示房间照片
    private HorizontalListView    kitchenList;

    // 客厅/书房 显示房间照片
    private HorizontalListView    hallList;

    // 卫生间 显示房间照片
    private HorizontalListView    toiletList;

    // 其他 显示房间照片
    private HorizontalListView    otherList;

    // 厨房 适配器
    private PictureGridAdapter    kitchenAdapter;

    // 客厅/书房 适配器
    private PictureGridAdapter    hallAdapter;

    // 卫生间 适配器
    private PictureGridAdapter    toiletAdapter;

    // 其他 适配器
    private PictureGridAdapter    otherAdapter;

    // 厨房 房间图片
    private ArrayList<PictureSource> kitchenPictures;

    // 客厅/书房 房间图片
    private ArrayList<PictureSource> hallPictures;

    // 卫生间 房间图片
    private ArrayList<PictureSource> toiletPictures;

    // 其他 房间图片
    private ArrayList<PictureSource> otherPictures;

    // 每个列表照片数量上限
    private int                   maxPictureNum  = 6;

    /**
     * Package-private so that ManageOtherRoomFragment$2 can read it. It is passed unchanged to
     * every ManageRoomListFragment this fragment opens, and it supplies the image index for
     * uploads.
     */
    ManageStatusData              statusData;

    /**
     * Upload credentials taken from statusData and sent with each upload in handlePickedPictures.
     * They stay null when no statusData was supplied.
     */
    private String                imageToken;
    private String                imageKeyPattern;

    // 当前房源信息
    private LandlordSuiteItem     suite;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so a cancelled picker or previewer leaves the lists
        // as they were. Codes 31–34 are picker results and 41–44 are preview results, paired with
        // the lists in onItemClick; for example, 33 comes from the add item of the toilet list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 31:
                    handlePickedPictures(data, kitchenPictures, kitchenAdapter);
                    break;

                case 32:
                    handlePickedPictures(data, hallPictures, hallAdapter);
                    break;

                case 33:
                    handlePickedPictures(data, toiletPictures, toiletAdapter);
                    break;

                case 34:
                    handlePickedPictures(data, otherPictures, otherAdapter);
                    break;

                case 41:
                    applyPreviewResult(data, kitchenPictures, kitchenAdapter);
                    break;

                case 42:
                    applyPreviewResult(data, hallPictures, hallAdapter);
                    break;

                case 43:
                    applyPreviewResult(data, toiletPictures, toiletAdapter);
                    break;

                case 44:
                    applyPreviewResult(data, otherPictures, otherAdapter);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fbSubmit:
                saveSuitePhotos();
                break;
            // Returns to the room list without saving. Photos added or removed since the last save
            // are not written to the suite.
            case R.id.tvReturn:
                Bundle bundle = new Bundle();
                bundle.putSerializable("manageStatusData", statusData);
                ManageRoomListFragment fragment = new ManageRoomListFragment();
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.manageContainer, fragment);
                transaction.commit();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set before creation. statusData, imageToken, imageKeyPattern and
        // suite all come from this one bundle entry.
        statusData = (ManageStatusData) getArguments().getSerializable("manageStatusData");
        if (statusData != null) {
            imageToken = statusData.getImageToken();
            imageKeyPattern = statusData.getImageKeyPattern();
            suite = statusData.getSuite();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_manage_other_room, null);
        // 厨房照片列表
        kitchenList = (HorizontalListView)rootView.findViewById(R.id.kitchenPictureList);
        // Each adapter is built on its own list object, so later in-place changes to that list
        // appear after notifyDataSetChanged without a new adapter. The single maxPictureNum value
        // of 6 caps all four lists.
        kitchenPictures = new ArrayList<PictureSource>();
        kitchenAdapter = new PictureGridAdapter(this.getActivity(), kitchenPictures, maxPictureNum, true);
        kitchenList.setAdapter(kitchenAdapter);
        kitchenList.setOnItemClickListener(this);
        // 客厅照片列表
        hallList = (HorizontalListView)rootView.findViewById(R.id.hallPictureList);
        hallPictures = new ArrayList<PictureSource>();
        hallAdapter = new PictureGridAdapter(this.getActivity(), hallPictures, maxPictureNum, true);
        hallList.setAdapter(hallAdapter);
        hallList.setOnItemClickListener(this);
        // 卫生间照片列表
        toiletList = (HorizontalListView)rootView.findViewById(R.id.toiletPictureList);
        toiletPictures = new ArrayList<PictureSource>();
        toiletAdapter = new PictureGridAdapter(this.getActivity(), toiletPictures, maxPictureNum, true);
        toiletList.setAdapter(toiletAdapter);
        toiletList.setOnItemClickListener(this);
        // 其他照片列表
        otherList = (HorizontalListView)rootView.findViewById(R.id.otherPictureList);
        otherPictures = new ArrayList<PictureSource>();
        otherAdapter = new PictureGridAdapter(this.getActivity(), otherPictures, maxPictureNum, true);
        otherList.setAdapter(otherAdapter);
        otherList.setOnItemClickListener(this);
        FancyButton saveBtn = (FancyButton) rootView.findViewById(R.id.fbSubmit);
        saveBtn.setOnClickListener(this);
        TextView returnBtn = (TextView) rootView.findViewById(R.id.tvReturn);
        returnBtn.setOnClickListener(this);
        return rootView;
    }

    /**
     * Handles a ManageUpdateHouseData reply. On success it shows the room list with the same
     * statusData and then the success message. Any other reply does nothing here, so the page
     * stays open.
     */
    public void onEvent(ManageUpdateHouseData data) {
        if (RequestManager.isSuccess(data)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("manageStatusData", statusData);
            ManageRoomListFragment fragment = new ManageRoomListFragment();
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.manageContainer, fragment);
            transaction.commit();
            AppUtils.showMessageDialog(getActivity(), null, getString(R.string.msg_manage_succeed));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped list is matched by identity against the four views. Each view is paired with
        // its adapter and list, a picker code from 31–34 and a preview code from 41–44, which
        // onActivityResult maps back to the same pair.
        if (parent == kitchenList) {
            launchPictureAction(position, kitchenAdapter, kitchenPictures, 31, 41);
        }
        else if (parent == hallList) {
            launchPictureAction(position, hallAdapter, hallPictures, 32, 42);
        }
        else if (parent == toiletList) {
            launchPictureAction(position, toiletAdapter, toiletPictures, 33, 43);
        }
        else if (parent == otherList) {
            launchPictureAction(position, otherAdapter, otherPictures, 34, 44);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化照片
        addPictureSources(TextHelper.splitPipe(suite.getKitchenPhotos()), kitchenPictures);
        // Only a list that received URLs is refreshed. An empty list is left as the adapter was
        // created.
        if (kitchenPictures.size() > 0) {
            // 显示厨房 照片
            kitchenAdapter.notifyDataSetChanged();
        }
        addPictureSources(TextHelper.splitPipe(suite.getHallPhotos()), hallPictures);
        if (hallPictures.size() > 0) {
            // 显示客厅 照片
            hallAdapter.notifyDataSetChanged();
        }
        addPictureSources(TextHelper.splitPipe(suite.getToiletPhotos()), toiletPictures);
        if (toiletPictures.size() > 0) {
            // 显示卫生间 照片
            toiletAdapter.notifyDataSetChanged();
        }
        addPictureSources(TextHelper.splitPipe(suite.getOtherPhotos()), otherPictures);
        if (otherPictures.size() > 0) {
            // 显示其他 照片
            otherAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps each URL in a PictureSource with an empty second field and appends it, so a null or
     * empty URL list adds nothing. Existing entries are kept, and a second call on the same list
     * would duplicate them.
     */
    private static void addPictureSources(List<String> photoUrls, ArrayList<PictureSource> pictures) {
        if (!ListUtils.isEmpty(photoUrls)) {
            for (String url : photoUrls) {
                pictures.add(new PictureSource(url, ""));
            }
        }
    }

    /**
     * Replaces the whole list with the one returned by the previewer, which was opened with
     * deletion enabled, so deleted photos disappear. The list is cleared in place rather than
     * reassigned because the adapter holds this same object.
     */
    private static void applyPreviewResult(Intent data, ArrayList<PictureSource> pictures, PictureGridAdapter adapter) {
        ArrayList<PictureSource> previewPictures = (ArrayList<PictureSource>) data
                .getSerializableExtra("intent_preview_picture");
        pictures.clear();
        pictures.addAll(previewPictures);
        adapter.notifyDataSetChanged();
    }

    private void handlePickedPictures(Intent data, ArrayList<PictureSource> pictures, PictureGridAdapter adapter) {
        ArrayList<String> paths = data.getStringArrayListExtra("intent_selected_picture");
        // The dialog opens before filtering, so every exit must dismiss it: the empty branch below
        // does so, and ManageOtherRoomFragment$1 does for both upload outcomes.
        showLoadingDialog();
        List<String> filters = AppUtils.filterPaths(paths);
        // If AppUtils.filterPaths leaves no usable path, nothing is uploaded and a toast is shown
        // instead.
        if (ListUtils.isEmpty(filters)) {
            dismissLoadingDialog();
            ViewUtils.showToast(getString(R.string.error_response_uri_image_failed));
            return;
        }
        // The listener captures this list and adapter, so uploaded entries are appended to the
        // list whose picker produced them.
        UploadWithPicturesListener uploadWithPicturesListener = new ManageOtherRoomFragment$1(this, pictures, adapter);
        // Requires a non-null statusData for the image index. The token, key pattern and the
        // manage upload endpoint under ApiPaths.HOST complete the request.
        ImageUploader.getInstance().uploadFiles(imageToken, imageKeyPattern, filters, statusData.getImageIndex(),
                ApiPaths.HOST + "/app/house/manage/uploadImages", uploadWithPicturesListener);
    }

    private void launchPictureAction(int position, PictureGridAdapter adapter, ArrayList<PictureSource> pictures,
            int selectRequestCode, int previewRequestCode) {
        // A tap on the adapter's last position opens the picker, unless the list already holds
        // maxPictureNum photos. In that case every tap, including the last, opens the preview.
        if (position == adapter.getCount() - 1 && pictures.size() != maxPictureNum) {
            // 最后一项 为添加按钮
            Intent picIntent = new Intent(getActivity(), SelectPicsActivity.class);
            // The picker is limited to the remaining slots; for example, 4 photos allow 6 − 4 = 2
            // more.
            picIntent.putExtra("intent_max_picture_num", maxPictureNum - pictures.size());
            // Started from the parent fragment, so the result is delivered to the parent, which
            // must pass it to this fragment's onActivityResult.
            getParentFragment().startActivityForResult(picIntent, selectRequestCode);
        }
        else {
            // 点击图片 预览照片
            Intent previewIntent = new Intent(getActivity(), PreviewPicsActivity.class);
            // The current list and the tapped position are sent to the previewer, and the edited
            // list comes back under the same extra key for applyPreviewResult.
            previewIntent.putExtra("intent_preview_picture", pictures);
            previewIntent.putExtra("intent_preview_picture_position", position);
            previewIntent.putExtra("intent_preview_picture_delete", true);
            getParentFragment().startActivityForResult(previewIntent, previewRequestCode);
        }
    }

    /**
     * Keeps only entries with a non-empty URL and joins them with TextHelper.joinPipe. For
     * example, URLs a, empty and b yield a join of a and b only. A null or empty list returns
     * null.
     */
    private static String joinPictureUrls(ArrayList<PictureSource> pictures) {
        String remainPictures = null;
        if (!ListUtils.isEmpty(pictures)) {
            List<String> remainingList = new ArrayList<String>();
            for (PictureSource source : pictures) {
                if (!TextUtils.isEmpty(source.getUrl())) {
                    remainingList.add(source.getUrl());
                }
            }
            remainPictures = TextHelper.joinPipe(remainingList);
        }
        return remainPictures;
    }

    /**
     * Back pressed on this page: leaving without submitting the photos needs a confirmation.
     */
    public final void showExitDialog() {
        // onCancel closes the dialog and finishes the whole hosting activity without saving.
        // onCancel2 only closes the dialog, leaving the page open.
        AppUtils.showConfirmDialog(getActivity(), null, getString(R.string.confirm_to_leave), new DialogCallback() {
            @Override
            public void onCancel(AlertDialog dialog) {
                dialog.dismiss();
                getActivity().finish();
            }

            @Override
            public void onCancel2(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Overwrites all four photo fields of the suite, writing null for an emptied list, before
     * calling updateHouse. The suite object is changed in place whether or not the update
     * succeeds.
     */
    protected final void saveSuitePhotos() {
        String kitchenUrls = joinPictureUrls(kitchenPictures);
        String hallUrls = joinPictureUrls(hallPictures);
        String toiletUrls = joinPictureUrls(toiletPictures);
        String otherUrls = joinPictureUrls(otherPictures);
        suite.setKitchenPhotos(kitchenUrls);
        suite.setHallPhotos(hallUrls);
        suite.setToiletPhotos(toiletUrls);
        suite.setOtherPhotos(otherUrls);
        SubscribeManager.getInstance().updateHouse(suite);
    }
}
