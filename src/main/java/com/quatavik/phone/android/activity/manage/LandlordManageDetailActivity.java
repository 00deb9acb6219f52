/*
 * Shows a landlord's management view of one house or room as a zoomable list, and lets the
 * landlord share the listing to WeChat or QQ. The house and room ids come from the launching
 * Intent in onLayoutReady, and each onResume asks SubscribeManager for the landlord suite with
 * them. onEvent takes a HouseLandlordSuiteData and, the first time, builds a MergeAdapter of info,
 * status, rent, contract and share views; after that it only refreshes those views, then sets the
 * header image and its update-cover button. The share dialog builds shareUrl, shareTitle and
 * shareDescription from the current houseItem, and shareWebpage and the QQ branch read them.
 */
package com.quatavik.phone.android.activity.manage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.Bind;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.bean.DialogIcon;
import com.quatavik.phone.android.bean.GenderType;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.bean.contract.ContractRequest;
import com.quatavik.phone.android.bean.manage.LandlordHouseListItemV2;
import com.quatavik.phone.android.net.response.HouseLandlordSuiteData;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.pulltozoom.PullToZoomListViewEx;
import com.quatavik.phone.android.widget.rentDetail.BasicInfoView;
import com.quatavik.phone.android.widget.rentDetail.ContractListView;
import com.quatavik.phone.android.widget.rentDetail.HouseStatusView;
import com.quatavik.phone.android.widget.rentDetail.RentListView;
import com.quatavik.phone.android.widget.rentDetail.ShareView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiPaths;
import unnamed.AppUtils;
import unnamed.BitmapCallback2;
import unnamed.GlobalParams;
import unnamed.SubscribeManager;
import unnamed.ImageUrlOption;
import unnamed.ListUtils;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.UiError;
import com.tencent.tauth.IUiListener;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.ShareHelper;
import com.tencent.tauth.Tencent;
import unnamed.TitleBarMode;
import com.commonsware.cwac.merge.MergeAdapter;
import unnamed.ViewUtils;

public class LandlordManageDetailActivity extends BaseActivity {
    /**
     * Last accepted suite item; onEvent replaces it only when the item, its house entry and the
     * request list are all non-null.
     */
    private LandlordHouseListItemV2 landlordItem;
    /**
     * House entry of landlordItem, read by the title-bar action, the share dialog and the cover
     * button; those handlers skip their work while it is still null.
     */
    HouseListItem houseItem;
    /**
     * Contract requests from the same reply, fed to both rentListView and contractListView.
     */
    private List<ContractRequest>   contractRequests;
    private RentListView rentListView;
    private ContractListView contractListView;
    /**
     * Null until the first accepted onEvent; onEvent uses that null check to choose between
     * building the list and refreshing the existing views.
     */
    private MergeAdapter adapter;
    /**
     * Package-private and non-final because the generated ViewBinder writes this field directly.
     */
    @Bind(R.id.manage_detail_lv_info)
    PullToZoomListViewEx mPLv;
    private HouseStatusView houseStatusView;
    private BasicInfoView basicInfoView;
    /**
     * Filled from the Intent with -1 when the extra is absent, so it is non-null once
     * onLayoutReady has run.
     */
    private Long houseId;
    private Long roomId;
    /**
     * Rebuilt on every share-dialog pick before any branch reads it, so shareWebpage always sees
     * the URL for the latest pick.
     */
    StringBuilder   shareUrl;
    StringBuilder   shareTitle;
    String          shareDescription;
    /**
     * Thumbnail for WeChat shares, cached after the first fetch or fallback, so later WeChat
     * shares reuse it without loading the cover again.
     */
    Bitmap          shareThumb;

