/*
 * Renders house tags as FancyButton rows, one per id in the given list, and styles each row from
 * the matching tag in the set loaded by HouseTagDao. For a found tag, the button text is its
 * title, and when the tag has a color the text and border take that hex color. A missing tag
 * clears the text and opens a scheme through SchemeRouter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.HouseTag;
import com.quatavik.phone.android.widget.FancyButton;

import java.util.List;

public final class HouseTagButtonAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> tagIds; // 房源信息标签
    private List<HouseTag> tags; // 所有的房源标签

    public HouseTagButtonAdapter(Context context, List<Integer> tags) {
        this.context = context;
        this.tagIds = tags;
        this.tags = new HouseTagDao().getAll();
    }

    @Override
    public int getCount() {
        // A null id list counts as zero rows, so getView is never asked to read it.
        return (tagIds == null) ? 0 : tagIds.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        Integer houseId = tagIds.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, 2130903269, null);
        }
        FancyButton btnTag = (FancyButton) AppUtils.getView(convertView, R.id.btn_tag);
        // The red spot is hidden on every bind, including on recycled rows.
        btnTag.setSpotVisibility(View.INVISIBLE);
        // With an empty tag set, the button's text and colors are not set here.
        if (!ListUtils.isEmpty(tags)) {
            HouseTag houseTag = null;
            // The loop keeps scanning after a match, so with duplicate ids the last matching tag
            // wins; a null id matches a tag whose id is null.
            for (HouseTag tag : tags)
                if (houseId != null ? houseId.equals(tag.getId()) : tag.getId() == null)
                    houseTag = tag;
            if (houseTag != null) {
                String color = houseTag.getColor();
                if (!TextUtils.isEmpty(color)) {
                    // The color string gets a leading '#' before parsing, so "ff0000" becomes
                    // "#ff0000"; Color.parseColor throws IllegalArgumentException on a string it
                    // cannot parse.
                    btnTag.setTextColor(Color.parseColor("#" + color));
                    btnTag.setBorderColor(Color.parseColor("#" + color));
                }
                btnTag.setText(houseTag.getTitle());
            } else { // 本地的HouseTag列表中找不到对应的标签时清空按钮文字，并同步配置
                btnTag.setText("");
                // Because this runs from getView, it fires on each bind of a row whose tag is
                // missing.
                SchemeRouter.openScheme("room107://properties");
            }
        }
        return convertView;
    }
}
