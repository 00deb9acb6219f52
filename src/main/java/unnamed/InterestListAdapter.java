/*
 * Binds interest list items into ListView rows and appends one ad row after them. Each data row
 * shows location, name, update time, price, favicon, cover, one feature badge and the gender
 * requirement. It also has an action button driven by the item's button type, plus report, cancel
 * and interest icons, each with its own listener class. The ad row is filled from adCard, which
 * setAdCard replaces before asking the list to rebind and which AdClickListener reads when tapped.
 * Two view types keep data rows and the ad row in separate recycle pools.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.bean.GenderType;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.HouseType;
import com.quatavik.phone.android.bean.ImageAdCard;
import com.quatavik.phone.android.bean.InterestListItemV2;
import com.quatavik.phone.android.bean.Picture;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.List;

public final class InterestListAdapter extends BaseAdapter {

    private List<InterestListItemV2> items;

    /**
     * Package-visible so AdClickListener can read it at click time. It is null until setAdCard
     * runs, and while it is null the ad row is left unbound.
     */
    ImageAdCard adCard;

    public InterestListAdapter(List<InterestListItemV2> items) {
        this.items = items;
    }

    public final InterestListItemV2 getInterestItem(int position) {
        return items.get(position);
    }

    public final void setAdCard(ImageAdCard adCard) {
        this.adCard = adCard;
        // Triggers a rebind so the ad row picks up the new card.
        super.notifyDataSetChanged();
    }

    // one extra row at the end for the ad card
    @Override
    public final int getCount() {
        // With 3 items this returns 4. An empty list still yields 1, the ad row alone.
        return items.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return getInterestItem(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the last position, getCount() - 1, is the ad row. With 3 items, positions 0 to 2
        // are ITEM and 3 is AD.
        if (position < getCount() - 1) {
            return ItemViewType2.ITEM.ordinal();
        } else {
            return ItemViewType2.AD.ordinal();
        }
    }

    @Override
    public final int getViewTypeCount() {
        // Reporting both types lets the ListView pass getView a convertView of the matching type,
        // which the switch below relies on.
        return ItemViewType2.values().length;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // ItemViewType2.valueOf maps out-of-range numbers to ITEM, but getItemViewType only ever
        // yields the two ordinals.
        ItemViewType2 viewType = ItemViewType2.valueOf(getItemViewType(position));
        View v = convertView;
        switch (viewType) {
            case ITEM:
                if (v == null) {
                    // Inflated only when nothing was recycled. A recycled view here is a data row
                    // because the two types use separate pools.
                    v = LayoutInflater.from(ViewUtils.getContext()).inflate(2130903241, null);
                }
                TextView head = AppUtils.findView(v, R.id.item_house_list_head);
                TextView name = AppUtils.findView(v, R.id.item_house_list_name);
                TextView updateTime = AppUtils.findView(v, R.id.item_house_list_update_time);
                TextView updateIcon = AppUtils.findView(v, R.id.item_house_list_update_icon);
                SimpleDraweeView cover = AppUtils.findView(v, R.id.item_house_list_cover);
                FrameLayout houseFeature = AppUtils.findView(v, R.id.item_house_list_house_feature);
                SimpleDraweeView fav = AppUtils.findView(v, R.id.item_house_list_favicon);
                ImageView featureIcon = AppUtils.findView(v, R.id.item_house_list_feature);
                TextView price = AppUtils.findView(v, R.id.item_house_list_price);
                TextView gender = AppUtils.findView(v, R.id.item_house_list_gender);
                FancyButton actionBtn = AppUtils.findView(v, R.id.item_house_list_action_button);
                IconTextView report = AppUtils.findView(v, R.id.item_house_list_report);
                IconTextView cancelBtn = AppUtils.findView(v, R.id.item_house_list_cancel);
                ImageView interest = AppUtils.findView(v, R.id.item_house_list_interest);
                // The position here is below items.size(), because the ad row takes the last
                // position.
                final InterestListItemV2 interestItem = getInterestItem(position);
                final HouseListItem item = interestItem.getHouseListItem();
                // A null house item leaves the view unbound.
                if (item != null) {
                    head.setText(item.getCity() + " " + item.getPosition());
                    name.setText(item.getHouseName() + " " + item.getRoomName());
                    Long time = item.getModifiedTime();
                    // Both branches set visibility, so a recycled row does not keep the previous
                    // item's state.
                    if (time != null) {
                        updateIcon.setVisibility(View.VISIBLE);
                        updateTime.setVisibility(View.VISIBLE);
                        updateTime.setText(AppUtils.formatTime(time) + "");
                    } else {
                        updateIcon.setVisibility(View.INVISIBLE);
                        updateTime.setVisibility(View.INVISIBLE);
                    }
                    price.setText(TextHelper.formatIntegerSpan(item.getPrice()));

                    String fav_uri = AppUtils.buildImageUri(item.getFaviconUrl(), 2130837542, ViewUtils.getDimensionPixelSize2(2131296312), ViewUtils.getDimensionPixelSize2(2131296312));
                    fav.setTag(fav_uri);
                    fav.setImageURI(Uri.parse(fav_uri));

                    // The favicon and cover work as in HouseListAdapter. The favicon is square.
                    // The cover is sized to screen width minus a dimension resource and to the
                    // shared item height, or a bundled resource is used when isHasCover is false.
                    String cover_uri = "";
                    Picture pic = item.getCover();
                    if (pic != null) {
                        cover_uri = pic.getUrl();
                    }
                    if (item.isHasCover()) {
                        cover_uri = AppUtils.buildImageUri(cover_uri, 0, GlobalParams.screenWidth - ViewUtils.getDimensionPixelSize2(2131296319), (int) GlobalParams.getItemHeight());
                    } else {
                        cover_uri = "res:///2130837672";
                    }
                    cover.setTag(cover_uri);
                    cover.setImageURI(Uri.parse(cover_uri));
                    // Forcing the layout height gives every cover the same height.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cover.getLayoutParams();
                    lp.height = (int) GlobalParams.getItemHeight();
                    cover.setLayoutParams(lp);

                    // At most one badge shows. The AN_XIN_YU house type wins over a contract
                    // enable status of 0. Anything else hides the badge and disables its frame.
                    if (item.getHouseType() == HouseType.AN_XIN_YU.ordinal()) {
                        featureIcon.setImageResource(2130837566);
                        featureIcon.setVisibility(View.VISIBLE);
                        houseFeature.setEnabled(true);
                        houseFeature.setOnClickListener(new AnXinYuClickListener(this));
                    } else if (item.getContractEnableStatus() == 0) {
                        featureIcon.setImageResource(2130837598);
                        featureIcon.setVisibility(View.VISIBLE);
                        houseFeature.setEnabled(true);
                        houseFeature.setOnClickListener(new ContractStatusClickListener(this));
                    } else {
                        featureIcon.setVisibility(View.GONE);
                        houseFeature.setEnabled(false);
                    }
                    // Only by-room rentals with a specific required gender show text. Otherwise
                    // the field is cleared so a reused row does not keep old text.
                    Integer genderNumber = item.getRequiredGender();
                    if (genderNumber != null && item.getRentType() == RentType.BY_ROOM.ordinal()
                            && genderNumber != GenderType.All.ordinal()
                            && genderNumber != GenderType.MALE_AND_FEMALE.ordinal()) {
                        gender.setText(GenderType.valueOf(genderNumber).getDesc());
                    } else {
                        gender.setText("");
                    }

                    // The ButtonType found from the item's button type number sets the button's
                    // enabled state, background colour and label.
                    InterestListItemV2.ButtonType buttonType =
                            InterestListItemV2.ButtonType.valueOf(interestItem.getButtonType());
                    actionBtn.setEnabled(buttonType.isEnable());
                    actionBtn.setBackgroundColor(
                            ViewUtils.getColor2(buttonType.getBackgroundColor()));
                    actionBtn.setText(buttonType.getDes());
                    // The spot follows isNewUpdate. ContractButtonListener hides it and clears the
                    // flag when the button is pressed.
                    if (interestItem.isNewUpdate()) {
                        actionBtn.setSpotVisibility(View.VISIBLE);
                    } else {
                        actionBtn.setSpotVisibility(View.INVISIBLE);
                    }
                    // The listener receives the button itself, so it can hide the spot without a
                    // full rebind.
                    actionBtn.setOnClickListener(
                            new ContractButtonListener(this, actionBtn, interestItem, item));

                    ViewUtils.setIconText(report, "e65d");
                    report.setTextColor(ViewUtils.getColor2(2131230778));
                    // The report, cancel and interest listeners are rebuilt on every bind with
                    // this row's item, so recycled rows act on the house they now show.
                    report.setOnClickListener(new ReportClickListener(this, item));

                    ViewUtils.setIconText(cancelBtn, "e65e");
                    cancelBtn.setTextColor(ViewUtils.getColor2(2131230773));
                    cancelBtn.setOnClickListener(new CancelInterestListener(this, item));

                    interest.setVisibility(View.VISIBLE);
                    interest.setSelected(item.isInterest());
                    interest.setOnClickListener(new InterestToggleListener(this, item));
                }
                break;
            case AD:
                v = bindAdView(v);
                break;
            default:
                v = bindAdView(v);
        }
        return v;
    }

    /**
     * Inflates the ad layout when nothing was recycled. It binds the image only when a card with a
     * non-empty image URL is set, and returns the view either way.
     */
    private View bindAdView(View v) {
        if (v == null) {
            v = LayoutInflater.from(ViewUtils.getContext()).inflate(2130903212, null);
        }
        if (adCard != null && !TextUtils.isEmpty(adCard.getUrl())) {
            SimpleDraweeView icon = AppUtils.findView(v, R.id.item_interest_ad_img);
            icon.setImageURI(Uri.parse(adCard.getUrl()));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) icon.getLayoutParams();
            // The image spans the screen width minus a dimension resource. Its height comes from
            // AppUtils.calculateScaledHeight, using the card's width and height and that display
            // width.
            lp.width = GlobalParams.screenWidth - ViewUtils.getDimensionPixelSize2(2131296319);
            lp.height = (int) AppUtils.calculateScaledHeight(adCard.getWidth(), adCard.getHeight(), lp.width);
            icon.setLayoutParams(lp);
            // When the card has no target URI, no click listener is set here.
            if (!TextUtils.isEmpty(adCard.getTargetUri())) {
                icon.setOnClickListener(new AdClickListener(this));
            }
        }
        return v;
    }

}
