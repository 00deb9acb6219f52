/*
 * Shows house tags, one row per id in the given list; each row gets an image and text from the
 * full tag set read through HouseTagDao. findTag maps a position's id to a tag by a linear scan,
 * and getView fills the row only when a tag is found. When SwitchHostActivity.multiTagEnabled is
 * set, the constructor appends repeated ids 66 and 67 to the caller's list. It also adds matching
 * tags with a short text and a very long text, both reusing the first loaded tag's image.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.superuser.SwitchHostActivity;
import com.quatavik.phone.android.bean.HouseTag;

import java.util.List;

public final class HouseTagAdapter extends BaseAdapter {
    private List<Integer> tagIds; // 需要绘制的HouseTag的Id
    private List<HouseTag> tags; // 所有的HouseTag集合

    public HouseTagAdapter(List<Integer> list) {
        this.tagIds = list;
        this.tags = new HouseTagDao().getAll();
        // The appended ids change the list passed in, and tags.get(0) requires the DAO to have
        // returned at least one tag.
        if (SwitchHostActivity.multiTagEnabled) {
            this.tagIds.add(66);
            this.tagIds.add(66);
            this.tagIds.add(66);
            this.tagIds.add(66);
            this.tagIds.add(67);
            this.tagIds.add(67);
            this.tagIds.add(67);
            this.tagIds.add(67);
            this.tagIds.add(66);
            this.tagIds.add(66);
            this.tagIds.add(66);
            this.tagIds.add(66);
            String imageUrl = tags.get(0).getImageUrl();
            this.tags.add(new HouseTag(66, imageUrl, "很短"));
            this.tags.add(new HouseTag(67, imageUrl, "很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长很长"));
        }
    }

    /**
     * 根据该位置上的Id从HouseTag集合中找到对应的HouseTag，找不到时返回null
     */
    private HouseTag findTag(int position) {
        Integer lastHouseTagId = tagIds.get(position);
         // A null id is treated as 0, so it matches only a tag whose id is 0.
         if (lastHouseTagId == null) {
            lastHouseTagId = 0;
        }
        for (HouseTag eachTag : tags) {
            // The scan returns the first match, so duplicate ids resolve to the earliest tag; a
            // DAO tag with id 66 or 67 would therefore win over the tags added in the constructor.
            if (lastHouseTagId.equals(eachTag.getId())) return eachTag;
        }
        return null;
    }

    @Override
    public int getCount() {
        return this.tagIds.size();
    }

    @Override
    public Object getItem(int position) {
        return findTag(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is given.
        if (convertView == null) {
            convertView = View.inflate(ViewUtils.getContext(), 2130903245, null);
        }
        HouseTag eachTag = findTag(position);
        // When no tag matches, the row is returned without setting its image or text.
        if (eachTag != null) {
            SimpleDraweeView imgTags = (SimpleDraweeView) AppUtils.getView(convertView, R.id.tag_sdv);
            TextView txtTagName = (TextView) AppUtils.getView(convertView, R.id.tag_txt);
            imgTags.setImageURI(Uri.parse(eachTag.getImageUrl()));
            txtTagName.setText(String.valueOf(eachTag.getContent()));
        }
        return convertView;
    }

}
