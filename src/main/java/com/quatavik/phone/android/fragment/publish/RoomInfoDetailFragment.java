/*
 * Edits one rental room's details during publishing: pictures, type, rent status, price, area and
 * orientation. onCreate reads the arguments (addData, roomItem, rentType), onCreateView inflates
 * and wires the widgets with this fragment as their listener, and onViewCreated fills them from an
 * existing roomItem. The pictures list is shared with the adapter and changed in place by activity
 * results. Submitting validates input, then uploadPictures uploads local images before
 * saveRoomItem writes the item through the DAO and swaps in RoomInfoListFragment.
 */
package com.quatavik.phone.android.fragment.publish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.PreviewPicsActivity;
import com.quatavik.phone.android.activity.SelectPicsActivity;
import com.quatavik.phone.android.bean.ButtonItem;
import com.quatavik.phone.android.bean.LandlordRoomItem;
import com.quatavik.phone.android.bean.PictureSource;
import com.quatavik.phone.android.bean.RentStatus;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.ManageAddData;
import com.quatavik.phone.android.view.CircleSelector;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.HorizontalListView;
import com.quatavik.phone.android.widget.SingleToggleButton;
import com.quatavik.phone.android.widget.StageTab;
import com.quatavik.phone.android.widget.ToggleButton;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ApiPaths;
import unnamed.BalancePayCallback;
import unnamed.ErrorInfo;
import unnamed.SubscribeManager;
import unnamed.ImageUploader;
import unnamed.LandlordRoomItemDao;
import unnamed.ListUtils;
import unnamed.OnBlockChangeListener;
import unnamed.OnValueChangeListener;
import unnamed.PaddingConstants;
import unnamed.PictureGridAdapter;
import unnamed.ProgressListener;
import unnamed.TextHelper;
import unnamed.TitleBarMode;
import unnamed.UploadWithPicturesListener;
import unnamed.ViewUtils;

/**
 * The fragment is the listener for the orientation dial (progress), area slider (value), status
 * toggle (block size), buttons and picture list.
 */
