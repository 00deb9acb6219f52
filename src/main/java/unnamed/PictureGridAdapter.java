/*
 * Feeds a picture grid that shows the chosen pictures plus one trailing add cell while fewer than
 * maxCount are present. getCount stores its result in the count field, and getItemViewType reads
 * that field. Therefore getCount must run after any change to pictures and before view types are
 * asked for. getView inflates an add layout or a display layout per type, and display cells prefer
 * a local file path over a remote URL.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.bean.PictureSource;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.List;

public final class PictureGridAdapter extends BaseAdapter {

    private int maxCount;

    private boolean editable;

    /**
     * Cached by getCount and read by getItemViewType. It stays stale until getCount is called
     * again.
     */
    private int count;

    private Context context;

    private List<PictureSource> pictures;

    public PictureGridAdapter(Context context, List<PictureSource> pictures, int maxCount, boolean editable) {
        this.context = context;
        this.pictures = pictures;
        this.maxCount = maxCount;
        this.editable = editable;
    }

    @Override
    public final int getCount() {
        // one extra slot for the add button until the limit is reached
        count = pictures.size() == maxCount ? maxCount : pictures.size() + 1;
        // With maxCount 9, three pictures give a count of 4, with the last slot as the add cell;
        // nine pictures give 9 and no add cell. A list longer than maxCount still gets size + 1.
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // ADD needs both the last slot and room left below the limit. For example, with 3 pictures
        // and a count of 4, position 3 is ADD and positions 0 to 2 are DISPLAY.
        return position == count - 1 && pictures.size() != maxCount ? PictureItemType.ADD.ordinal() : PictureItemType.DISPLAY.ordinal();
    }

    @Override
    public final int getViewTypeCount() {
        return PictureItemType.values().length;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        PictureItemType type = PictureItemType.valueOf(getItemViewType(position));
        switch (type) {
            case ADD:
                if (view == null) {
                    view = View.inflate(context, R.layout.item_picture_add, null);
                }

                IconTextView iv = AppUtils.findView(view, R.id.item_picture_add_itv_add);
                // When the grid is not editable, the add cell keeps its layout background. The
                // branch uses setBackgroundDrawable below API 16, because setBackground exists
                // only from JELLY_BEAN on.
                if (editable) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        iv.setBackgroundDrawable(ViewUtils.getDrawable2(R.drawable.btn_dash_border_grey));
                    } else {
                        iv.setBackground(ViewUtils.getDrawable2(R.drawable.btn_dash_border_grey));
                    }
                }
                break;

            case DISPLAY:
                if (view == null) {
                    view = View.inflate(context, R.layout.item_picture_display, null);
                }

                SimpleDraweeView iv1 = AppUtils.findView(view, R.id.item_photo_iv);
                // The picture is fetched by grid position, which matches the list index because
                // the add cell, when present, is always last.
                if (!ListUtils.isEmpty(pictures)) {
                    PictureSource picture = pictures.get(position);
                    if (picture != null) {
                        String url = picture.getUrl();
                        String path = picture.getPath();
                        // a local file takes precedence over the remote url
                        if (!TextUtils.isEmpty(path)) {
                            iv1.setImageURI(Uri.parse("file://" + path));
                        } else if (!TextUtils.isEmpty(url)) {
                            iv1.setImageURI(Uri.parse(url));
                        }
                    }
                }
                break;
        }
        return view;
    }

}
