/*
 * Shows the detail page for one rental listing and handles sharing, contact, reporting, interest
 * marking and signing for it. onLayoutReady picks the current list item from the intent extras,
 * sizes the zoomable picture header, wires the click handlers and records the item as read.
 * refresh asks SubscribeManager to load the listing. Its callback passes the result to
 * setDetailData, which stores suiteItem, builds the card list, fills the picture header and
 * replaces houseItem with the loaded name and price. Server responses arrive in the onEvent
 * overloads, one per response type, which update suiteItem, the interest icon or the cotenant
 * card. Most handlers do nothing while suiteItem is still null, that is, before the first load.
 */
package com.quatavik.phone.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.adapter.DetailItemPicsAdapter;
import com.quatavik.phone.android.bean.AuditStatus;
import com.quatavik.phone.android.bean.Cotenant;
import com.quatavik.phone.android.bean.DialogIcon;
import com.quatavik.phone.android.bean.GenderType;
import com.quatavik.phone.android.bean.HouseBasicInfo;
import com.quatavik.phone.android.bean.HouseItem;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.HouseRead;
import com.quatavik.phone.android.bean.Picture;
import com.quatavik.phone.android.bean.RentStatus;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.bean.RoomItem;
import com.quatavik.phone.android.bean.SuiteItem;
import com.quatavik.phone.android.bean.UserInfo;
import com.quatavik.phone.android.bean.response.UpdateUserImageResponse;
import com.quatavik.phone.android.net.response.AddCotenantData;
import com.quatavik.phone.android.net.response.AddInterestData;
import com.quatavik.phone.android.net.response.ContactCotenantData;
import com.quatavik.phone.android.net.response.ContactData;
import com.quatavik.phone.android.net.response.RemoveCotenantData;
import com.quatavik.phone.android.net.response.RemoveInterestData;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.HorizontalListView;
import com.quatavik.phone.android.widget.IconTextView;
import com.quatavik.phone.android.widget.pulltozoom.PullToZoomListViewEx;
import com.quatavik.phone.android.widget.roomDetail.BasicInfoView;
import com.quatavik.phone.android.widget.roomDetail.DescriptionView;
import com.quatavik.phone.android.widget.roomDetail.EarliestCheckinView;
import com.quatavik.phone.android.widget.roomDetail.FacilityView;
import com.quatavik.phone.android.widget.roomDetail.ImportantInfoView;
import com.quatavik.phone.android.widget.roomDetail.IncludeCostView;
import com.quatavik.phone.android.widget.roomDetail.MapView;
import com.quatavik.phone.android.widget.roomDetail.RecommendHouseView;
import com.quatavik.phone.android.widget.roomDetail.ShareHouseView;
import com.quatavik.phone.android.widget.roomDetail.WarningView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiPaths;
import unnamed.AppTextLoader;
import unnamed.AppUtils;
import unnamed.BitmapCallback2;
import unnamed.DialogCallback;
import unnamed.GlobalParams;
import unnamed.SubscribeManager;
import unnamed.HouseListItemProvider;
import unnamed.HouseReadDao;
import unnamed.HouseTagAdapter;
import unnamed.ImageUrlOption;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.OnPLVScrollListener;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.ShareHelper;
import unnamed.SuiteItemCallback;
import unnamed.TextHelper;
import unnamed.TitleBarMode;
import unnamed.UserApi;
import unnamed.UserInfoDao;
import unnamed.ViewUtils;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.commonsware.cwac.merge.MergeAdapter;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class DetailActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * A list with a zoomable, parallax header that holds the picture pager; setDetailData fills
     * its body with cards.
     */
    @Bind(R.id.detailLv)
    PullToZoomListViewEx mPLv;

    @Bind(R.id.detailTitleBarRl)
    RelativeLayout mTitleBar;

    /**
     * The back button: onClick returns RESULT_OK and finishes, the same result that onBackPressed
     * gives.
     */
    @Bind(R.id.detailTitleBarItv1)
    IconTextView mDetailTitleBarLeft1;

    // 价格
    @Bind(R.id.detailTitleBarTv2)
    TextView mDetailTitleBarLeft2;

    /**
     * Opens the share dialog, which offers two WeChat targets and QQ.
     */
    @Bind(R.id.detailTitleBarItv2)
    IconTextView mDetailTitleBarRight1;

    /**
     * Opens the report route; setDetailData makes it visible only after data has loaded.
     */
    @Bind(R.id.detailTitleBarItv3)
    IconTextView mDetailTitleBarRight2;

    /**
     * The interest toggle. Its icon switches between "e646" when the listing is marked and "e645"
     * when it is not.
     */
    @Bind(R.id.detailTitleBarItv4)
    IconTextView mDetailTitleBarRight3;

    /**
     * Requests the house contact; the reply arrives in onEvent(ContactData).
     */
    @Bind(R.id.detailContactItv)
    IconTextView mContactItv;

    /**
     * Runs openTenantAction, as the warning card in the list also does.
     */
    @Bind(R.id.detailSignNowTv)
    TextView mSignTv;

    /**
     * A footer that stays hidden until setDetailData has run.
     */
    @Bind(R.id.detailFootbarRl)
    RelativeLayout mFootbarRl;

    /**
     * Either the serialized list passed by the caller, or a one-item list that onLayoutReady
     * builds from id extras.
     */
    private List<HouseListItem> houseList;
    /**
     * The shared SubscribeManager instance, used to load the detail and to contact cotenants.
     */
    private SubscribeManager dataManager;

    /**
     * Null until the first successful load. Click handlers check it before reading house, room or
     * cotenant data.
     */
    public SuiteItem suiteItem;
    /**
     * Position of the shown item within houseList. It defaults to 0 and must be in range, or
     * houseList.get throws.
     */
    private int index = 0;

    /**
     * Set to true only by the interest toggle click. Both interest responses clear it whether or
     * not they succeed, so only a response that follows a click changes the icon.
     */
    private boolean interestPending = false;
    /**
     * Starts as the item picked from houseList. updateHouseItem replaces it with a copy that
     * carries the loaded name, price, city and cover, and the share and sign actions read that
     * copy.
     */
    HouseListItem houseItem;
    /**
     * Created only for whole-house listings whose cotenant flag is non-null. The cotenant response
     * handlers call setData on it to redraw the cotenant card.
     */
    ShareHouseView shareView;

    /**
     * Cached share thumbnail. Once set, later WeChat shares reuse it instead of fetching the cover
     * again.
     */
    Bitmap thumbBitmap;
    /**
     * Rebuilt on each choice in the share dialog, then read by shareToWeChat and by the QQ share
     * parameters.
     */
    StringBuilder shareUrl;
    StringBuilder shareTitle;
    String shareDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before the layout content is set, so this line
        // stays ahead of setLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setLayout(2130903050);
    }

    @Override
    public final TitleBarMode getTitleBarType() {
        return TitleBarMode.NONE;
    }

    @Override
    public final void onLayoutReady() {
        super.onLayoutReady();
        dataManager = SubscribeManager.getInstance();

        // The caller's list and index take priority. The id extras are used only when no list was
        // passed or the list is empty.
        index = getIntent().getIntExtra("index", 0);
        houseList = (List<HouseListItem>) getIntent().getSerializableExtra("house_list");
        // Builds one item from string ids. When both ids are given, the room branch runs last, so
        // the rent type ends up BY_ROOM. When neither is given, the item has no ids. A non-numeric
        // id makes Long.parseLong throw.
        if (ListUtils.isEmpty(houseList)) {
            String houseId = getIntent().getStringExtra("houseId");
            String roomId = getIntent().getStringExtra("roomId");
            ArrayList<HouseListItem> tempList = new ArrayList<>();
            HouseListItem tempItem = new HouseListItem();
            if (!TextUtils.isEmpty(houseId)) {
                tempItem.setId(Long.parseLong(houseId));
                tempItem.setRentType(RentType.BY_HOUSE.ordinal());
            }
            if (!TextUtils.isEmpty(roomId)) {
                tempItem.setRoomId(Long.parseLong(roomId));
                tempItem.setRentType(RentType.BY_ROOM.ordinal());
            }
            tempList.add(tempItem);
            houseList = tempList;
        }
        houseItem = houseList.get(index);

        Rect frame = new Rect();
        // The top of the visible frame is the height taken above the window content. For example,
        // screenHeight 1920 with frame.top 72 gives a contentHeight of 1848.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        GlobalParams.contentHeight = GlobalParams.screenHeight - frame.top;

        // The header is 16:9 of the screen width plus a dimension resource. For a width of 1080
        // that is 1080 / 16 × 9 = 607.5 plus the dimension, truncated to int.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(GlobalParams.screenWidth,
                (int) (9.0f * (GlobalParams.screenWidth / 16.0f) + ViewUtils.getDimension(2131296386)));
        mPLv.setHeaderLayoutParams(lp);
        mPLv.setZoomEnabled(true);
        mPLv.setParallax(true);
        // The list reports title states 0 and 1. State 0 sets a flat background colour and hides
        // the price text. State 1 sets a drawable background and shows the price. Any other state
        // leaves the bar unchanged.
        mPLv.setOnPLVScrollListener(new OnPLVScrollListener() {
            @Override
            public void onTitleStateChanged(int state) {
                if (state == 0) {
                    mTitleBar.setBackgroundColor(ViewUtils.getColor(2131230779));
                    mDetailTitleBarLeft2.setVisibility(View.INVISIBLE);
                } else if (state == 1) {
                    mTitleBar.setBackgroundDrawable(ViewUtils.getDrawable(2130837711));
                    mDetailTitleBarLeft2.setVisibility(View.VISIBLE);
                }
            }
        });

        // All six controls share this activity's onClick, which dispatches on the view id.
        mDetailTitleBarLeft1.setOnClickListener(this);
        mDetailTitleBarRight1.setOnClickListener(this);
        mDetailTitleBarRight2.setOnClickListener(this);
        mDetailTitleBarRight3.setOnClickListener(this);
        mContactItv.setOnClickListener(this);
        mSignTv.setOnClickListener(this);
        AppTextLoader.getInstance().setText(mSignTv, 15);

        // Records the item as read. A database failure is only logged, so the page still opens.
        HouseReadDao houseReadDao = new HouseReadDao();
        HouseRead houseRead = new HouseRead(houseItem);
        try {
            houseReadDao.dao.create(houseRead);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        HouseListItemProvider houseListItemProvider = new HouseListItemProvider();
        // Looks up the locally stored list item by house and room id. Its source type is written
        // only when it differs from 10, so a repeat visit causes no update.
        HouseListItem item = houseListItemProvider.findByIds(houseItem.getId(), houseItem.getRoomId());
        if (item != null && item.getSourceType() != 10) {
            item.setSourceType(10);
            houseListItemProvider.update2(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Cases are keyed by resource id. The interest toggle and the report button are matched
        // under the ids of the fields that bind them, not under their field names.
        switch (v.getId()) {
            case R.id.detailTitleBarItv1:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.detailTitleBarItv2: {
                // The dialog's item positions follow the order of these icons: 0 and 1 go to
                // WeChat, 2 goes to QQ.
                List<DialogIcon> dialogIcons = new ArrayList<>();
                dialogIcons.add(new DialogIcon("e615", 2131230773));
                dialogIcons.add(new DialogIcon("e612", 2131230773));
                dialogIcons.add(new DialogIcon("e616", 2131230773));
                AppUtils.showShareDialog(this, dialogIcons, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // Sharing needs the loaded suiteItem for city and position, so nothing
                        // happens before the first load.
                        final HouseListItem item = houseItem;
                        if (item == null) {
                            return;
                        }
                        SuiteItem suiteItem = DetailActivity.this.suiteItem;
                        if (suiteItem == null) {
                            return;
                        }

                        // The link is the share path plus one query parameter: houseId for
                        // whole-house listings, roomId for room listings. Room id 42, for example,
                        // appends "roomId=42".
                        shareUrl = new StringBuilder(ApiPaths.HOST + ApiPaths.SHARE_PATH);
                        shareTitle = new StringBuilder();
                        shareTitle.append(ShareHelper.getShareTitle());

                        // The description is built as price, a unit string, then name, an optional
                        // gender requirement, city and position, each separated by a space.
                        StringBuilder details = new StringBuilder();
                        details.append(item.getPrice());
                        details.append(ViewUtils.getString(2131100102));
                        details.append(" " + item.getName());
                        if (item.getRentType() == RentType.BY_HOUSE.ordinal()) {
                            shareUrl.append("houseId=" + item.getId());
                        } else if (item.getRentType() == RentType.BY_ROOM.ordinal()) {
                            shareUrl.append("roomId=" + item.getRoomId());
                            // A null gender requirement counts as 0. Only values 1 and 2 add a
                            // GenderType description, so 0 adds nothing.
                            Integer genderNeed = 0;
                            if (suiteItem != null && suiteItem.getHouse() != null) {
                                genderNeed = suiteItem.getHouse().getRequiredGender();
                            }
                            if (genderNeed == null) {
                                genderNeed = 0;
                            }
                            if (genderNeed == 1 || genderNeed == 2) {
                                details.append(" " + GenderType.valueOf(genderNeed).getDesc());
                            }
                        }
                        details.append(" " + suiteItem.getHouse().getCity());
                        details.append(" " + suiteItem.getHouse().getPosition());
                        shareDescription = details.toString();

                        switch (position) {
                            case 0:
                            case 1: {
                                // If the WeChat package is not installed, a tip dialog is shown
                                // and nothing is sent.
                                if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                                    AppUtils.showTipDialog(DetailActivity.this, null,
                                            ViewUtils.getString(2131100036),
                                            true, false, 0);
                                    break;
                                }
                                // The thumbnail is resolved in order: the cached bitmap, then the
                                // default drawable when there is no cover, then an asynchronous
                                // fetch of the cover.
                                if (thumbBitmap != null) {
                                    shareToWeChat(position);
                                    break;
                                }
                                if (item.getCover() == null) {
                                    thumbBitmap = BitmapFactory.decodeResource(getResources(), 2130837672);
                                    shareToWeChat(position);
                                    break;
                                }
                                String iconUrl = item.getCover().getUrl();
                                // onStart serves here as the fallback path: it shares with the
                                // default drawable. onResult shares with the fetched image.
                                final BitmapCallback2 callback = new BitmapCallback2() {
                                    @Override
                                    public void onStart() {
                                        thumbBitmap = BitmapFactory.decodeResource(getResources(), 2130837672);
                                        shareToWeChat(position);
                                    }

                                    @Override
                                    public void onResult(Bitmap bitmap) {
                                        // The pipeline's bitmap is copied because its references
                                        // are closed in the finally block below. The copy is
                                        // immutable and outlives them.
                                        thumbBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                                        shareToWeChat(position);
                                    }
                                };
                                // Typed on CloseableBitmap, although the pipeline delivers
                                // CloseableImage. The raw cast at the subscribe call bridges the
                                // two generic types.
                                BaseDataSubscriber<CloseableReference<CloseableBitmap>> subscriber = new BaseDataSubscriber<CloseableReference<CloseableBitmap>>() {
                                    @Override
                                    public final void onNewResultImpl(DataSource<CloseableReference<CloseableBitmap>> dataSource) {
                                        if (!dataSource.isFinished() && callback != null) {
                                            callback.onStart();
                                        }
                                        CloseableReference<CloseableBitmap> reference = dataSource.getResult();
                                        // A finished request with no result falls back to the
                                        // default thumbnail, so the share still happens.
                                        if (reference == null) {
                                            if (callback != null) {
                                                callback.onStart();
                                            }
                                        } else {
                                            // A second reference keeps the image open while the
                                            // bitmap is read. Both references are closed in
                                            // finally, whatever the outcome.
                                            CloseableReference<CloseableBitmap> copy = reference.cloneOrNull();
                                            try {
                                                Bitmap bitmap = copy.get().getUnderlyingBitmap();
                                                // A missing or recycled bitmap cannot be copied, so
                                                // the default thumbnail is used instead.
                                                if (bitmap != null && !bitmap.isRecycled()) {
                                                    if (callback != null) {
                                                        callback.onResult(bitmap);
                                                    }
                                                } else if (callback != null) {
                                                    callback.onStart();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            } finally {
                                                reference.close();
                                                copy.close();
                                            }
                                        }
                                    }

                                    @Override
                                    public final void onFailureImpl(DataSource dataSource) {
                                        if (callback != null) {
                                            callback.onStart();
                                        }
                                    }
                                };
                                // Requests a 30dp square thumbnail URL for the cover from
                                // AppUtils.buildImageUrl, with the default drawable id passed
                                // along.
                                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(AppUtils.buildImageUrl(iconUrl, 2130837672,
                                        ViewUtils.dp2px(30), ViewUtils.dp2px(30), ImageUrlOption.THUMB))).build();
                                // Callbacks run on the UI thread through the immediate executor,
                                // so thumbBitmap is written and shareToWeChat is called on that
                                // thread.
                                ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(request, DetailActivity.this).subscribe((DataSubscriber<CloseableReference<CloseableImage>>) (DataSubscriber) subscriber, UiThreadImmediateExecutorService.getInstance());
                                break;
                            }
                            case 2: {
                                final Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", DetailActivity.this);
                                final Bundle params = new Bundle();
                                // The QQ parameters carry the same link, title and description as
                                // the WeChat share. imageUrl is the empty string when the item has
                                // no cover.
                                params.putInt("req_type", 1);
                                params.putString("targetUrl", shareUrl.toString());
                                params.putString("title", shareTitle.toString());
                                params.putString("imageUrl", item.getCover() == null ? "" : item.getCover().getUrl());
                                params.putString("summary", shareDescription);
                                // The share call is posted through ThreadManager.getMainHandler() rather
                                // than made inline.
                                ThreadManager.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tencent != null) {
                                            tencent.shareToQQ(DetailActivity.this, params, shareListener);
                                        }
                                    }
                                });
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }, true);
                break;
            }
            case R.id.detailContactItv: {
                // Needs the loaded house id, which is passed as an int. The reply is handled in
                // onEvent(ContactData).
                if (suiteItem == null) {
                    break;
                }
                Long houseId = suiteItem.getHouse().getId();
                if (houseId != null) {
                    UserApi.getInstance().getHouseContact(houseId.intValue());
                }
                break;
            }
            case R.id.detailTitleBarItv3:
                // Sends houseId only when it is positive. For room listings, it adds the first
                // room's id when that id is positive. The report route receives whatever was
                // added.
                if (suiteItem != null) {
                    HouseItem houseItem = suiteItem.getHouse();
                    if (houseItem != null) {
                        Bundle bundle = new Bundle();

                        Long houseId = houseItem.getId();
                        if (houseId != null && houseId > 0) {
                            bundle.putString("houseId", String.valueOf(houseId));
                        }
                        if (houseItem.getRentType() == RentType.BY_ROOM.ordinal()) {
                            List<RoomItem> roomItems = suiteItem.getRooms();
                            if (!ListUtils.isEmpty(roomItems)) {
                                Integer roomId = roomItems.get(0).getId();
                                if (roomId != null && roomId > 0) {
                                    bundle.putString("roomId", String.valueOf(roomId));
                                }
                            }
                        }
                        SchemeRouter.openScheme("room107://report", bundle);
                    }
                }
                break;
            case R.id.detailTitleBarItv4:
                // roomId stays empty for whole-house listings. The current interest flag goes to
                // toggleInterest, and the reply comes back as AddInterestData or
                // RemoveInterestData, which check interestPending.
                if (suiteItem != null) {
                    String houseId = String.valueOf(suiteItem.getHouse().getId());
                    String roomId = "";
                    if (RentType.isRentByRoom(suiteItem.getHouse().getRentType())) {
                        roomId = String.valueOf(suiteItem.getRooms().get(0).getId());
                    }
                    interestPending = true;
                    AppUtils.toggleInterest(houseId, roomId, suiteItem.getHouse().getRentType(), suiteItem.isInterest());
                }
                break;
            case R.id.detailSignNowTv:
                openTenantAction();
                break;
            default:
                break;
        }
    }

    @Override
    public final void refresh() {
        super.refresh();
        dataManager.loadHouseDetail(houseItem, new SuiteItemCallback() {
            @Override
            public void onResult(SuiteItem suiteItem) {
                if (suiteItem != null) {
                    setDetailData(suiteItem);
                }
            }
        });
    }

    public void onEvent(ContactCotenantData response) {
        // On success, a non-empty phone number is dialled through the tel: scheme. On failure, the
        // user is offered an avatar upload, because showAvatarDialog only prompts users who have
        // no avatar.
        if (RequestManager.isSuccess(response)) {
            String telephone = response.getTelephone();
            if (!TextUtils.isEmpty(telephone)) {
                SchemeRouter.openScheme("tel:" + telephone);
            }
        } else {
            showAvatarDialog();
        }
    }

    public void onEvent(ContactData response) {
        // Runs before the success check, so it happens for failed replies too.
        ViewUtils.onActivityStop();
        if (RequestManager.isSuccess(response)) {
            AppUtils.showContactDialog(response);
        }
    }

    /**
     * Last step of the avatar upload chain started by showAvatarDialog and request code 21. It
     * stores the new URL on the local record of the logged-in user, only when the DAO reports it
     * can update. It then asks again to join as cotenant. The onCancel callback is the one that
     * sends addCotenant.
     */
    public void onEvent(UpdateUserImageResponse response) {
        UserInfoDao userInfoDao = new UserInfoDao();
        if (response != null) {
            String faviconUrl = response.getUrl();
            UserInfo user = userInfoDao.findByUsername(GlobalParams.getLoginUsername());
            if (user != null) {
                user.setFaviconUrl(faviconUrl);
                if (userInfoDao.isUpdatable()) {
                    userInfoDao.update(user);
                }
            }
        }
        delegate.dismissLoadingDialog();
        AppUtils.showConfirmDialog(BaseApplication.getInstance(), "", "如对分租该房间单间有兴趣\n可选择在此标记兴趣\n标记后可与其它感兴趣的租客互相联系\n是否确认标记？", new DialogCallback() {
            @Override
            public void onCancel(AlertDialog dialog) {
                SubscribeManager.getInstance().addCotenant(suiteItem.getHouse().getId());
            }

            @Override
            public void onCancel2(AlertDialog dialog) {

            }
        });
    }

    private void showAvatarDialog() {
        // Prompts only users who are logged in and have no avatar URL. The onCancel choice opens
        // SelectPicsActivity in clip mode under request code 21, and onActivityResult uploads the
        // cropped file.
        if (GlobalParams.isLogin2() && TextUtils.isEmpty(GlobalParams.getAvatarUrl())) {
            AppUtils.showChoiceDialog(DetailActivity.this, "", getString(2131099727), getString(2131099725), getString(2131099718), new DialogCallback() {
                @Override
                public void onCancel(AlertDialog dialog) {
                    Intent intent = new Intent(DetailActivity.this, SelectPicsActivity.class);
                    intent.putExtra("isClip", true);
                    startActivityForResult(intent, 21);
                }

                @Override
                public void onCancel2(AlertDialog dialog) {

                }
            });
        }
    }

    public void onEvent(AddInterestData response) {
        // The flag and the icon change only when the reply succeeds and a toggle click is pending.
        if (RequestManager.isSuccess(response)) {
            if (interestPending) {
                suiteItem.setIsInterest(true);
                mDetailTitleBarRight3.setIcon("e646");
                AppUtils.showMessageDialog(BaseApplication.getInstance(), ViewUtils.getString(2131099669),
                        ViewUtils.getString(2131099668));
            }
        }
        // Cleared on every reply, including failures, so a later unrelated reply cannot flip the
        // icon.
        interestPending = false;
    }

    public void onEvent(RemoveInterestData response) {
        if (RequestManager.isSuccess(response)) {
            if (interestPending) {
                suiteItem.setIsInterest(false);
                mDetailTitleBarRight3.setIcon("e645");
            }
        }
        interestPending = false;
    }

    public void onEvent(AddCotenantData response) {
        // On success, the user is marked as cotenant and, when known, added to the cotenant list
        // with their avatar. On failure, the flag is cleared and the avatar prompt is offered.
        if (RequestManager.isSuccess(response)) {
            suiteItem.setIsCotenant(true);
            UserInfo user = GlobalParams.getUserInfo();
            if (user != null) {
                suiteItem.getCotenants().add(new Cotenant(user.getId(), user.getFaviconUrl()));
            }
        } else {
            suiteItem.setIsCotenant(false);
            showAvatarDialog();
        }
        String errorMsg = response.getErrorMsg();
        // The server's error is shown as a toast, except the message that asks for an avatar
        // upload, because showAvatarDialog already covers that case.
        if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equals("请上传头像")) {
            ViewUtils.showCustomToast(errorMsg);
        }
        // Redraws the cotenant card from the updated suiteItem.
        shareView.setData(suiteItem);
    }

    public void onEvent(RemoveCotenantData response) {
        // Removes the current user's entries through the iterator, so elements can be dropped
        // while the loop runs without a ConcurrentModificationException. The card is redrawn only
        // on success.
        if (RequestManager.isSuccess(response)) {
            suiteItem.setIsCotenant(false);
            UserInfo user = GlobalParams.getUserInfo();
            if (user != null) {
                Long userId = user.getId();
                List<Cotenant> cotenants = suiteItem.getCotenants();
                if (!ListUtils.isEmpty(cotenants)) {
                    for (Iterator<Cotenant> iterator = cotenants.iterator(); iterator.hasNext(); ) {
                        Cotenant cotenant = iterator.next();
                        if (userId == cotenant.getId()) {
                            iterator.remove();
                        }
                    }
                }
            }
            shareView.setData(suiteItem);
        }
    }

    private void setDetailData(SuiteItem result) {
        // The cards are added in a fixed order: important info, tags, warning, basic info,
        // facilities, cotenant sharing, description, map, earliest check-in, included costs,
        // recommendations, then a closing layout. Most cards after the first are preceded by the
        // same inflated layout. Optional cards are skipped when their data is missing. Each call
        // replaces the list's whole adapter.
        if (result == null) {
            return;
        }
        suiteItem = result;
        Integer suitePrice = SubscribeManager.getSuitePrice(suiteItem);
        // The price title starts hidden. The title-state listener shows it in state 1.
        mDetailTitleBarLeft2.setText(getString(2131100175) + suitePrice);
        mDetailTitleBarLeft2.setVisibility(View.INVISIBLE);
        MergeAdapter cardAdapter = new MergeAdapter();

        // ImportantView
        ImportantInfoView i = new ImportantInfoView(this);
        i.setData(suiteItem);
        cardAdapter.addView(i);

        // 标签
        List<Integer> tags = suiteItem.getHouse().getTagIds();
        // Tags add two layouts, the tag adapter and the second layout again, and only when the tag
        // list is non-empty.
        if (!ListUtils.isEmpty(tags)) {
            cardAdapter.addView(View.inflate(this, 2130903174, null));
            cardAdapter.addView(View.inflate(this, 2130903171, null));
            cardAdapter.addAdapter(new HouseTagAdapter(tags));
            cardAdapter.addView(View.inflate(this, 2130903171, null));
        }

        // Always present. Tapping it follows the same sign path as the sign button.
        WarningView w = new WarningView(this);
        cardAdapter.addView(w);
        w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTenantAction();
            }
        });

        // BasicView
        HouseItem house = suiteItem.getHouse();
        List<RoomItem> rooms = suiteItem.getRooms();
        List<HouseBasicInfo> basicInfos = new ArrayList<>();
        // The name line is formatted with the kitchen and toilet counts turned into text by
        // TextHelper.toChineseNumber.
        if (!TextUtils.isEmpty(house.getName())) {
            basicInfos.add(new HouseBasicInfo("e608",
                    String.format(ViewUtils.getString(2131100180), house.getName(),
                            TextHelper.toChineseNumber(house.getKitchenNumber()),
                            TextHelper.toChineseNumber(house.getToiletNumber()))));
        }
        Integer area = house.getArea();
        // Whole-house listings show the house area, for example "80m2". Room listings with a room
        // area show "15m2/80m2", or "15m2" when the house area is 0. Every other case yields an
        // empty string, and no area line is added.
        if (area != null) {
            String areaText;
            if (RentType.isRentByHouse(house.getRentType())) {
                areaText = String.format("%dm2", area);
            } else if (RentType.isRentByRoom(house.getRentType()) && !ListUtils.isEmpty(rooms)) {
                Integer roomArea = rooms.get(0).getArea();
                if (roomArea != null) {
                    if (area == 0) {
                        areaText = String.format("%dm2", roomArea);
                    } else {
                        areaText = String.format("%dm2/%dm2", roomArea, area);
                    }
                } else {
                    areaText = "";
                }
            } else {
                areaText = "";
            }
            if (!TextUtils.isEmpty(areaText)) {
                // Render the "2" after "m" as a small superscript (square metres)
                SpannableString areaSpan = new SpannableString(areaText);
                // The character after the first "m" is superscripted at half size. For
                // "15m2/80m2", "m" is at index 2, so index 3 is styled. With a slash, the last
                // character (index 8 of 9) is styled as well. Flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                int mIndex = areaText.indexOf("m");
                areaSpan.setSpan(new SuperscriptSpan(), mIndex + 1, mIndex + 2, 33);
                areaSpan.setSpan(new RelativeSizeSpan(0.5f), mIndex + 1, mIndex + 2, 33);
                if (areaText.contains("/")) {
                    areaSpan.setSpan(new SuperscriptSpan(), areaText.length() - 1, areaText.length(), 33);
                    areaSpan.setSpan(new RelativeSizeSpan(0.5f), areaText.length() - 1, areaText.length(), 33);
                }
                basicInfos.add(new HouseBasicInfo("e609", areaSpan));
            }
        }
        Integer floor = house.getFloor();
        if (floor != null) {
            basicInfos.add(new HouseBasicInfo("e60a", String.format("%d层", floor)));
        }
        // Orientation is shown only for room listings, and it comes from the first room.
        if (RentType.isRentByRoom(house.getRentType()) && !ListUtils.isEmpty(rooms) && rooms.get(0) != null
                && !TextUtils.isEmpty(rooms.get(0).getOrientation())) {
            String orientation = rooms.get(0).getOrientation();
            basicInfos.add(new HouseBasicInfo("e60b", String.format(ViewUtils.getString(2131099821) + "%s", orientation)));
        }
        // The basic-info card appears only if at least one line was built.
        if (!ListUtils.isEmpty(basicInfos)) {
            cardAdapter.addView(View.inflate(this, 2130903174, null));
            BasicInfoView basicInfoView = new BasicInfoView(this);
            basicInfoView.setData(basicInfos);
            cardAdapter.addView(basicInfoView);
        }

        if (suiteItem.getHouse().getFacilities() != null && suiteItem.getHouse().getFacilities().length > 0) {
            cardAdapter.addView(View.inflate(this, 2130903174, null));
            FacilityView f = new FacilityView(this);
            f.setData(suiteItem);
            cardAdapter.addView(f);
        }

        // The cotenant card is shown only for whole-house listings with a non-null cotenant flag.
        // Taps on its horizontal list go to this activity's onItemClick.
        if (RentType.isRentByHouse(suiteItem.getHouse().getRentType())) {
            if (suiteItem.getIsCotenant() != null) {
                cardAdapter.addView(View.inflate(this, 2130903174, null));
                shareView = new ShareHouseView(this);
                shareView.setData(suiteItem);
                cardAdapter.addView(shareView);
                ((HorizontalListView) shareView.findViewById(R.id.view_horizontal_list)).setOnItemClickListener(this);
            }
        }

        // description
        cardAdapter.addView(View.inflate(this, 2130903174, null));
        DescriptionView d = new DescriptionView(this);
        d.setData(suiteItem);
        cardAdapter.addView(d);

        // MapView
        Double longitude = suiteItem.getHouse().getLocationX();
        Double latitude = suiteItem.getHouse().getLocationY();
        // Either coordinate being null or -1 leaves out the map card.
        if (longitude != null && longitude != -1 && latitude != null && latitude != -1) {
            cardAdapter.addView(View.inflate(this, 2130903174, null));
            MapView m = new MapView(this);
            m.setData(suiteItem);
            cardAdapter.addView(m);
        }

        // EarliestCheckin
        if (!TextUtils.isEmpty(suiteItem.getHouse().getCheckinTime())) {
            cardAdapter.addView(View.inflate(this, 2130903174, null));
            EarliestCheckinView e = new EarliestCheckinView(this);
            e.setData(suiteItem);
            cardAdapter.addView(e);
        }

        // IncludeCost
        if (suiteItem.getHouse().getExtraFees() != null && suiteItem.getHouse().getExtraFees().length > 0) {
            cardAdapter.addView(View.inflate(this, 2130903174, null));
            IncludeCostView c = new IncludeCostView(this);
            c.setData(suiteItem);
            cardAdapter.addView(c);
        }

        // RecommendHouse
        if (!ListUtils.isEmpty(suiteItem.getRecommendHouses())) {
            cardAdapter.addView(View.inflate(this, 2130903174, null));
            RecommendHouseView recommendHouseView = new RecommendHouseView(this);
            recommendHouseView.setData(suiteItem);
            cardAdapter.addView(recommendHouseView);
        }

        // Setting the adapter replaces whatever the list showed before.
        cardAdapter.addView(View.inflate(this, 2130903176, null));
        mPLv.setAdapter(cardAdapter);

        // Reads suiteItem, so it must run after the assignment above.
        initPictureHeader();

        // Once houseItem carries the loaded data, the report, interest and footer controls are
        // shown, and the interest icon is set from the loaded flag.
        updateHouseItem(result);
        mDetailTitleBarRight2.setVisibility(View.VISIBLE);
        mFootbarRl.setVisibility(View.VISIBLE);
        mDetailTitleBarRight3.setVisibility(View.VISIBLE);

        if (result != null) {
            mDetailTitleBarRight3.setIcon(result.isInterest() ? "e646" : "e645");
        }
    }

    final void openTenantAction() {
        // Ids come from houseItem, which after a load is the copy made by updateHouseItem.
        Bundle extras = new Bundle();
        HouseListItem currentItem = houseItem;
        if (currentItem.getId() != null) {
            extras.putString("houseId", String.valueOf(currentItem.getId()));
        }
        if (currentItem.getRoomId() != null) {
            extras.putString("roomId", String.valueOf(currentItem.getRoomId()));
        }
        if (suiteItem != null) {
            extras.putBoolean("need_dialog", suiteItem.isInterest());
            if (suiteItem.getHouse() != null) {
                extras.putInt("contract_enable_status", suiteItem.getHouse().getContractEnableStatus());
            }
        }
        // Leaving either check unmet, or having no loaded data, shows the message dialog instead
        // of opening a route.
        if (suiteItem != null && suiteItem.getHouse() != null) {
            List<RoomItem> rooms = suiteItem.getRooms();
            // Only an accepted listing that is still open for rent can be signed
            boolean canSign = suiteItem.getHouse().getAuditStatus() == AuditStatus.ACCEPTED.ordinal()
                    && suiteItem.getHouse().getStatus() == RentStatus.OPEN.ordinal()
                    && !(suiteItem.getHouse().getRentType() == RentType.BY_ROOM.ordinal()
                            && !ListUtils.isEmpty(rooms)
                            && rooms.get(0).getStatus() != RentStatus.OPEN.ordinal());
            // For a room listing whose first room is not OPEN, canSign is false. An empty room
            // list does not block signing. With an existing contract the contract status route
            // opens; otherwise the tenant intro route opens.
            if (canSign) {
                if (suiteItem.isHasContract()) {
                    SchemeRouter.openScheme("room107://contractTenantStatus", extras);
                    return;
                }
                SchemeRouter.openScheme("room107://tenantIntro", extras);
                return;
            }
        }
        AppUtils.showMessageDialog(this, "", ViewUtils.getString(2131100177));
    }

    final void initPictureHeader() {
        // Gathers every room's pictures into one pager. Each Picture is tagged with its room's
        // type and name, and those objects inside suiteItem are changed in place.
        View headerView = mPLv.getHeaderView();
        final ViewPager pager = (ViewPager) headerView.findViewById(R.id.detailImagesVp);
        final FancyButton photoTypeBtn = (FancyButton) headerView.findViewById(R.id.detailPhotoTypeBtn);
        final FancyButton photoCountBtn = (FancyButton) headerView.findViewById(R.id.detailPhotoCountBtn);
        List<RoomItem> rooms = suiteItem.getRooms();
        final ArrayList<Picture> allImages = new ArrayList<>();
        if (!ListUtils.isEmpty(rooms)) {
            for (RoomItem room : rooms) {
                List<Picture> images = room.getImageIds();
                if (!ListUtils.isEmpty(images)) {
                    for (Picture image : images) {
                        image.setRoomType(room.getType());
                        image.setRoomName(room.getName());
                    }
                    allImages.addAll(images);
                }
            }
        }
        // With no pictures at all, one placeholder pointing at the default drawable resource is
        // shown, and both overlay buttons are hidden.
        if (ListUtils.isEmpty(allImages)) {
            Picture nullPic = new Picture();
            nullPic.setUrl("res:///2130837672");
            allImages.add(nullPic);
            photoTypeBtn.setVisibility(View.INVISIBLE);
            photoCountBtn.setVisibility(View.INVISIBLE);
        } else {
            photoTypeBtn.setVisibility(View.VISIBLE);
        }
        if (!ListUtils.isEmpty(allImages)) {
            Picture firstImage = allImages.get(0);
            if (firstImage != null) {
                String roomName = firstImage.getRoomName();
                if (!TextUtils.isEmpty(roomName)) {
                    photoTypeBtn.setText(roomName);
                }
            }
            final DetailItemPicsAdapter adapter = new DetailItemPicsAdapter(allImages);
            pager.setAdapter(adapter);
            // The counter starts at "1/N" for the first picture.
            photoCountBtn.setText("1" + "/" + allImages.size());
            // Starts at N × 100 so there are pages on both sides of the start. onPageSelected maps
            // positions back with position % adapter.realCount: with a realCount of 4, page 399
            // gives index 3 and the label "4/4".
            pager.setCurrentItem(allImages.size() * 100);
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    photoCountBtn.setText(String.valueOf((position % adapter.realCount) + 1)
                            + "/" + allImages.size());
                    Picture image = allImages.get(position % adapter.realCount);
                    if (image != null) {
                        String roomName = image.getRoomName();
                        // An image without a room name clears the label, so it does not show the
                        // previous room's name.
                        if (!TextUtils.isEmpty(roomName)) {
                            photoTypeBtn.setText(roomName);
                        } else {
                            photoTypeBtn.setText("");
                        }
                    }
                }
            });
        }

        // Applies the same header size and zoom settings as onLayoutReady each time the header is
        // rebuilt.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(GlobalParams.screenWidth,
                (int) (9.0f * (GlobalParams.screenWidth / 16.0f) + ViewUtils.getDimension(2131296386)));
        mPLv.setHeaderLayoutParams(lp);
        mPLv.setZoomEnabled(true);
        mPLv.setParallax(true);
    }

    private void updateHouseItem(SuiteItem suiteItem) {
        // The copy keeps the original id, room id and rent type. Name and price come from the
        // house for whole-house listings. For room listings they come from the room whose id
        // matches roomId; if several match, the last one wins.
        HouseListItem houseItem = new HouseListItem();
        houseItem.setId(this.houseItem.getId());
        houseItem.setRoomId(this.houseItem.getRoomId());
        houseItem.setRentType(this.houseItem.getRentType());

        HouseItem house = suiteItem.getHouse();
        if (house != null) {
            houseItem.setCity(house.getCity());
            houseItem.setPosition(house.getPosition());
            if (house.getImageId() != null) {
                houseItem.setCover(house.getImageId());
            }
            if (this.houseItem.getRentType() == RentType.BY_HOUSE.ordinal()) {
                houseItem.setName(house.getName());
                houseItem.setPrice(house.getPrice());
            } else if (this.houseItem.getRentType() == RentType.BY_ROOM.ordinal()) {
                List<RoomItem> rooms = suiteItem.getRooms();
                if (!ListUtils.isEmpty(rooms)) {
                    for (RoomItem room : rooms) {
                        if (room.getId() == this.houseItem.getRoomId().longValue()) {
                            houseItem.setName(room.getName());
                            houseItem.setPrice(room.getPrice());
                        }
                    }
                }
            }
        }

        // hasCover is true when any room has pictures. The house-level image set above does not
        // count toward it.
        List<Picture> imageIds = new ArrayList<>();
        List<RoomItem> rooms = suiteItem.getRooms();
        if (!ListUtils.isEmpty(rooms)) {
            for (RoomItem roomItem : rooms) {
                if (!ListUtils.isEmpty(roomItem.getImageIds())) {
                    imageIds.addAll(roomItem.getImageIds());
                }
            }
        }
        houseItem.setHasCover(imageIds.size() > 0);

        this.houseItem = houseItem;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives QQ share results and activity results, and does nothing with any of them.
     */
    IUiListener shareListener = new IUiListener() {
        @Override
        public final void onComplete(Object response) {
        }

        @Override
        public final void onError(UiError error) {
        }

        @Override
        public final void onCancel() {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first passed to Tencent.onActivityResultData with shareListener, before the
        // request-code checks.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        // Request codes 23 and 24 reload the detail. Request code 21 carries the cropped avatar
        // path from SelectPicsActivity and starts the upload.
        if (requestCode == 24
                || requestCode == 23) {
            refresh();
        }
        switch (requestCode) {
            case 21:
                if (data != null) {
                    String filePath = data.getStringExtra("crop_image");
                    if (!TextUtils.isEmpty(filePath)) {
                        UserApi.getInstance().uploadFavicon(filePath);
                    }
                }
                break;
            case 23:
            case 24:
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Gives the caller RESULT_OK, the same result as the title-bar back button.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only logs each scroll event; onScrollStateChanged does nothing.
        Logger.debug(simpleName, "onscroll");
    }

    /**
     * Expects shareUrl, shareTitle, shareDescription and thumbBitmap to be set already. The share
     * dialog's callback sets all four before it calls this method.
     */
    final void shareToWeChat(int position) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(DetailActivity.this, "YOUR_WECHAT_APP_ID");

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl.toString();
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareTitle.toString();
        msg.description = shareDescription;
        Bitmap thumbBmp = thumbBitmap;
        msg.thumbData = AppUtils.bitmapToBytes(thumbBmp, 32, false);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id gets a time suffix so each request is distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Position 1 sends to a chat session. Any other position, which from the dialog means 0,
        // posts to the timeline.
        req.scene = position != 1 ?
                SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        wxapi.sendReq(req);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cotenant cotenant = (Cotenant) parent.getAdapter().getItem(position);
        if (!suiteItem.getIsCotenant() && !((suiteItem != null && suiteItem.getLandlord() != null
                && !TextUtils.isEmpty(suiteItem.getLandlord().getUsername())
                && suiteItem.getLandlord().getUsername().equals(GlobalParams.getLoginUsername())) ? true : false)) {
            AppUtils.showConfirmDialog(BaseApplication.getInstance(), "", "如对分租该房间单间有兴趣\n可选择在此标记兴趣\n标记后可与其它感兴趣的租客互相联系\n是否确认标记？", new DialogCallback() {
                @Override
                public void onCancel(AlertDialog dialog) {
                    SubscribeManager.getInstance().addCotenant(suiteItem.getHouse().getId());
                }

                @Override
                public void onCancel2(AlertDialog dialog) {

                }
            });
            return;
        }
        dataManager.contactCotenant(suiteItem.getHouse().getId(), cotenant.getId());
    }
}