public class RoomInfoDetailFragment extends BaseFragment implements ProgressListener, OnValueChangeListener,
		OnBlockChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {
	// view
	private LinearLayout areaLayout;
	private LinearLayout priceLayout;
	private LinearLayout statusLayout;
	/**
	 * The selected index is compared directly with RentStatus ordinals, both on submit and when
	 * saving.
	 */
	private ToggleButton statusToggle;//出租状态
	/**
	 * The selected index plus one is stored as the room type, and onViewCreated subtracts one to
	 * restore it.
	 */
	private ToggleButton typeToggle;//整租，合租
	SingleToggleButton areaSlider;
	private EditText priceInput;
	private HorizontalListView pictureList;
	private CircleSelector orientationSelector;
	private FancyButton submitButton;
	private View rootView;
	TextView areaText;
	String photos;
	private String priceText;
	private StageTab stageTab;
	/**
	 * The slider fraction is scaled by this value, so the area ranges from 0 to 60.
	 */
	int maxArea = 60;//最大面积
	private String[] orientations = PaddingConstants.ORIENTATION_NAMES;
	private PictureGridAdapter pictureAdapter;
	private TextView roomListButton;
	/**
	 * Kept in step with the slider; a value of 0 blocks submission wherever area is checked.
	 */
	int area;
	private int maxPictures = 6;//最大图片数
	/**
	 * Entries with a local path still need uploading, and entries with only a URL are already
	 * stored remotely; the adapter holds this same list.
	 */
	private ArrayList<PictureSource> pictures;
	private List<String> orientationList = new ArrayList<String>();
	/**
	 * Read from the slider after layout and used to offset the area label over the slider thumb.
	 */
	int sliderWidth;
	ManageAddData addData;
	LandlordRoomItem roomItem;
	/**
	 * Ordinal of RentType from the arguments, defaulting to BY_ROOM.
	 */
	int rentType;
	private String imageToken;
	private String imageKeyPattern;

	/**
	 * Waits for a layout pass before reading the slider's scroll range, then places the slider and
	 * label for an existing item. For example, an area of 30 gives f1 = 30 / 60 = 0.5, so the
	 * label sits at half the range plus the tiny padding. An area of 90 is clamped to 1. The
	 * listener removes itself, so it runs once per registration.
	 */
	private void addLayoutListener() {
		areaSlider.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public final void onGlobalLayout() {
				sliderWidth = areaSlider.getScrollRange();
				// for edit area
				if (roomItem != null
						&& (rentType == RentType.BY_HOUSE.ordinal()
						|| rentType == RentType.BY_ROOM.ordinal() && roomItem.getStatus() == RentStatus.OPEN.ordinal())) {
					// A missing area is treated as 0.
					int index = roomItem.getArea() == null ? 0 : roomItem.getArea();
					float f1 = (index / (float) maxArea);
					if (f1 > 1) {
						f1 = 1;
					} else if (f1 < 0) {
						f1 = 0;
					}
					areaSlider.setPosition(f1, false);
					area = index;
					areaText.setText(String.valueOf(area));
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) areaText.getLayoutParams();
					params.leftMargin = (int) (sliderWidth * f1 + ViewUtils.getDimensionPixelSize2(R.dimen.main_padding_tiny));
					areaText.setLayoutParams(params);
				}
				// Below API 16 only the older removal method exists.
				if (Build.VERSION.SDK_INT < 16) {
					areaSlider.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					areaSlider.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});
	}

	/**
	 * Splits the pictures into local paths and remote URLs. A non-empty path takes precedence over
	 * a URL. With nothing local, the URLs are joined and saved straight away. Otherwise the files
	 * are uploaded, and existing URLs come first, followed by the new keys. For example, URLs a
	 * and b plus one upload give [a, b, key].
	 */
	private void uploadPictures() {
		// 设置添加的照片
		final List<String> localPath = new ArrayList<String>();
		final List<String> urlPath = new ArrayList<String>();

		for (PictureSource ps : pictures) {
			if (!TextUtils.isEmpty(ps.getPath())) {
				localPath.add(ps.getPath());
			} else {
				if (!TextUtils.isEmpty(ps.getUrl())) {
					urlPath.add(ps.getUrl());
				}
			}
		}
		if (localPath.size() == 0) {
			photos = TextHelper.joinPipe(urlPath);
			saveRoomItem();
		} else {
			showLoadingDialog();
			List<String> files = AppUtils.toUploadList(localPath);
			// If conversion leaves no file, the dialog must be dismissed before returning, or it
			// would stay on screen.
			if (ListUtils.isEmpty(files)) {
				dismissLoadingDialog();
				ViewUtils.showToast(getString(R.string.input_illegal));
				return;
			}
			// 上传图片
			ImageUploader.getInstance().uploadFiles(imageToken, imageKeyPattern, files, addData.getImageIndex(), ApiPaths.HOST
					+ "/app/house/manage/uploadImages", new UploadWithPicturesListener() {
				@Override
				public final void onSuccess(List<String> successKeys, List<PictureSource> failFiles) {
					dismissLoadingDialog();
					// 组合图片
					List<String> photosTemp = new ArrayList<String>();
					photosTemp.addAll(urlPath);
					photosTemp.addAll(successKeys);
					photos = TextHelper.joinPipe(photosTemp);
					saveRoomItem();
				}

				@Override
				public final void onFailure(ErrorInfo error) {
					dismissLoadingDialog();
					ViewUtils.showErrorInfo(getActivity(), error);
				}
			});
		}
	}

	@Override
	public void onProgress(float progress) {
		// The progress is truncated to an index into the orientation names, so 2.7 selects entry
		// 2.
		this.orientationSelector.setText(orientations[(int) progress]);
	}

	@Override
	public void onValueChange(View v, float f1) {
		switch (v.getId()) {
			case R.id.AreaSlider:
				// For example, f1 = 0.25 gives round(60 * 0.25) = 15.
				area = Math.round(maxArea * f1);
				areaText.setText(String.valueOf(area));

				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) areaText.getLayoutParams();
				params.leftMargin = (int) (sliderWidth * f1 + ViewUtils.getDimensionPixelSize2(R.dimen.main_padding_tiny));
				areaText.setLayoutParams(params);
				break;
		}
	}

	@Override
	public void onBlockChange(View v, int width, int height) {
		// The price block shows only when the reported height is 0. The layout listener is
		// registered again so that the area label is repositioned after the visibility change.
		priceLayout.setVisibility(height == 0 ? View.VISIBLE : View.GONE);
		addLayoutListener();
	}

	/**
	 * Creates the item if none was passed in. For BY_ROOM, price, area and orientation are written
	 * only when the status is OPEN, so a closed room keeps its earlier values. The item is then
	 * written with createOrUpdate, and the callback replaces this screen with the room list.
	 */
	protected final void saveRoomItem() {
		if (roomItem == null) {
			roomItem = new LandlordRoomItem();
		}
		roomItem.setPhotos(photos);
		roomItem.setType(typeToggle.currentIndex + 1);
		if (rentType == RentType.BY_HOUSE.ordinal()) {//整租
			roomItem.setArea(area);
			roomItem.setOrientation(orientationSelector.getText());
		} else if (rentType == RentType.BY_ROOM.ordinal()) {//合租
			roomItem.setStatus(statusToggle.currentIndex);
			if (statusToggle.currentIndex == RentStatus.OPEN.ordinal()) {
				// priceText was checked as non-empty and non-zero in onClick before this point.
				roomItem.setPrice(Integer.valueOf(priceText));
				roomItem.setArea(area);
				roomItem.setOrientation(orientationSelector.getText());
			}
		}
		SubscribeManager.getInstance();
		LandlordRoomItem item = roomItem;
		BalancePayCallback callback = new BalancePayCallback() {
			@Override
			public final void onSuccess() {
				Bundle bundle = new Bundle();
				bundle.putSerializable("manageAddData", addData);
				RoomInfoListFragment roomListFragment = new RoomInfoListFragment();
				roomListFragment.setArguments(bundle);
				// The upload path calls this asynchronously, so the fragment may already be
				// detached.
				if (getActivity() != null) {
					AppUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.activity_publish_container, roomListFragment);
				}
			}
		};
		LandlordRoomItemDao roomItemDao = new LandlordRoomItemDao();
		try {
			// An SQLException is only printed, and the navigation below still runs.
			roomItemDao.dao.createOrUpdate(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		callback.onSuccess();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 35 and 45 match those used in onItemClick.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 35:// 选择图片
					// Selected paths are appended as local pictures, so uploadPictures will upload
					// them.
					ArrayList<PictureSource> picturesTemp = pictures;
					PictureGridAdapter pictureGridAdapter = pictureAdapter;
					List<String> list = data.getStringArrayListExtra("intent_selected_picture");
					for (String pic : list) {
						PictureSource ps = new PictureSource();
						ps.setPath(pic);
						picturesTemp.add(ps);
					}
					pictureGridAdapter.notifyDataSetChanged();
					break;
				case 45:// 预览图片
					ArrayList<PictureSource> tempList = pictures;
					PictureGridAdapter tempadapter = pictureAdapter;
					@SuppressWarnings("unchecked")
					ArrayList<PictureSource> pics = (ArrayList<PictureSource>) data.getSerializableExtra("intent_preview_picture");
					// The list is cleared and refilled rather than reassigned, so the adapter,
					// which holds this same list, sees the change.
					tempList.clear();
					tempList.addAll(pics);
					tempadapter.notifyDataSetChanged();
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ManageRoomInfoAdd_Room:
				Bundle bundle = new Bundle();
				bundle.putSerializable("manageAddData", addData);
				RoomInfoListFragment roomListFragment = new RoomInfoListFragment();
				roomListFragment.setArguments(bundle);
				AppUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.activity_publish_container, roomListFragment);
				break;
			case R.id.CommonSubmit:
				priceText = priceInput.getText().toString();
				if (pictures.size() == 0) {
					ViewUtils.showToast(getString(R.string.publish_common_photo));
					break;
				}
				if (rentType == RentType.BY_ROOM.ordinal() && statusToggle.currentIndex == RentStatus.OPEN.ordinal()) {//合租，已出租
					if (!TextHelper.hasText(priceText)) {
						ViewUtils.showToast(getString(R.string.publish_common_price_null));
						break;
					}
					if (Integer.valueOf(priceText) == 0) {
						ViewUtils.showToast(getString(R.string.publish_room_pricebig));
						break;
					}
					if (area == 0) {
						ViewUtils.showToast(getString(R.string.publish_common_area));
						break;
					}
				} else if (rentType == RentType.BY_HOUSE.ordinal()) {//整租
					if (area == 0) {
						ViewUtils.showToast(getString(R.string.publish_common_area));
						break;
					}
				}

				uploadPictures();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		addData = (ManageAddData) bundle.getSerializable("manageAddData");
		if (addData != null) {
			// The token and key pattern are later passed to the image uploader.
			imageToken = addData.getImageToken();
			imageKeyPattern = addData.getImageKeyPattern();
		}
		roomItem = (LandlordRoomItem) bundle.getSerializable("landlordRoomItem");
		rentType = bundle.getInt("rentType", RentType.BY_ROOM.ordinal());

	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_publish_manageroom, null);
		((ScrollView) getActivity().findViewById(R.id.publish_content_view)).scrollTo(0, 0);

		stageTab = ((StageTab) getActivity().findViewById(R.id.stage_tab));
		stageTab.setPositionSelected(1);
		stageTab.setVisibility(View.VISIBLE);
		statusLayout = (LinearLayout) rootView.findViewById(R.id.Rent_Status_Layout);
		// Rent status applies only to BY_ROOM, so it is hidden for BY_HOUSE.
		statusLayout.setVisibility(rentType == RentType.BY_HOUSE.ordinal() ? View.GONE : View.VISIBLE);
		statusToggle = (ToggleButton) rootView.findViewById(R.id.StatusToggle);
		List<ButtonItem> list = new ArrayList<ButtonItem>();
		// The order of these items must match the RentStatus ordinals, because the toggle index is
		// compared with them.
		list.add(new ButtonItem(getString(R.string.common_closed), ButtonItem.NO_ICON));
		list.add(new ButtonItem(getString(R.string.common_opened), ButtonItem.NO_ICON));
		statusToggle.setString(list);
		statusToggle.setOnBlockChangeListener(this);

		pictureList = (HorizontalListView) rootView.findViewById(R.id.FInfo_PictureList);
		pictures = new ArrayList<PictureSource>();
		// The adapter shares the pictures list and receives maxPictures as its limit.
		pictureAdapter = new PictureGridAdapter(getActivity(), pictures, maxPictures, true);
		pictureList.setAdapter(pictureAdapter);
		pictureList.setOnItemClickListener(this);

		typeToggle = (ToggleButton) rootView.findViewById(R.id.TypeToggle);
		List<ButtonItem> typeList = new ArrayList<ButtonItem>();
		typeList.add(new ButtonItem(getString(R.string.publishroom_whole), ButtonItem.NO_ICON));
		typeList.add(new ButtonItem(getString(R.string.publishroom_partical), ButtonItem.NO_ICON));
		typeToggle.setString(typeList);

		priceLayout = (LinearLayout) rootView.findViewById(R.id.Rent_Status_Open_Layout);

		areaLayout = (LinearLayout) rootView.findViewById(R.id.Rent_Area_Layout);
		// The area block is hidden for BY_HOUSE in the same way as the status block.
		areaLayout.setVisibility(rentType == RentType.BY_HOUSE.ordinal() ? View.GONE : View.VISIBLE);

		priceInput = (EditText) rootView.findViewById(R.id.PriceInput);
		areaText = (TextView) rootView.findViewById(R.id.AreaText);
		areaSlider = (SingleToggleButton) rootView.findViewById(R.id.AreaSlider);
		areaSlider.setOnValueChangeListener(this);

		orientationSelector = (CircleSelector) rootView.findViewById(R.id.CircleSelector);
		orientationSelector.setValues(PaddingConstants.ORIENTATION_VALUES);
		orientationSelector.setTextColor(ViewUtils.getColor2(R.color.secondary_yellow));
		orientationSelector.setRingColor(ViewUtils.getColor2(R.color.secondary_yellow_translucent));
		orientationSelector.setListener(this);

		submitButton = (FancyButton) rootView.findViewById(R.id.CommonSubmit);
		submitButton.setText(getString(R.string.submit_info));
		submitButton.setOnClickListener(this);

		roomListButton = (TextView) rootView.findViewById(R.id.ManageRoomInfoAdd_Room);
		roomListButton.setVisibility(View.VISIBLE);
		roomListButton.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PictureGridAdapter pictureGridAdapter = pictureAdapter;
		ArrayList<PictureSource> datas = pictures;
		if (position == pictureGridAdapter.getCount() - 1 && datas.size() != maxPictures) {
			Intent intent = new Intent(getActivity(), SelectPicsActivity.class);
			intent.putExtra("intent_max_picture_num", maxPictures - datas.size());
			startActivityForResult(intent, 35);
		} else {
			Intent intent = new Intent(getActivity(), PreviewPicsActivity.class);
			intent.putExtra("intent_preview_picture", datas);
			intent.putExtra("intent_preview_picture_position", position);
			intent.putExtra("intent_preview_picture_delete", true);
			intent.putExtra("titleType", TitleBarMode.NONE);
			startActivityForResult(intent, 45);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		addLayoutListener();
		if (roomItem != null) {
			List<String> list = TextHelper.splitPipe(roomItem.getPhotos());
			if (!ListUtils.isEmpty(list)) {
				for (String url : list) {
					PictureSource ps = new PictureSource(url, "");
					pictures.add(ps);
				}
			}
			pictureAdapter.notifyDataSetChanged();
			// This reverses the +1 applied in saveRoomItem.
			typeToggle.setItemSelected(roomItem.getType() - 1);
			if (rentType == RentType.BY_HOUSE.ordinal()) {
				orientationList = Arrays.asList(orientations);
				int index = orientationList.lastIndexOf(roomItem.getOrientation());
				if (index != -1) {
					// Maps a name index to the dial angle. Index 0 gives (7 % 8) * 45 = 315, index
					// 1 gives 0 and index 3 gives 90. An unknown orientation (−1) leaves the dial
					// unchanged.
					orientationSelector.setAngle((index + 7) % 8 * 45);
				}
			} else if (rentType == RentType.BY_ROOM.ordinal()) {
				statusToggle.setItemSelected(roomItem.getStatus());
				if (roomItem.getStatus() == RentStatus.OPEN.ordinal()) {
					// Shown directly here because no block-change callback has fired yet for the
					// restored status.
					priceLayout.setVisibility(View.VISIBLE);
					priceInput.setText(roomItem.getPrice() == null ? "" : roomItem.getPrice().toString());
					orientationList = Arrays.asList(orientations);
					int index = orientationList.lastIndexOf(roomItem.getOrientation());
					if (index != -1) {
						orientationSelector.setAngle((index + 7) % 8 * 45);
					}
				}else{
					priceLayout.setVisibility(View.GONE);
				}
			}
		}
	}
}
