/*
 * Pages through a landlord's houses as cards and always adds one extra last page that starts the
 * add-house flow. instantiateItem picks the layout by position: the last position gets the add
 * card, and each earlier one is filled from the item at the same index with cover, price, rent
 * details, location, title and an update badge. Tapping a house card opens the manage-detail route
 * with its house and room ids. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged
 * rebuilds all pages from the current list.
 */
package com.quatavik.phone.android.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.GenderType;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.bean.manage.LandlordHouseListItemV2;

import java.util.List;

import unnamed.AccessLevel;
import unnamed.ApiPaths;
import unnamed.AppUtils;
import unnamed.GlobalParams;
import unnamed.SchemeRouter;
import unnamed.TextHelper;
import unnamed.ViewUtils;

public class LandlordHousePagerAdapter extends PagerAdapter {

    private List<LandlordHouseListItemV2> items;

    public LandlordHousePagerAdapter(List<LandlordHouseListItemV2> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // One page per item plus the add page; a null list still yields the single add page, e.g.
        // 3 items give 4 pages with the add card at position 3.
        return items != null ? items.size() + 1 : 1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView;
        // The last position is reserved for the add card, so items are read only for positions
        // below items.size().
        if (position == getCount() - 1) {
            itemView = View.inflate(ViewUtils.getContext(), R.layout.inflate_landlord_manage_item5, null);
            TextView tvAdd = (TextView) itemView.findViewById(R.id.tv_add);
            ViewUtils.setIconText(tvAdd, "e62f");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the add-house web page with login access required.
                    SchemeRouter.openHtml(ApiPaths.ADD_HOUSE_PATH, "发房步骤", AccessLevel.LOGIN);
                }
            });
        } else {
            itemView = View.inflate(ViewUtils.getContext(), R.layout.inflate_landlord_manage_item4, null);
            LandlordHouseListItemV2 item = items.get(position);
            // A null item or missing house data leaves the inflated card blank and without a click
            // handler, yet it is still added to the pager.
            if (item != null && item.getHouseListItem() != null) {
                final HouseListItem houseListItem = item.getHouseListItem();
                SimpleDraweeView ivPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);

                FrameLayout.LayoutParams lpIvPic = (FrameLayout.LayoutParams) ivPic.getLayoutParams();
                // Picture height is set from screen width through scaleByRatio before loading,
                // overriding the layout's own value.
                lpIvPic.height = (int) AppUtils.scaleByRatio(300, 200, GlobalParams.screenWidth);
                ivPic.setLayoutParams(lpIvPic);

                // Falls back to the default drawable, addressed by a res URI, when there is no
                // cover flag, cover object or cover URL.
                if (houseListItem.isHasCover() && houseListItem.getCover() != null
                        && !TextUtils.isEmpty(houseListItem.getCover().getUrl())) {
                    ivPic.setImageURI(Uri.parse(houseListItem.getCover().getUrl()));
                } else {
                    ivPic.setImageURI(Uri.parse("res:///" + R.drawable.default_image));
                }

                TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                tvPrice.setText(TextHelper.formatIntegerSpan(houseListItem.getPrice()));
                StringBuffer sb = new StringBuffer();
                TextView tvMore = (TextView) itemView.findViewById(R.id.tv_more);
                // rentType is an int compared with enum ordinals, so it depends on RentType's
                // declaration order; any other rent type leaves this line empty.
                if (houseListItem.getRentType() == RentType.BY_HOUSE.ordinal()) {
                    sb.append(ViewUtils.getString4(R.string.label_whole_rent));
                } else if (houseListItem.getRentType() == RentType.BY_ROOM.ordinal()) {
                    sb.append(houseListItem.getRoomName());
                    Integer requiredGender = houseListItem.getRequiredGender();
                    // Gender text is added only for values 1 and 2, as a space and that gender's
                    // description after the room name; other values add nothing.
                    if (requiredGender != null
                            && (requiredGender.intValue() == 1
                            || requiredGender.intValue() == 2)) {
                        GenderType genderType = GenderType.valueOf(requiredGender.intValue());
                        sb.append(" ").append(genderType.getDesc());
                    }
                }
                tvMore.setText(sb.toString());

                TextView tvNew = (TextView) itemView.findViewById(R.id.tv_new);
                if (item.isNewUpdate()) {
                    tvNew.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space in the layout.
                    tvNew.setVisibility(View.INVISIBLE);
                }

                TextView tvPos = (TextView) itemView.findViewById(R.id.tv_pos);
                tvPos.setText(houseListItem.getCity() + " " + houseListItem.getPosition());

                TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                // Title is the house name, two spaces, the area span, then the floor part only
                // when a floor is set, e.g. floor 5 appends two spaces and "5层".
                String houseName = houseListItem.getHouseName() + "  ";
                SpannableString areaStr = TextHelper.formatCountSpan(houseListItem.getArea());
                Integer floor = houseListItem.getFloor();
                String floorStr = "";
                if (floor != null) {
                    floorStr = "  " + floor + "层";
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(houseName).append(areaStr).append(floorStr);
                tvTitle.setText(builder);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle args = new Bundle();
                        Long houseId = houseListItem.getId();
                        Long roomId = houseListItem.getRoomId();
                        // Ids are put only when present and nonzero, so the detail route sees
                        // missing keys rather than 0 for absent ids.
                        if (houseId != null && houseId != 0) {
                            args.putLong("houseId", houseId);
                        }
                        if (roomId != null && roomId != 0) {
                            args.putLong("roomId", roomId);
                        }
                        SchemeRouter.openScheme("room107://managedetail", args);
                    }
                });
            }
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
