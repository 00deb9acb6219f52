/*
 * Shows a full-screen house detail card: a cover image with price, address and city text over it,
 * and a detail list that the card opens onto. setData asks SuiteManager for the suite, and its
 * callback fills the list adapter, the text views and the cover. After that, an upward swipe in
 * onTouchEvent runs animateScroll from 0 to GlobalParams.detailScrollRange. Each animation frame
 * moves and resizes the six text views in proportion to the offset and reports it to the scroll
 * listener, while the animating flag keeps a second animation from starting. A change signalled by
 * the list runs the same animation back to 0.
 */
package com.quatavik.phone.android.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.BlurInfo;
import com.quatavik.phone.android.bean.HouseItem;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.Picture;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.bean.RoomItem;
import com.quatavik.phone.android.bean.SuiteItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils;
import unnamed.GlobalParams;
import unnamed.HouseDetailAdapter;
import unnamed.OnDetailScrollListener;
import unnamed.OnListChangeListener;
import unnamed.TextHelper;
import unnamed.ScrollDirection;
import unnamed.SuiteItemCallback;
import unnamed.SuiteManager;

public class DetailItemView extends LinearLayout {


    static final String TAG = DetailItemView.class.getSimpleName();
    TextView priceView;
    TextView originalPriceView;
    TextView contractLabel;
    TextView originalPriceLabel;
    TextView positionView;
    TextView cityView;
    SimpleDraweeView coverView;
    /**
     * Null until SuiteManager returns a non-null suite; onTouchEvent will not open the detail
     * while it is null.
     */
    SuiteItem suiteItem;
    /**
     * Built fresh by houseListView from the list item and the loaded suite, so it stays null until
     * a non-null suite has arrived.
     */
    public HouseListItem houseInfo;
    public DetailListView listView;
    /**
     * Set true in onAnimationStart and false on end or cancel; onTouchEvent, the list change
     * callback and animateScroll itself check it so that only one offset animation runs at a time.
     */
    boolean animating = false;
    /**
     * Y of the last ACTION_DOWN in view pixels; both touch fields are reset to 0 after each
     * ACTION_UP.
     */
    private int touchDownY;
    private int touchUpY;
    OnDetailScrollListener scrollListener;
    /**
     * Static, so every instance shares it; each initViews writes GlobalParams.detailScrollRange
     * into it, and animateScroll divides by it to turn an offset into a 0-to-1 fraction of the
     * full scroll.
     */
    static float maxOffset;
    /**
     * The item passed to setData; houseListView reads its id, room id and rent type once the suite
     * arrives.
     */
    HouseListItem houseListItem;
    private SuiteManager dataLoader;
    HouseDetailAdapter adapter;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the view, and image updates sent to it run there. Message what 0 carries a
     * bitmap and what 1 a drawable resource, and both are applied to the ImageView held by the
     * BlurInfo.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(final Message msg) {
            if (msg.what == 0) {
                BlurInfo blurInfo = (BlurInfo) msg.obj;
                blurInfo.getView().setImageBitmap(blurInfo.getBitmap());
            } else if (msg.what == 1) {
                BlurInfo blurInfo = (BlurInfo) msg.obj;
                blurInfo.getView().setImageResource(blurInfo.getDrawable());
            }
        }
    };

    public DetailItemView(Context context) {
        super(context);
        initViews();
    }

    public DetailItemView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DetailItemView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, so the layout params set on the next line decide the size: one
        // full screen taken from GlobalParams.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.detail_item, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(GlobalParams.screenWidth, GlobalParams.screenHeight));
        dataLoader = SuiteManager.getInstance();
        listView = (DetailListView) view.findViewById(R.id.houseDetailListView);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(-1, -1);
        // Refreshes the shared maxOffset, so an instance built later overwrites the value that
        // earlier instances see.
        maxOffset = GlobalParams.detailScrollRange;
        lp.height = (int) maxOffset;
        coverView = (SimpleDraweeView) view.findViewById(R.id.coverView);
        originalPriceView = (TextView) view.findViewById(R.id.originalPriceView);
        priceView = (TextView) view.findViewById(R.id.priceView);
        originalPriceLabel = (TextView) view.findViewById(R.id.originalPriceLabel);
        contractLabel = (TextView) view.findViewById(R.id.contractLabel);
        positionView = (TextView) view.findViewById(R.id.positionView);
        cityView = (TextView) view.findViewById(R.id.cityView);
        addView(view);
    }

    /**
     * Shows the default placeholder drawable in the cover view; houseListView uses it when the
     * suite has no room images. The change goes through the handler with what 1, so it is applied
     * on a later pass of the handler's looper rather than inside this call.
     */
    final void showBlur() {
        BlurInfo blurInfo = new BlurInfo();
        blurInfo.setView(coverView);
        blurInfo.setDrawable(R.drawable.full_default_space);
        Message message = Message.obtain();
        message.obj = blurInfo;
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * Animates the offset from startF to endF over 500 ms. On each frame every text view over the
     * cover is placed by linear interpolation: margin = rest + (far - rest) * offset / maxOffset,
     * where far is the screen width or height less an inset resource and the view's current width
     * or height. For example, with rest 40 px, far 900 px and the offset at half of maxOffset, the
     * margin is 40 + 860 * 0.5 = 470 px.
     */
    public final void animateScroll(final Float startF, final Float endF) {
        final ValueAnimator va = ObjectAnimator.ofFloat(startF, endF);
        va.setDuration(500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                // price view
                Float currentY = (Float) valueAnimator.getAnimatedValue();
                {
                    // Resource dimensions are read again on every frame; getDimension returns
                    // pixels, which is what the margins need.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) priceView.getLayoutParams();
                    float priceViewRightMargin = getResources().getDimension(R.dimen.price_view_right_margin);
                    float priceViewBottomMargin = getResources().getDimension(R.dimen.price_view_bottom_margin);
                    float priceViewMaxRightMargin = getResources().getDimension(R.dimen.price_view_max_right_margin);
                    float priceViewMaxBottomMargin = getResources().getDimension(R.dimen.price_view_max_bottom_margin);
                    priceViewMaxRightMargin = GlobalParams.screenWidth - priceViewMaxRightMargin - priceView.getWidth();
                    priceViewMaxBottomMargin = GlobalParams.screenHeight - priceViewMaxBottomMargin - priceView.getHeight();
                    float rightMargin = priceViewRightMargin + (priceViewMaxRightMargin - priceViewRightMargin) * (currentY / maxOffset);
                    float bottomMargin = priceViewBottomMargin + (priceViewMaxBottomMargin - priceViewBottomMargin) * (currentY / maxOffset);
                    lp.rightMargin = (int) rightMargin;
                    lp.bottomMargin = (int) bottomMargin;

                    // Price text shrinks linearly from 75 sp at offset 0 to 26 sp at maxOffset;
                    // halfway it is 75 - 49 * 0.5 = 50.5 sp. Unlike the other views it is sized in
                    // sp from these literals rather than from resources.
                    float priceTextSize = 75.0f;
                    priceTextSize = priceTextSize - (75.0f - 26.0f) * currentY / maxOffset;
                    priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, priceTextSize);
                    priceView.setLayoutParams(lp);

                    // From DetailListView.priceHideOffset on, the price over the cover is hidden
                    // and the list's setItemVisibility gets 1 and 0, the value of View.VISIBLE;
                    // below that offset the price is shown again and the list gets 4, the value of
                    // View.INVISIBLE.
                    if (currentY >= DetailListView.priceHideOffset) {
                        priceView.setVisibility(INVISIBLE);
                        listView.setItemVisibility(1, 0);
                    } else {
                        priceView.setVisibility(VISIBLE);
                        listView.setItemVisibility(1, 4);
                    }
                }

                // original price view
                {
                    TextView textView = originalPriceView;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                    float originalPriceViewRightMargin = getResources().getDimension(R.dimen.original_price_view_right_margin);
                    float originalPriceViewBottomMargin = getResources().getDimension(R.dimen.original_price_view_bottom_margin);
                    float originalPriceViewMaxRightMargin = getResources().getDimension(R.dimen.original_price_view_max_right_margin);
                    float originalPriceViewMaxBottomMargin = getResources().getDimension(R.dimen.original_price_view_max_bottom_margin);
                    // These sizes come from getDimension in pixels, so setTextSize below uses
                    // COMPLEX_UNIT_PX to avoid scaling them a second time.
                    float originalPriceTextSize = getResources().getDimension(R.dimen.original_price_text_size);
                    float maxOriginalPriceTextSize = getResources().getDimension(R.dimen.original_price_max_text_size);

                    // getWidth and getHeight are the view's current laid-out size; before the
                    // first layout pass they are 0, and the far margin then leaves the view's size
                    // out.
                    originalPriceViewMaxRightMargin = GlobalParams.screenWidth - originalPriceViewMaxRightMargin - textView.getWidth();
                    originalPriceViewMaxBottomMargin = GlobalParams.screenHeight - originalPriceViewMaxBottomMargin - textView.getHeight();

                    float rightMargin = originalPriceViewRightMargin + (originalPriceViewMaxRightMargin - originalPriceViewRightMargin) * (currentY / maxOffset);
                    float bottomMargin = originalPriceViewBottomMargin + (originalPriceViewMaxBottomMargin - originalPriceViewBottomMargin) * (currentY / maxOffset);
                    lp.rightMargin = (int) rightMargin;
                    lp.bottomMargin = (int) bottomMargin;
                    // Text size moves linearly from the rest size to the max-size resource; for 14
                    // px and 10 px at a quarter of maxOffset it is 14 - 4 * 0.25 = 13 px.
                    originalPriceTextSize = originalPriceTextSize - (originalPriceTextSize - maxOriginalPriceTextSize) * currentY / maxOffset;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalPriceTextSize);
                    textView.setLayoutParams(lp);
                    // The view stays visible for any offset below maxOffset and becomes GONE only
                    // once the full offset is reached, which happens on the last frame of an
                    // opening run.
                    if (currentY < maxOffset) {
                        textView.setVisibility(VISIBLE);
                    } else {
                        textView.setVisibility(GONE);
                    }

                }

                // original price label
                {
                    TextView textView = originalPriceLabel;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                    float originalPriceLabelRightMargin = getResources().getDimension(R.dimen.original_price_label_right_margin);
                    float originalPriceLabelBottomMargin = getResources().getDimension(R.dimen.original_price_label_bottom_margin);
                    float originalPriceLabelMaxRightMargin = getResources().getDimension(R.dimen.original_price_label_max_right_margin);
                    float originalPriceLabelMaxBottomMargin = getResources().getDimension(R.dimen.original_price_label_max_bottom_margin);
                    float originalPriceLabelTextSize = getResources().getDimension(R.dimen.original_price_label_text_size);
                    float maxOriginalPriceLabelTextSize = getResources().getDimension(R.dimen.original_price_label_max_text_size);

                    originalPriceLabelMaxRightMargin = GlobalParams.screenWidth - originalPriceLabelMaxRightMargin - textView.getWidth();
                    originalPriceLabelMaxBottomMargin = GlobalParams.screenHeight - originalPriceLabelMaxBottomMargin - textView.getHeight();

                    float rightMargin = originalPriceLabelRightMargin + (originalPriceLabelMaxRightMargin - originalPriceLabelRightMargin) * (currentY / maxOffset);
                    float bottomMargin = originalPriceLabelBottomMargin + (originalPriceLabelMaxBottomMargin - originalPriceLabelBottomMargin) * (currentY / maxOffset);
                    lp.rightMargin = (int) rightMargin;
                    lp.bottomMargin = (int) bottomMargin;
                    originalPriceLabelTextSize = originalPriceLabelTextSize - (originalPriceLabelTextSize - maxOriginalPriceLabelTextSize) * currentY / maxOffset;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalPriceLabelTextSize);
                    textView.setLayoutParams(lp);
                    if (currentY < maxOffset) {
                        textView.setVisibility(VISIBLE);
                    } else {
                        textView.setVisibility(GONE);
                    }

                }

                // contract label
                {
                    TextView textView = contractLabel;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                    float contractLabelRightMargin = getResources().getDimension(R.dimen.contract_label_right_margin);
                    float contractLabelBottomMargin = getResources().getDimension(R.dimen.contract_label_bottom_margin);
                    float contractLabelMaxRightMargin = getResources().getDimension(R.dimen.contract_label_max_right_margin);
                    float contractLabelMaxBottomMargin = getResources().getDimension(R.dimen.contract_label_max_bottom_margin);

                    float contractLabelTextSize = getResources().getDimension(R.dimen.contract_label_text_size);
                    float maxContractLabelTextSize = getResources().getDimension(R.dimen.contract_label_max_text_size);

                    contractLabelMaxRightMargin = GlobalParams.screenWidth - contractLabelMaxRightMargin - textView.getWidth();
                    contractLabelMaxBottomMargin = GlobalParams.screenHeight - contractLabelMaxBottomMargin - textView.getHeight();

                    float rightMargin = contractLabelRightMargin + (contractLabelMaxRightMargin - contractLabelRightMargin) * (currentY / maxOffset);
                    float bottomMargin = contractLabelBottomMargin + (contractLabelMaxBottomMargin - contractLabelBottomMargin) * (currentY / maxOffset);
                    lp.rightMargin = (int) rightMargin;
                    lp.bottomMargin = (int) bottomMargin;
                    contractLabelTextSize = contractLabelTextSize - (contractLabelTextSize - maxContractLabelTextSize) * currentY / maxOffset;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contractLabelTextSize);
                    textView.setLayoutParams(lp);
                    if (currentY < maxOffset) {
                        textView.setVisibility(VISIBLE);
                    } else {
                        textView.setVisibility(GONE);
                    }

                }

                // position view
                {
                    TextView textView = positionView;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                    float positionViewRightMargin = getResources().getDimension(R.dimen.position_view_right_margin);
                    float positionViewBottomMargin = getResources().getDimension(R.dimen.position_view_bottom_margin);
                    float positionViewMaxRightMargin = getResources().getDimension(R.dimen.position_view_max_right_margin);
                    float positionViewMaxBottomMargin = getResources().getDimension(R.dimen.position_view_max_bottom_margin);

                    float positionViewTextSize = getResources().getDimension(R.dimen.position_view_text_size);
                    float maxPositionViewTextSize = getResources().getDimension(R.dimen.position_view_max_text_size);

                    positionViewMaxRightMargin = GlobalParams.screenWidth - positionViewMaxRightMargin - textView.getWidth();
                    positionViewMaxBottomMargin = GlobalParams.screenHeight - positionViewMaxBottomMargin - textView.getHeight();

                    float rightMargin = positionViewRightMargin + (positionViewMaxRightMargin - positionViewRightMargin) * (currentY / maxOffset);
                    float bottomMargin = positionViewBottomMargin + (positionViewMaxBottomMargin - positionViewBottomMargin) * (currentY / maxOffset);
                    lp.rightMargin = (int) rightMargin;
                    lp.bottomMargin = (int) bottomMargin;
                    positionViewTextSize = positionViewTextSize - (positionViewTextSize - maxPositionViewTextSize) * currentY / maxOffset;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, positionViewTextSize);
                    textView.setLayoutParams(lp);
                    if (currentY < maxOffset) {
                        textView.setVisibility(VISIBLE);
                    } else {
                        textView.setVisibility(GONE);
                    }

                }

                // city view
                {
                    TextView textView = cityView;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                    float cityViewRightMargin = getResources().getDimension(R.dimen.city_view_right_margin);
                    float cityViewBottomMargin = getResources().getDimension(R.dimen.city_view_bottom_margin);
                    float cityViewMaxRightMargin = getResources().getDimension(R.dimen.city_view_max_right_margin);
                    float cityViewMaxBottomMargin = getResources().getDimension(R.dimen.city_view_max_bottom_margin);

                    float cityViewTextSize = getResources().getDimension(R.dimen.city_view_text_size);
                    float maxCityViewTextSize = getResources().getDimension(R.dimen.city_view_max_text_size);

                    cityViewMaxRightMargin = GlobalParams.screenWidth - cityViewMaxRightMargin - textView.getWidth();
                    cityViewMaxBottomMargin = GlobalParams.screenHeight - cityViewMaxBottomMargin - textView.getHeight();

                    float rightMargin = cityViewRightMargin + (cityViewMaxRightMargin - cityViewRightMargin) * (currentY / maxOffset);
                    float bottomMargin = cityViewBottomMargin + (cityViewMaxBottomMargin - cityViewBottomMargin) * (currentY / maxOffset);
                    lp.rightMargin = (int) rightMargin;
                    lp.bottomMargin = (int) bottomMargin;
                    cityViewTextSize = cityViewTextSize - (cityViewTextSize - maxCityViewTextSize) * currentY / maxOffset;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cityViewTextSize);
                    textView.setLayoutParams(lp);
                    if (currentY < maxOffset) {
                        textView.setVisibility(VISIBLE);
                    } else {
                        textView.setVisibility(GONE);
                    }

                }

                // The direction comes from the start value alone: a run starting at 0 reports UP
                // and any other start reports DOWN, with the current offset on every frame.
                if (scrollListener != null) {
                    if (startF == 0f) {
                        scrollListener.onScroll(currentY, ScrollDirection.UP);
                    } else {
                        scrollListener.onScroll(currentY, ScrollDirection.DOWN);
                    }
                }
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationCancel(final Animator arg0) {
                String logTag = TAG;
                animating = false;
            }

            @Override
            public final void onAnimationEnd(final Animator arg0) {
                String logTag = TAG;
                animating = false;
                // Only a run that ends at the full range makes the list visible; a run back to 0
                // leaves the list's visibility as it was.
                if (endF == GlobalParams.detailScrollRange) {
                    listView.setVisibility(VISIBLE);
                }
            }

            @Override
            public final void onAnimationRepeat(final Animator arg0) {
                String logTag = TAG;
            }

            @Override
            public final void onAnimationStart(final Animator arg0) {
                String logTag = TAG;
                animating = true;
            }
        });
        // The animator and its listeners are built on every call, but the animator is started only
        // when no other run is active; animating turns true in onAnimationStart, which fires
        // during start.
        if (!animating) {
            va.start();
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Returns true for down and up so this view keeps receiving the gesture; every other
        // action goes to the superclass.
        int action = event.getAction();

        boolean result = true;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                touchUpY = (int) event.getY();
                int touchSlop = ViewConfiguration.get(BaseApplication.getInstance()).getScaledTouchSlop();

                // An upward swipe opens the detail when the finger rises by more than the scaled
                // touch slop between down and up. For example, down at y 800 and up at y 700 with
                // a slop of 24 gives 100 > 24. Nothing happens while an animation runs or before a
                // suite has loaded.
                if (touchDownY - touchUpY > touchSlop && !animating) {
                    if (suiteItem != null) {
                        animateScroll(0f, GlobalParams.detailScrollRange);
                    }
                }
                // Clearing both values means a later up with no recorded down starts from 0, gives
                // a negative difference and does not trigger.
                touchDownY = 0;
                touchUpY = 0;
                break;
            default:
                result = super.onTouchEvent(event);
                break;
        }
        return result;
    }

    /**
     * Keeps the list item and asks SuiteManager for its suite; the callback may run after this
     * method returns. A null result is dropped and leaves any earlier suite and views in place,
     * while a non-null result is stored before houseListView reads it.
     */
    public void setData(final HouseListItem houseListItem) {
        this.houseListItem = houseListItem;
        dataLoader.loadSuite(houseListItem,new SuiteItemCallback() {
            @Override
            public final void onResult(final SuiteItem result) {
                if (result != null) {
                    suiteItem = result;
                    houseListView();
                }
            }
        });
    }

    private void houseListView() {
        // A new adapter is built on each load, from the suite and the list item.
        adapter = new HouseDetailAdapter(getContext(), suiteItem, houseListItem);
        listView.setAdapter(adapter);
        // houseInfo is rebuilt from scratch so that fields from an earlier item do not carry over.
        houseInfo = new HouseListItem();
        houseInfo.setId(houseListItem.getId());
        houseInfo.setRoomId(houseListItem.getRoomId());
        houseInfo.setRentType(houseListItem.getRentType());
        HouseItem houseItem = suiteItem.getHouse();
        if (houseItem != null) {
            houseInfo.setCity(houseItem.getCity());
            houseInfo.setPosition(houseItem.getPosition());
            if (houseItem.getImageId() != null) {
                houseInfo.setCover(houseItem.getImageId());
            }
            // Rent type is compared with enum ordinals. A whole-house rent takes the house's name
            // and price; a room rent takes them from the room whose id matches the list item's
            // room id. If several rooms match, the last one wins, and with no match the name and
            // price stay unset.
            if (houseInfo.getRentType() == RentType.BY_HOUSE.ordinal()) {
                houseInfo.setName(houseItem.getName());
                houseInfo.setPrice(houseItem.getPrice());

            } else if (houseInfo.getRentType() == RentType.BY_ROOM.ordinal()) {
                List<RoomItem> roomItemList = suiteItem.getRooms();
                if (!ListUtils.isEmpty(roomItemList)) {
                    for (RoomItem roomItem : roomItemList) {
                        if (roomItem.getId() == houseInfo.getRoomId()) {
                            houseInfo.setName(roomItem.getName());
                            houseInfo.setPrice(roomItem.getPrice());
                        }
                    }
                }
            }
        }
        // hasCover is true when any room has at least one image, while the cover shown below comes
        // only from the first room's first image.
        List<Picture> coverList = new ArrayList<>();
        List<RoomItem> roomItems = suiteItem.getRooms();
        if (!ListUtils.isEmpty(roomItems)) {
            for (RoomItem roomItem : roomItems) {
                if (!ListUtils.isEmpty(roomItem.getImageIds())) {
                    coverList.addAll(roomItem.getImageIds());
                }
            }
        }
        houseInfo.setHasCover(coverList.size() > 0);
        HouseItem houseItemData = suiteItem.getHouse();
        if (houseItemData != null) {
            // The city and the summary from SuiteManager.getSummary are joined with two spaces.
            cityView.setText(houseItemData.getCity() + "  " + SuiteManager.getSummary(suiteItem));
            positionView.setText(houseItemData.getPosition());
        }
        Integer priceContract = SuiteManager.getContractPrice(suiteItem);
        Integer priceOriginal = SuiteManager.getOriginalPrice(suiteItem);
        // With no positive contract price but a positive original price, the original becomes the
        // main price and is cleared so that it is not also shown struck through. So with contract
        // 3000 and original 3500, the main price is 3000 and 3500 appears struck through with its
        // label; with no contract price and original 3500, only 3500 shows, as the main price.
        if ((priceContract == null || priceContract <= 0) && priceOriginal != null && priceOriginal > 0) {
            priceView.setText(TextHelper.formatIntegerSpan(priceOriginal));
            priceOriginal = null;
        }
        // The contract label text is set only here, so it keeps its previous text when there is no
        // positive contract price.
        if (priceContract != null && priceContract > 0) {
            priceView.setText(TextHelper.formatIntegerSpan(priceContract));
            contractLabel.setText("线上签约");
        }
        if (priceOriginal != null && priceOriginal > 0) {
            originalPriceView.setText(TextHelper.formatIntegerSpan(priceOriginal));
            // setFlags replaces all of the paint's flags with strike-through alone, which is why
            // anti-aliasing is set again right after.
            originalPriceView.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.getPaint().setAntiAlias(true);
            originalPriceLabel.setText("原价");
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's natural
        // width, and that width is then fixed on the view.
        priceView.measure(0, 0);
        priceView.setWidth(priceView.getMeasuredWidth());
        priceView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        // When the list reports a change, the card animates back from the full range to 0, unless
        // an animation is already running.
        listView.setOnChangeListner(new OnListChangeListener() {
            @Override
            public void onChange() {
                if (!animating) {
                    animateScroll(GlobalParams.detailScrollRange, 0f);
                }
            }
        });
        List<RoomItem> rooms = suiteItem.getRooms();
        // The placeholder is used when there are no rooms or the first room has no images;
        // otherwise the cover is the first image of the first room.
        if (ListUtils.isEmpty(rooms)) {
            showBlur();
        } else {
            List<Picture> images = rooms.get(0).getImageIds();
            if (ListUtils.isEmpty(images)) {
                showBlur();
            } else {
                String uri = images.get(0).getUrl();
                // Half the screen size in pixels, for example 540x960 on a 1080x1920 screen, is
                // used for the thumbnail request.
                int width = GlobalParams.screenWidth / 2;
                int height = GlobalParams.screenHeight / 2;
                if(TextUtils.isEmpty(uri)){
                    uri = "res:///" + R.drawable.blur_cicon;
                }
                // request a blurred half-size thumbnail unless the url already carries image parameters
                if(!uri.contains("imageView") && !uri.contains("imageMogr")) {
                    uri += "?imageMogr2/thumbnail/" + width + "x" + height + "/blur/10x5";
                }
                coverView.setImageURI(Uri.parse(uri));
            }
        }

    }


    /**
     * Only one listener is kept: a later call replaces it, and null stops the per-frame reports.
     */
    public void setOnScrollListener(final OnDetailScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
