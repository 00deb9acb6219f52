/*
 * Second publishing stage for the photos of shared rooms: kitchen, hall, toilet and other, each
 * with its own list, adapter and cap of six. Photos saved earlier on suiteItem are restored when
 * the view is built. Newly picked files are uploaded at once with the image token and key pattern
 * from manageData, and OtherRoomPhotosFragment$2 appends the results. Submitting writes each
 * category's URLs back to suiteItem and saves it, then OtherRoomPhotosFragment$1 shows
 * RoomInfoListFragment; the back button goes there without saving.
 */
package com.quatavik.phone.android.fragment.publish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.PreviewPicsActivity;
import com.quatavik.phone.android.activity.SelectPicsActivity;
import com.quatavik.phone.android.bean.LandlordSuiteItem;
import com.quatavik.phone.android.bean.PictureSource;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.ManageAddData;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.HorizontalListView;
import com.quatavik.phone.android.widget.StageTab;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiPaths;
import unnamed.ListUtils;
import unnamed.AppUtils;
import unnamed.ImageUploader;
import unnamed.PictureGridAdapter;
import unnamed.TextHelper;
import unnamed.SubscribeManager;
import unnamed.ViewUtils;

/**
 * 其他房间照片
 *
 */
public class OtherRoomPhotosFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private StageTab stageTab;
    /**
     * Passed on to RoomInfoListFragment both on back and after saving; package-private so
     * OtherRoomPhotosFragment$1 can read it.
     */
    ManageAddData manageData;
    private View rootView;
    private HorizontalListView kitchenList;
    private HorizontalListView hallList;
    private HorizontalListView toiletList;
    private HorizontalListView otherList;
    private PictureGridAdapter kitchenAdapter;
    private PictureGridAdapter hallAdapter;
    private PictureGridAdapter toiletAdapter;
    private PictureGridAdapter otherAdapter;
    /**
     * Cap shared by all four grids; openPhotoPicker compares each list's size against it.
     */
    private int maxPictureNum = 6;
    private ArrayList<PictureSource> kitchenPhotos;
    private ArrayList<PictureSource> hallPhotos;
    private ArrayList<PictureSource> toiletPhotos;
    private ArrayList<PictureSource> otherPhotos;
    /**
     * Both are read from manageData in onCreate and stay null when it was missing, yet every
     * upload still receives them.
     */
    private String imageToken;
    private String imageKeyPattern;
    /**
     * Suite whose photo fields are restored on entry and overwritten on submit.
     */
    private LandlordSuiteItem suiteItem;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; right after this, the activity's shared scroll view is reset
        // to the top.
        rootView = inflater.inflate(R.layout.fragment_other_room_photos, null);
        ((ScrollView) getActivity().findViewById(R.id.publish_content_view)).scrollTo(0, 0);
        stageTab = (StageTab) getActivity().findViewById(R.id.stage_tab);
        stageTab.setPositionSelected(1);
        stageTab.setVisibility(View.VISIBLE);
        kitchenList = (HorizontalListView) rootView.findViewById(R.id.publish_info_kitchen_photos);
        // Each list is created here, before onViewCreated fills it, so a recreated view starts
        // again from the saved suite data.
        kitchenPhotos = new ArrayList<PictureSource>();
        kitchenAdapter = new PictureGridAdapter(getActivity(), kitchenPhotos, maxPictureNum, true);
        kitchenList.setAdapter(kitchenAdapter);
        kitchenList.setOnItemClickListener(this);
        hallList = (HorizontalListView) rootView.findViewById(R.id.publish_info_hall_photos);
        hallPhotos = new ArrayList<PictureSource>();
        hallAdapter = new PictureGridAdapter(getActivity(), hallPhotos, maxPictureNum, true);
        hallList.setAdapter(hallAdapter);
        hallList.setOnItemClickListener(this);
        toiletList = (HorizontalListView) rootView.findViewById(R.id.publish_info_toilet_photos);
        toiletPhotos = new ArrayList<PictureSource>();
        toiletAdapter = new PictureGridAdapter(getActivity(), toiletPhotos, maxPictureNum, true);
        toiletList.setAdapter(toiletAdapter);
        toiletList.setOnItemClickListener(this);
        otherList = (HorizontalListView) rootView.findViewById(R.id.publish_info_other_photos);
        otherPhotos = new ArrayList<PictureSource>();
        otherAdapter = new PictureGridAdapter(getActivity(), otherPhotos, maxPictureNum, true);
        otherList.setAdapter(otherAdapter);
        otherList.setOnItemClickListener(this);
        FancyButton submitButton = (FancyButton) rootView.findViewById(R.id.publish_info_submit);
        submitButton.setOnClickListener(this);
        TextView backButton = (TextView) rootView.findViewById(R.id.publish_info_back);
        backButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are required, because the bundle is used without a null check.
        manageData = (ManageAddData) bundle.getSerializable("manageAddData");
        if (manageData != null) {
            imageToken = manageData.getImageToken();
            imageKeyPattern = manageData.getImageKeyPattern();
        } else {
            // Missing data is reported, then replaced with an empty object so that later calls on
            // manageData still work.
            ViewUtils.showToast(getString(2131099998));
            manageData = new ManageAddData();
        }
        suiteItem = (LandlordSuiteItem) bundle.getSerializable("landlordSuiteItem");
        if (suiteItem == null) {
            ViewUtils.showToast(getString(2131099998));
            // Same fallback for the suite, so onViewCreated and submit always have an object to
            // read and write.
            suiteItem = new LandlordSuiteItem();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each saved photo string is split and appended, and the adapter is refreshed only when
        // the category ended up with entries.
        appendPictures(TextHelper.splitPipe(suiteItem.getKitchenPhotos()), kitchenPhotos);
        if (kitchenPhotos.size() > 0) {
            kitchenAdapter.notifyDataSetChanged();
        }
        appendPictures(TextHelper.splitPipe(suiteItem.getHallPhotos()), hallPhotos);
        if (hallPhotos.size() > 0) {
            hallAdapter.notifyDataSetChanged();
        }
        appendPictures(TextHelper.splitPipe(suiteItem.getToiletPhotos()), toiletPhotos);
        if (toiletPhotos.size() > 0) {
            toiletAdapter.notifyDataSetChanged();
        }
        appendPictures(TextHelper.splitPipe(suiteItem.getOtherPhotos()), otherPhotos);
        if (otherPhotos.size() > 0) {
            otherAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds one PictureSource per string; a null or empty list adds nothing.
     */
    private static void appendPictures(List<String> paths, ArrayList<PictureSource> sourceArrayList) {
        if (!ListUtils.isEmpty(paths)) {
            for (String path : paths) {
                sourceArrayList.add(new PictureSource(path, ""));
            }
        }
    }

    /**
     * Codes 31 to 34 are picker results and 41 to 44 are preview results, in the order kitchen,
     * hall, toilet, other, matching the openPhotoPicker calls in onItemClick. Results that are not
     * OK change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 31:
                    uploadSelectedPictures(data, kitchenPhotos, kitchenAdapter);
                    break;
                case 32:
                    uploadSelectedPictures(data, hallPhotos, hallAdapter);
                    break;
                case 33:
                    uploadSelectedPictures(data, toiletPhotos, toiletAdapter);
                    break;
                case 34:
                    uploadSelectedPictures(data, otherPhotos, otherAdapter);
                    break;
                case 41:
                    restorePreviewPictures(data, kitchenPhotos, kitchenAdapter);
                    break;
                case 42:
                    restorePreviewPictures(data, hallPhotos, hallAdapter);
                    break;
                case 43:
                    restorePreviewPictures(data, toiletPhotos, toiletAdapter);
                    break;
                case 44:
                    restorePreviewPictures(data, otherPhotos, otherAdapter);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces a category's photos with the list returned by the preview, which may be shorter
     * after deletions. The list is refilled in place because the field and any pending
     * OtherRoomPhotosFragment$2 hold this same object.
     */
    private static void restorePreviewPictures(Intent data, ArrayList<PictureSource> paths, PictureGridAdapter adapter) {
        ArrayList<PictureSource> pathList = (ArrayList<PictureSource>) data.
                getSerializableExtra("intent_preview_picture");
        paths.clear();
        paths.addAll(pathList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Uploads picked files right away instead of at submit. The loading dialog opened here is
     * closed either by the empty-preparation branch or by OtherRoomPhotosFragment$2, which appends
     * the uploaded entries to the same category.
     */
    private void uploadSelectedPictures(Intent data, final ArrayList<PictureSource> photos, final PictureGridAdapter photoAdapter) {
        ArrayList<String> selected = data.getStringArrayListExtra("intent_selected_picture");
        showLoadingDialog();
        List<String> filePaths = AppUtils.prepareImages(selected);
        if (ListUtils.isEmpty(filePaths)) {
            dismissLoadingDialog();
            ViewUtils.showToast(getString(R.string.room107_unknown_error));
        } else {
            ImageUploader.getInstance().uploadFiles(imageToken, imageKeyPattern, filePaths, manageData.getImageIndex(),
                    ApiPaths.HOST + "/app/house/manage/uploadImages",
                    new OtherRoomPhotosFragment$2(this, photos, photoAdapter));
        }
    }

    /**
     * Builds the string stored on suiteItem for one category: null when the list is empty,
     * otherwise joinPipe of the non-empty URLs only. Example: [url u1, entry without url, url u2]
     * gives joinPipe([u1, u2]), and a list whose entries all lack URLs gives joinPipe of an empty
     * list rather than null.
     */
    private static String joinPictureUrls(ArrayList<PictureSource> pictureSources) {
        List<String> urls = new ArrayList<String>();
        if (!ListUtils.isEmpty(pictureSources)) {
            for (PictureSource source : pictureSources) {
                if (!TextUtils.isEmpty(source.getUrl())) {
                    urls.add(source.getUrl());
                }
            }
        } else {
            return null;
        }
        return TextHelper.joinPipe(urls);
    }

    /**
     * All four grids use this. The last cell opens the picker while the category holds fewer than
     * maxPictureNum photos, and asks for the remaining count: 2 photos allow 4 more. Otherwise the
     * preview opens at the tapped position with deletion enabled. The two request codes route the
     * result back to this category in onActivityResult.
     */
    private void openPhotoPicker(int position, PictureGridAdapter adapter, ArrayList<PictureSource> photos,
                                 int selectRequestCode, int previewRequestCode) {
        if (position == adapter.getCount() - 1 && photos.size() != maxPictureNum) {
            Intent intent = new Intent(getActivity(), SelectPicsActivity.class);
            intent.putExtra("intent_max_picture_num", maxPictureNum - photos.size());
            startActivityForResult(intent, selectRequestCode);
        } else {
            Intent intent = new Intent(getActivity(), PreviewPicsActivity.class);
            intent.putExtra("intent_preview_picture", photos);
            intent.putExtra("intent_preview_picture_position", position);
            intent.putExtra("intent_preview_picture_delete", true);
            startActivityForResult(intent, previewRequestCode);
        }
    }

    /**
     * The tapped grid is identified by reference to choose its list, adapter and request codes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == kitchenList) {
            openPhotoPicker(position, kitchenAdapter, kitchenPhotos, 31, 41);
        } else if (parent == hallList) {
            openPhotoPicker(position, hallAdapter, hallPhotos, 32, 42);
        } else if (parent == toiletList) {
            openPhotoPicker(position, toiletAdapter, toiletPhotos, 33, 43);
        } else if (parent == otherList) {
            openPhotoPicker(position, otherAdapter, otherPhotos, 34, 44);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_info_back:
                // Back shows RoomInfoListFragment with the same manageData, without writing the
                // photo lists to suiteItem.
                Bundle bundle = new Bundle();
                bundle.putSerializable("manageAddData", manageData);
                RoomInfoListFragment roomInfoListFragment = new RoomInfoListFragment();
                roomInfoListFragment.setArguments(bundle);
                AppUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.activity_publish_container, roomInfoListFragment);
                break;
            case R.id.publish_info_submit:
                String kitchenPhotoString = joinPictureUrls(kitchenPhotos);
                String hallPhotoString = joinPictureUrls(hallPhotos);
                String toiletPhotoString = joinPictureUrls(toiletPhotos);
                String otherPhotoString = joinPictureUrls(otherPhotos);
                // Every category is overwritten, so an empty category is stored as null.
                suiteItem.setKitchenPhotos(kitchenPhotoString);
                suiteItem.setHallPhotos(hallPhotoString);
                suiteItem.setToiletPhotos(toiletPhotoString);
                suiteItem.setOtherPhotos(otherPhotoString);
                SubscribeManager.getInstance();
                // Navigation happens only in OtherRoomPhotosFragment$1, on success.
                SubscribeManager.saveLandlordSuite(suiteItem, new OtherRoomPhotosFragment$1(this));
                break;
        }
    }
}
