/*
 * Builds rows for houses the user rents. Each row shows the address, house and room name, monthly
 * price, a favicon, a cover image, an optional order price and time, and a check-in to exit date
 * range. getView inflates item_rented_house with the context from ViewUtils when nothing is
 * recycled, looks up the child views, then binds the RentedHouseListItem and its HouseListItem.
 * The row's button clears the item's new-update flag and opens a tenant management page through
 * SchemeRouter with the contract id.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.Picture;
import com.quatavik.phone.android.bean.manage.RentedHouseListItem;
import com.quatavik.phone.android.widget.FancyButton;

import java.util.List;

public final class RentedHouseListAdapter extends BaseAdapter {

    private List<RentedHouseListItem> rentedHouses;

    public RentedHouseListAdapter(List<RentedHouseListItem> rentedHouses) {
        this.rentedHouses = rentedHouses;
    }

    /**
     * Shared by getItem and getView, so both read the same list entry. It throws for an index
     * outside the list.
     */
    public final RentedHouseListItem getRentedHouseListItem(int i) {
        return rentedHouses.get(i);
    }

    @Override
    public final int getCount() {
        return rentedHouses.size();
    }

    @Override
    public final Object getItem(int i) {
        return getRentedHouseListItem(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = LayoutInflater.from(ViewUtils.getContext()).inflate(R.layout.item_rented_house, null);
        }
        TextView addressText = AppUtils.findView(view, R.id.item_rented_house_tv_address);
        TextView houseNameText = AppUtils.findView(view, R.id.item_rented_house_tv_house_name);
        TextView dateRangeText = AppUtils.findView(view, R.id.item_rented_house_tv_date_range);
        TextView statusText = AppUtils.findView(view, R.id.item_rented_house_tv_status);
        SimpleDraweeView coverImage = AppUtils.findView(view, R.id.item_rented_house_iv_cover);
        AppUtils.findView(view, R.id.item_rented_house_iv_shader);
        SimpleDraweeView faviconImage = AppUtils.findView(view, R.id.item_rented_house_iv_favicon);
        ImageView redSpot = AppUtils.findView(view, R.id.item_rented_house_iv_red_spot);
        TextView monthlyPriceText = AppUtils.findView(view, R.id.item_rented_house_tv_monthly_price);
        AppUtils.findView(view, R.id.item_rented_house_tv_cover_desc);
        final FancyButton button = AppUtils.findView(view, R.id.item_rented_house_btn_op);
        final TextView orderPriceText = AppUtils.findView(view, R.id.item_rented_house_tv_order_price);
        final TextView orderTimeText = AppUtils.findView(view, R.id.item_rented_house_tv_order_time);
        final RentedHouseListItem item = getRentedHouseListItem(i);
        HouseListItem houseListItem = item.getHouseListItem();
        // Without a HouseListItem, the row is returned after the view lookups only, so none of its
        // fields are set for this item.
        if (houseListItem == null) {
            return view;
        }
        addressText.setText(item.getAddress());
        // House name and room name are joined by one space. StringBuilder.append writes "null" for
        // a missing part.
        houseNameText.setText(new StringBuilder().append(houseListItem.getHouseName()).append(" ").append(houseListItem.getRoomName()).toString());
        monthlyPriceText.setText(TextHelper.formatIntegerSpan(item.getMonthlyPrice()));
        // getImageUrl gets a default drawable and a square size from the favicon dimension. The
        // resulting URL is also stored as the view's tag.
        String s1 = AppUtils.getImageUrl(houseListItem.getFaviconUrl(), R.drawable.ic_favicon_default, ViewUtils.getDimensionPixelSize2(R.dimen.item_house_list_favicon), ViewUtils.getDimensionPixelSize2(R.dimen.item_house_list_favicon));
        faviconImage.setTag(s1);
        faviconImage.setImageURI(Uri.parse(s1));
        String s2 = "";
        Picture picture = houseListItem.getCover();
        if (picture != null) {
            s2 = picture.getUrl();
        }
        String imgUrl;
        if (houseListItem.isHasCover()) {
            // The cover is requested at the screen width minus the cover margin, by the item
            // height, which is the same height the layout params get below. For example, a screen
            // width of 1080 and a margin of 40 request 1040 pixels wide.
            imgUrl = AppUtils.getImageUrl(s2, 0, GlobalParams.screenWidth - ViewUtils.getDimensionPixelSize2(R.dimen.item_house_list_cover_margin), (int) GlobalParams.getItemHeight());
        } else {
            // Houses without a cover get a fixed res: URI instead of a network URL.
            imgUrl = "res:///2130837672";
        }
        coverImage.setTag(imgUrl);
        coverImage.setImageURI(Uri.parse(imgUrl));
        // The cast requires the cover to sit in a RelativeLayout; otherwise a ClassCastException
        // follows. Its height is forced to the item height so it matches the requested image size.
        android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        layoutParams.height = (int) GlobalParams.getItemHeight();
        coverImage.setLayoutParams(layoutParams);
        // 8 is View.GONE, 0 is View.VISIBLE and 4 is View.INVISIBLE. This method uses these raw
        // constants throughout.
        redSpot.setVisibility(8);
        final Integer orderPrice = item.getOrderPrice();
        // Order price and order time are shown or hidden together.
        if (AppUtils.isNull(orderPrice)) {
            orderPriceText.setVisibility(8);
            orderTimeText.setVisibility(8);
        } else {
            orderPriceText.setVisibility(0);
            orderTimeText.setVisibility(0);
            orderPriceText.setText(TextHelper.formatMoneySpan(orderPrice));
            // The order time arrives as yyyyMMddHHmmss and is shown as yyyy/MM/dd, dropping the
            // time of day. It is then placed in the rented_house_item_order_time format string.
            String orderTime = AppUtils.convertDateFormat(item.getOrderTime(), "yyyyMMddHHmmss", "yyyy/MM/dd");
            orderTimeText.setText(String.format(ViewUtils.getString4(R.string.rented_house_item_order_time), new Object[] {
                orderTime
            }));
        }
        if (item.isNewUpdate()) {
            button.setSpotVisibility(0);
        } else {
            button.setSpotVisibility(4);
        }
        // The listener captures button, item and orderPrice as finals, and each bind sets a new
        // one. This way a recycled row's button always acts on the item currently bound.
        button.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view1) {
                // A visible spot is hidden and the item's flag is cleared in the same step, so the
                // change holds when the row is bound again.
                if (button.getSpotVisibility() == 0) {
                    button.setSpotVisibility(4);
                    item.setNewUpdate(false);
                }
                Bundle bundle = new Bundle();
                bundle.putLong("contractId", item.getContractId());
                // without an order the info page opens, otherwise the expense page
                if (AppUtils.isNull(orderPrice)) {
                    SchemeRouter.openScheme("room107://houseTenantManage#info", bundle);
                } else {
                    SchemeRouter.openScheme("room107://houseTenantManage#expense", bundle);
                }
            }

        });
        String checkinTime = item.getCheckinTime();
        String exitTime = item.getExitTime();
        // The status text is always hidden and the date range cleared first, so a recycled row
        // shows no old range when either date is missing.
        statusText.setVisibility(4);
        dateRangeText.setText("");
        // Both dates must be non-empty. They arrive as yyyyMMdd and are joined as
        // yyyy/MM/dd-yyyy/MM/dd.
        if (!TextUtils.isEmpty(checkinTime) && !TextUtils.isEmpty(exitTime)) {
            dateRangeText.setText(new StringBuilder().append(AppUtils.convertDateFormat(checkinTime, "yyyyMMdd", "yyyy/MM/dd"))
                    .append("-").append(AppUtils.convertDateFormat(exitTime, "yyyyMMdd", "yyyy/MM/dd")).toString());
        }
        return view;
    }
}
