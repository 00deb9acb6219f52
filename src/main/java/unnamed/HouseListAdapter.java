/*
 * Binds house list items into ListView rows, filling location, name, update time, distance, price,
 * view count, favicon, cover, feature tag, gender requirement, interest state and source styling.
 * Tags are loaded from HouseTagDao once, when the adapter is built. getView matches each item's
 * first tag id against that list. Each bind creates fresh click listeners that capture the current
 * item or tag, so a recycled row acts on what it now shows. Optional fields have both a show
 * branch and a hide branch because convertView may still hold the previous row's state.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quatavik.phone.android.bean.GenderType;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.HouseTag;
import com.quatavik.phone.android.bean.Picture;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.Collection;
import java.util.List;

public final class HouseListAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so getCount and getItemAt always read its current contents.
     */
    private List<HouseListItem> items;
    private List<HouseTag> houseTags;

    public HouseListAdapter(List<HouseListItem> items) {
        this.items = items;
        // Loaded once here, then scanned linearly in getView for every row that carries tags.
        this.houseTags = new HouseTagDao().getAll();
    }

    /**
     * Returns null for a position at or past the end instead of throwing. A negative position
     * still reaches List.get and throws.
     */
    public final HouseListItem getItemAt(int position) {
        if (items.size() > position) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // May be null. In that case the views below are looked up but left unbound.
        HouseListItem item = getItemAt(position);
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(ViewUtils.getContext()).inflate(2130903240, null);
        }
        TextView head = AppUtils.findView(v, R.id.item_house_list_head);
        TextView name = AppUtils.findView(v, R.id.item_house_list_name);
        TextView updateTime = AppUtils.findView(v, R.id.item_house_list_update_time);
        IconTextView updateIcon = AppUtils.findView(v, R.id.item_house_list_update_icon);
        TextView poi = AppUtils.findView(v, R.id.item_house_list_poi);
        IconTextView poiIcon = AppUtils.findView(v, R.id.item_house_list_poi_icon);
        SimpleDraweeView cover = AppUtils.findView(v, R.id.item_house_list_cover);
        FrameLayout houseFeature = AppUtils.findView(v, R.id.item_house_list_house_feature);
        SimpleDraweeView fav = AppUtils.findView(v, R.id.item_house_list_favicon);
        ImageView featureIcon = AppUtils.findView(v, R.id.item_house_list_feature);
        TextView price = AppUtils.findView(v, R.id.item_house_list_price);
        TextView reserve = AppUtils.findView(v, R.id.item_house_list_reserve);
        TextView gender = AppUtils.findView(v, R.id.item_house_list_gender);
        ImageView interest = AppUtils.findView(v, R.id.item_house_list_interest);
        ImageView sourceIcon = AppUtils.findView(v, R.id.item_house_list_source_icon);
        // Binding also needs the head view to be present. When either check fails, the row is
        // returned as it was inflated or recycled.
        if (item != null && head != null) {
            head.setText(item.getCity() + " " + item.getPosition());
            name.setText(item.getHouseName() + " " + item.getRoomName());
            Long time = item.getModifiedTime();
            // A null modified time hides both the icon and the text. INVISIBLE keeps their space,
            // so the rest of the row does not shift.
            if (time != null) {
                updateIcon.setVisibility(View.VISIBLE);
                ViewUtils.setIconText(updateIcon, "e63e");
                updateTime.setVisibility(View.VISIBLE);
                updateTime.setText(AppUtils.formatTime(time) + "");
            } else {
                updateIcon.setVisibility(View.INVISIBLE);
                updateTime.setVisibility(View.INVISIBLE);
            }
            Long distance = item.getDistance();
            // Null and zero both hide the distance. The null test must come first because
            // comparing the Long with 0 unboxes it.
            if (distance != null && distance != 0) {
                poiIcon.setVisibility(View.VISIBLE);
                ViewUtils.setIconText(poiIcon, "e60e");
                poi.setVisibility(View.VISIBLE);
                // Below 1000 the value is shown as is with an m suffix. From 1000 up it is cut,
                // not rounded, to one decimal place in km. For example, 1234 gives 12.34, floored
                // to 12, divided by 10, so 1.2km; 1999 gives 1.9km.
                poi.setText(distance < 1000 ? distance + "m" : Math.floor(distance / 100.0) / 10 + "km");
            } else {
                poiIcon.setVisibility(View.INVISIBLE);
                poi.setVisibility(View.INVISIBLE);
            }
            price.setText(TextHelper.formatIntegerSpan(item.getPrice()));
            Integer reserveCount = item.getViewCount();
            // A null count hides the field. A count of zero is still shown with the fixed suffix.
            if (reserveCount != null) {
                reserve.setVisibility(View.VISIBLE);
                reserve.setText(reserveCount + "人想租");
            } else {
                reserve.setVisibility(View.INVISIBLE);
            }
            // The favicon is requested square, with the same dimension resource used for width and
            // height. Its URI is also stored as the view tag.
            String fav_uri = AppUtils.buildImageUri(item.getFaviconUrl(), 2130837542, ViewUtils.getDimensionPixelSize2(2131296312), ViewUtils.getDimensionPixelSize2(2131296312));
            fav.setTag(fav_uri);
            fav.setImageURI(Uri.parse(fav_uri));

            String cover_uri = "";
            Picture pic = item.getCover();
            if (pic != null) {
                cover_uri = pic.getUrl();
            }
            // isHasCover, not whether a Picture exists, picks the branch. When it is false, a
            // bundled resource URI is used even if a cover URL is present.
            if (item.isHasCover()) {
                cover_uri = AppUtils.buildImageUri(cover_uri, 0, GlobalParams.screenWidth - ViewUtils.getDimensionPixelSize2(2131296319), (int) GlobalParams.getItemHeight());
            } else {
                cover_uri = "res:///2130837672";
            }
            cover.setTag(cover_uri);
            cover.setImageURI(Uri.parse(cover_uri));
            // The layout height is forced to the same item height used in the image request, so
            // every cover takes the same space.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cover.getLayoutParams();
            lp.height = (int) GlobalParams.getItemHeight();
            cover.setLayoutParams(lp);

            List<Integer> tagIds = item.getTagIds();
            if (!ListUtils.isEmpty((Collection<?>) tagIds)) {
                Integer tagId = tagIds.get(0); // may have multiple tags
                // The badge is hidden and disabled first, so a tag id with no matching HouseTag
                // leaves it off. The loop turns it on for the first match and then stops.
                featureIcon.setVisibility(View.GONE);
                houseFeature.setEnabled(false);
                for (HouseTag houseTag : houseTags) {
                    if (houseTag.getId() == tagId) {
                        ImageLoader.getInstance().displayImage(houseTag.getImageUrl(), featureIcon);
                        featureIcon.setVisibility(View.VISIBLE);
                        houseFeature.setEnabled(true);
                        // A new listener on each bind ties the click to this tag, not to the one
                        // the recycled view showed before.
                        houseFeature.setOnClickListener(new TagClickListener(this, houseTag));
                        break;
                    }
                }
            } else {
                featureIcon.setVisibility(View.GONE);
                houseFeature.setEnabled(false);
            }
            // Gender text appears only for by-room rentals with a specific required gender. Null,
            // All and MALE_AND_FEMALE all clear the text, so a recycled row does not keep old
            // text.
            Integer genderNumber = item.getRequiredGender();
            if (genderNumber != null && item.getRentType() == RentType.BY_ROOM.ordinal()
                    && genderNumber != GenderType.All.ordinal()
                    && genderNumber != GenderType.MALE_AND_FEMALE.ordinal()) {
                gender.setText(GenderType.valueOf(genderNumber).getDesc());
            } else {
                gender.setText("");
            }
            interest.setVisibility(View.VISIBLE);
            interest.setSelected(item.isInterest());
            // A fresh listener on each bind makes the click act on this row's item.
            interest.setOnClickListener(new InterestClickListener(this, item));

            // Source type 10 shows the source icon and the alternate colour set. Any other value
            // restores the default colours, which a recycled row may need.
            if (10 == item.getSourceType()) {
                sourceIcon.setVisibility(View.VISIBLE);
                head.setTextColor(ViewUtils.getColor2(2131230770));
                name.setTextColor(ViewUtils.getColor2(2131230769));
                gender.setTextColor(ViewUtils.getColor2(2131230769));
            } else {
                sourceIcon.setVisibility(View.INVISIBLE);
                head.setTextColor(ViewUtils.getColor2(2131230772));
                name.setTextColor(ViewUtils.getColor2(2131230771));
                gender.setTextColor(ViewUtils.getColor2(2131230771));
            }
        }
        return v;
    }
}
