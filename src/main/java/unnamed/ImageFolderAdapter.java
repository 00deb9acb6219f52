/*
 * Lists image folders, each with a cover loaded from its first image path, its name, its image
 * count and a select mark. The mark appears only on the folder passed in as selected. The folder
 * list and the selection are both fixed at construction.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.bean.ImageFolder;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.List;

public final class ImageFolderAdapter extends BaseAdapter {
    private Context context;
    private List<ImageFolder> folders;
    /**
     * Compared with ==, so only the same instance is marked, not an equal copy of it.
     */
    private ImageFolder selectedFolder;

    public ImageFolderAdapter(Context context, List<ImageFolder> folders, ImageFolder
            selectedFolder) {
        this.context = context;
        this.folders = folders;
        this.selectedFolder = selectedFolder;
    }

    @Override
    public final int getCount() {
        return folders.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position rather than the folder.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, 2130903220, null);
        }
        SimpleDraweeView ivPic = AppUtils.findView(convertView, R.id.iv_pic);
        TextView tvName = AppUtils.findView(convertView, R.id.tv_name);
        TextView tvCount = AppUtils.findView(convertView, R.id.tv_count);
        IconTextView itemSelect = AppUtils.findView(convertView, R.id.item_select);
        ImageFolder folder = folders.get(position);
        ivPic.setImageURI(Uri.parse("file://" + folder.getFirstImagePath()));
        // The image count is followed by a string resource; for example, 12 paths give "12" and
        // then that suffix.
        tvCount.setText(folder.paths.size() + ViewUtils.getString4(2131100091));
        tvName.setText(folder.getName());
        // Selection is set on every bind, so a recycled row drops a mark it showed before.
        itemSelect.setSelected(selectedFolder == folder);
        return convertView;
    }
}