    /**
     * Passed both to shareToQQ and to Tencent.onActivityResultData; its callbacks ignore the share
     * outcome.
     */
    IUiListener shareListener = new IUiListener(){

        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError error) {
        }
    };

    /**
     * Sends the current share fields to WeChat as a web-page message; it must run only after the
     * share dialog has set shareUrl, shareTitle, shareDescription and shareThumb.
     */
    final void shareWebpage(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl.toString();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle.toString();
        msg.description = shareDescription;
        // Thumbnail bytes come from shareThumb, so a null thumbnail has to be replaced before this
        // call; every caller in this class sets it first.
        msg.thumbData = AppUtils.bitmapToBytes(shareThumb, 32, false);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Dialog position 1 shares to a chat session; any other value, here position 0, goes to
        // the timeline.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI api = WXAPIFactory.createWXAPI(LandlordManageDetailActivity.this, "YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    @Override
    public TitleBarMode getTitleBarType() {
        return TitleBarMode.DEFAULT_BACK;
    }

    /**
     * Handles the title-bar action button by opening the house-detail scheme for the current house
     * or room.
     */
    @Override
    public void onTitleBarClick(View view, TitleBarMode mode) {
        super.onTitleBarClick(view, mode);
        switch (view.getId()) {
            case R.id.common_next:
                if (houseItem != null) {
                    Bundle bundle = new Bundle();
                    Long id = houseItem.getId();
                    Long roomId = houseItem.getRoomId();
                    // Ids are passed as strings and left out when null or zero, so a whole-house
                    // listing with room id 0 sends only houseId.
                    if (id != null && id != 0L) {
                        bundle.putString("houseId", String.valueOf(id));
                    }
                    if (roomId != null && roomId != 0L) {
                        bundle.putString("roomId", String.valueOf(roomId));
                    }
                    SchemeRouter.openScheme("room107://houseDetail", bundle);
                }
                break;
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.host_manage_house);
    }

    /**
     * Runs after the layout is set; it reads the ids that onResume later sends with the suite
     * request and sizes the zoom header.
     */
    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        final Intent intent = getIntent();
        houseId = intent.getLongExtra("houseId", -1L);
        roomId = intent.getLongExtra("roomId", -1L);
        // Text for the title-bar action handled in onTitleBarClick.
        delegate.actionText.setText("预览");
        // Header height is a 16:9 frame of the screen width plus the contract-height dimension;
        // for a width of 1080 that is 9 × 67.5 = 607.5 plus the dimension, and the int cast
        // truncates the fraction.
        AbsListView.LayoutParams mLp = new AbsListView.LayoutParams(GlobalParams.screenWidth, (int) (9f * (GlobalParams.screenWidth / 16f) + ViewUtils.getDimensionPixelSize2(R.dimen.house_detail_contract_height)));
        mPLv.setHeaderLayoutParams(mLp);
        mPLv.setZoomEnabled(true);
        mPLv.setParallax(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Hands the result to Tencent so a QQ share reply reaches shareListener; super is not
        // called.
        Tencent.onActivityResultData(requestCode, resultCode, intent, shareListener);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_landlord_manage_detail);
    }

    /**
     * Rejects unsuccessful replies, then stores the item and requests in fields, because the click
     * handlers read them later instead of the reply.
     */
    public void onEvent(final HouseLandlordSuiteData data) {
        if (RequestManager.isSuccess(data)) {
            LandlordHouseListItemV2 item = data.getItem();
            List<ContractRequest> requests = data.getRequests();
            // An incomplete reply returns without touching the current fields or views, so the
            // screen keeps the last good data.
            if (item == null || item.getHouseListItem() == null || requests == null) {
                return;
            }
            landlordItem = item;
            houseItem  = landlordItem.getHouseListItem();
            contractRequests = requests;
            // A second reply, for example after onResume runs again, only pushes new data into the
            // existing views; the adapter and its child views are not rebuilt.
            if (adapter != null) {
                basicInfoView.setData(houseItem);
                houseStatusView.setData(landlordItem, houseId, roomId);
                // Refresh the existing rent and contract lists in place
                rentListView.setData(contractRequests);
                contractListView.setData(contractRequests);
            } else {
                // Child order sets the on-screen order: basic info, spacer, house status, spacer,
                // rent list, spacer, contract list, two spacers, share view, two spacers.
                adapter = new MergeAdapter();
                basicInfoView = new BasicInfoView(LandlordManageDetailActivity.this);
                basicInfoView.setData(houseItem);
                adapter.addView(basicInfoView);
                // Each spacer is a separate inflated view, because a MergeAdapter row holds one
                // View instance.
                final View mReplaceView1 = View.inflate(this, R.layout.view_empty_top_view, null);
                adapter.addView(mReplaceView1);
                houseStatusView = new HouseStatusView(LandlordManageDetailActivity.this);
                houseStatusView.setData(landlordItem, houseId, roomId);
                adapter.addView(houseStatusView);
                final View mReplaceView2 = View.inflate(this, R.layout.view_empty_top_view, null);
                adapter.addView(mReplaceView2);
                rentListView = new RentListView(LandlordManageDetailActivity.this);
                rentListView.setData(contractRequests);
                adapter.addView(rentListView);
                final View mReplaceView3 = View.inflate(this, R.layout.view_empty_top_view, null);
                adapter.addView(mReplaceView3);
                contractListView = new ContractListView(LandlordManageDetailActivity.this);
                contractListView.setData(contractRequests);
                adapter.addView(contractListView);
                final View mReplaceView4 = View.inflate(this, R.layout.view_empty_top_view, null);
                adapter.addView(mReplaceView4);
                final View mReplaceView5 = View.inflate(this, R.layout.view_empty_top_view, null);
                adapter.addView(mReplaceView5);
                final ShareView shareView = new ShareView(this);
                // Opens a three-icon picker; the chosen position selects the target: 0 WeChat
                // timeline, 1 WeChat session, 2 QQ.
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<DialogIcon> iconList = new ArrayList<DialogIcon>();
                        iconList.add(new DialogIcon("e615", R.color.host_manage));
                        iconList.add(new DialogIcon("e612", R.color.host_manage));
                        iconList.add(new DialogIcon("e616", R.color.host_manage));
                        AppUtils.showIconDialog(LandlordManageDetailActivity.this, iconList, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Share fields are built at pick time from the houseItem of that
                                // moment, so the latest accepted reply is used.
                                if (houseItem != null) {
                                    int type = position;
                                    // The query parameter is appended straight after SHARE_PATH
                                    // with no separator added here, so SHARE_PATH must end where a
                                    // parameter can start.
                                    shareUrl = new StringBuilder(ApiPaths.HOST + ApiPaths.SHARE_PATH);
                                    shareTitle = new StringBuilder();

                                    shareTitle.append(ShareHelper.getShareTitle());
                                    StringBuilder sb = new StringBuilder("");
                                    // The description starts with price, monthly-rent text and
                                    // name; for example, price 3000 and name A give "3000", the
                                    // resource text, " A", followed by the gender and location
                                    // parts below.
                                    sb.append(houseItem.getPrice())
                                            .append(ViewUtils.getString(R.string.host_yuan_per_month))
                                            .append(" ").append(houseItem.getName());
                                    // Rent type is compared by enum ordinal; a value matching
                                    // neither BY_HOUSE nor BY_ROOM leaves the URL without any id.
                                    int rentType = houseItem.getRentType();
                                    if (rentType == RentType.BY_HOUSE.ordinal()) {
                                        shareUrl.append("houseId=").append(houseItem.getId());
                                    } else if (rentType == RentType.BY_ROOM.ordinal()) {
                                        shareUrl.append("roomId=").append(houseItem.getRoomId());
                                        Integer requiredGender = houseItem.getRequiredGender();
                                        // A missing gender counts as 0, so no gender text is
                                        // added.
                                        if (requiredGender == null) {
                                            requiredGender = 0;
                                        }
                                        // Only values 1 and 2 are passed to GenderType.valueOf;
                                        // any other value adds no gender text.
                                        if (requiredGender == 1
                                                || requiredGender == 2) {
                                            sb.append(" ").append(GenderType.valueOf(requiredGender).getDesc());
                                        }
                                    }

                                    // City and position close the description, each after a space.
                                    sb.append(" ").append(houseItem.getCity()).append(" ")
                                            .append(houseItem.getPosition());
                                    shareDescription = sb.toString();
                                    switch (type) {
                                        case 0:
                                        case 1:
                                            // Both WeChat scenes need the WeChat package
                                            // installed; without it a message dialog is shown and
                                            // nothing is sent.
                                            if (AppUtils.isAppInstalled("com.tencent.mm")) {
                                                // A cached thumbnail sends at once; otherwise the
                                                // cover is fetched first, or the placeholder is used
                                                // when there is no cover.
                                                if (shareThumb != null) {
                                                    shareWebpage(type);
                                                } else {
                                                    if (houseItem.getCover() != null) {
                                                        String cover = houseItem.getCover().getUrl();
                                                        // onResult sends with the loaded cover; onStart
                                                        // sends with the placeholder and is used for every
                                                        // path where no usable bitmap is available.
                                                        BitmapCallback2 callback = new BitmapCallback2() {

                                                            @Override
                                                            public void onResult(Bitmap bitmap) {
                                                                // The bitmap is copied because the pipeline
                                                                // references that own it are closed in the finally
                                                                // block right after this callback returns.
                                                                shareThumb = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                                                                shareWebpage(type);
                                                            }

                                                            @Override
                                                            public void onStart() {
                                                                shareThumb = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_default_pic);
                                                                shareWebpage(type);
                                                            }
                                                        };
                                                        // Requests the cover scaled to a 30 dp square
                                                        // through buildImageUrl, a small size for the share
                                                        // thumbnail.
                                                        ImageRequest request = ImageRequestBuilder.newBuilderWithSource
                                                                (Uri.parse(AppUtils
                                                                        .buildImageUrl(cover,
                                                                                R.drawable
                                                                                        .placeholder_default_pic,
                                                                                ViewUtils
                                                                                        .dipToPx
                                                                                                (30),
                                                                                ViewUtils
                                                                                        .dipToPx
                                                                                                (30),
                                                                                ImageUrlOption.SCALED)))
                                                                .build();
                                                        // The activity is the caller context for this
                                                        // decoded-image fetch.
                                                        DataSource<CloseableReference<CloseableImage>
                                                                > fileSource = ImagePipelineFactory
                                                                .
                                                                        getInstance().getImagePipeline()
                                                                .fetchDecodedImage(request,
                                                                        LandlordManageDetailActivity
                                                                                .this);
                                                        // The double cast through the raw DataSubscriber
                                                        // lets a subscriber typed for CloseableBitmap attach
                                                        // to a CloseableImage source; generics are erased,
                                                        // so nothing is checked at subscribe time.
                                                        fileSource.subscribe((DataSubscriber<CloseableReference<CloseableImage>>) (DataSubscriber) new BaseDataSubscriber<CloseableReference<CloseableBitmap>>() {
                                                            @Override
                                                            public void onNewResultImpl(
                                                                    DataSource<CloseableReference<CloseableBitmap>> dataSource) {
                                                                // An unfinished source first triggers the
                                                                // placeholder path through onStart; the result check
                                                                // below then still runs.
                                                                if (!dataSource.isFinished()) {
                                                                    if (callback != null) {
                                                                        callback.onStart();
                                                                    }
                                                                }

                                                                // getResult returns a reference the caller must
                                                                // close, which the finally block does together with
                                                                // the clone.
                                                                CloseableReference<CloseableBitmap> imageReference = dataSource.getResult();
                                                                if (imageReference != null) {
                                                                    CloseableReference<CloseableBitmap> cloneReference = imageReference
                                                                            .cloneOrNull();
                                                                    try {
                                                                        CloseableBitmap image = cloneReference
                                                                                .get();
                                                                        Bitmap bitmap =
                                                                                image
                                                                                        .getUnderlyingBitmap();
                                                                        // Only a live, non-recycled bitmap reaches onResult;
                                                                        // a null or recycled one falls back to the
                                                                        // placeholder through onStart.
                                                                        if (bitmap != null
                                                                                && !bitmap
                                                                                    .isRecycled()) {
                                                                            if
                                                                                    (callback
                                                                                            !=
                                                                                            null)
                                                                            {
                                                                                callback
                                                                                        .onResult(bitmap);
                                                                            }
                                                                        } else {
                                                                            if
                                                                                    (callback
                                                                                            !=
                                                                                            null)
                                                                            {
                                                                                callback
                                                                                        .onStart();
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {
                                                                        // Errors while reading the image are only logged; no
                                                                        // share is sent for that result.
                                                                        e.printStackTrace();
                                                                    } finally {
                                                                        // Both references are closed on every path,
                                                                        // including after an exception, so the decoded image
                                                                        // can be released.
                                                                        imageReference
                                                                                .close();
                                                                        cloneReference
                                                                                .close();
                                                                    }
                                                                } else {
                                                                    if (callback != null) {
                                                                        callback.onStart();
                                                                    }
                                                                }
                                                            }

                                                            // A failed fetch still shares, using the placeholder
                                                            // thumbnail through onStart.
                                                            @Override
                                                            public void onFailureImpl(
                                                                    DataSource<CloseableReference<CloseableBitmap>> dataSource) {
                                                                if (callback != null) {
                                                                    callback.onStart();
                                                                }
                                                            }
                                                        }, UiThreadImmediateExecutorService.getInstance());
                                                    } else {
                                                        // With no cover, the placeholder becomes the cached
                                                        // thumbnail and the share is sent at once.
                                                        shareThumb = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_default_pic);
                                                        shareWebpage(type);
                                                    }
                                                }
                                            } else {
                                                AppUtils.showMessageDialog(LandlordManageDetailActivity.this, null, ViewUtils.getString(R.string.host_not_install_wechat), true, false, 0);
                                            }
                                            break;
                                        case 2:
                                            // Current field values are copied into finals for the
                                            // posted Runnable below.
                                            final HouseListItem house = houseItem;
                                            final StringBuilder url = shareUrl;
                                            final StringBuilder title = shareTitle;
                                            final String description = shareDescription;
                                            final Tencent tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", LandlordManageDetailActivity.this);
                                            final Bundle params = new Bundle();
                                            // QQ share parameters are a Bundle of fixed keys;
                                            // req_type, target URL, title, image URL and summary
                                            // come from the fields just built.
                                            params.putInt("req_type", 1);
                                            params.putString("targetUrl", url.toString());
                                            params.putString("title", title.toString());
                                            // Falls back to an empty image URL when the house has
                                            // no cover.
                                            String cover = "";
                                            if (house.getCover() != null) {
                                                cover = house.getCover().getUrl();
                                            }
                                            params.putString("imageUrl", cover);
                                            params.putString("summary", description);

                                            // shareToQQ is posted to the Tencent main-thread
                                            // handler, and its reply arrives through shareListener
                                            // via onActivityResult.
                                            ThreadManager.getMainHandler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (tencentApi != null) {
                                                        tencentApi.shareToQQ(LandlordManageDetailActivity.this, params, shareListener);
                                                    }
                                                }
                                            });
                                            break;
                                    }
                                }
                            }
                        }, true);
                    }
                });
                adapter.addView(shareView);
                final View mReplaceView7 = View.inflate(this, R.layout.view_empty_top_view, null);
                adapter.addView(mReplaceView7);
                final View mReplaceView8 = View.inflate(this, R.layout.view_empty_top_view, null);
                adapter.addView(mReplaceView8);
                // The adapter is attached only once, after all child views have been added.
                mPLv.setAdapter(adapter);
            }
            // Header contents are updated on every accepted reply, on both the first-build path
            // and the refresh path.
            View headerView = mPLv.getHeaderView();
            SimpleDraweeView houseImgView = (SimpleDraweeView) headerView.findViewById(R.id.host_detail_house_image);
            if (houseItem.isHasCover() && houseItem.getCover() != null) {
                houseImgView.setImageURI(Uri.parse(AppUtils.buildImageUrl(houseItem.getCover().getUrl(), R.drawable.placeholder_default_pic, GlobalParams.screenWidth, GlobalParams.screenWidth / 2, ImageUrlOption.SCALED)));
            } else {
                houseImgView.setImageURI(Uri.parse("res:///" + R.drawable.placeholder_default_pic));
            }
            FancyButton updateBtn = (FancyButton) headerView.findViewById(R.id.host_detail_house_image_btn);
            // The listener is set again on each reply, so it replaces the earlier one; it reads
            // the houseItem field when clicked, not at set time.
            updateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (houseItem != null) {
                        Bundle bundle = new Bundle();
                        // Unlike the title-bar action, ids go as longs and are sent even when
                        // zero; only null ids are left out.
                        if (houseItem.getId() != null) {
                            bundle.putLong("houseId", houseItem.getId());
                        }
                        if (houseItem.getRoomId() != null) {
                            bundle.putLong("roomId", houseItem.getRoomId());
                        }
                        // rentType is sent with the ids to the update-cover scheme.
                        bundle.putInt("rentType", houseItem.getRentType());
                        SchemeRouter.openScheme("room107://updatecover", bundle);
                    }
                }
            });
        }
    }

    /**
     * Asks for the landlord suite each time the activity resumes, so data changed elsewhere, for
     * example through the cover update, is reloaded into the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SubscribeManager.getInstance().getLandlordSuite(this.houseId, this.roomId);
    }
}
