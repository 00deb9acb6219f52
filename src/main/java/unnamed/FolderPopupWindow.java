/*
 * Shows a popup list of image folders and passes a tapped folder to folderSelectListener. The
 * constructor puts an ImageFolderAdapter into the lv_dir list inside the given content view, caps
 * that list's height at 360 dp, and sets up a focusable popup that reacts to touches outside it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.ImageFolder;

import java.util.List;

public final class FolderPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private List<ImageFolder> folders;

    public FolderPopupWindow(View content, int width, int height,
                             Context context, List<ImageFolder> folders, ImageFolder defaultFolder) {
        // The true argument makes the popup focusable.
        super(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 选择文件夹的PopupWindow
        ListView listView = (ListView) content.findViewById(R.id.lv_dir);
        this.folders = folders;
        ImageFolderAdapter adapter = new ImageFolderAdapter(context, this.folders, defaultFolder);
        listView.setAdapter(adapter);
        // Rows are measured and summed, so the list is only as tall as its folders need, up to 360
        // dp converted to pixels.
        ViewUtils.getListViewHeightLimited(listView, ViewUtils.dipToPx(360));
        listView.setOnItemClickListener(this);

        // PopupWindow handles outside touches only when it has a background on many platform
        // versions, so an empty ColorDrawable is set.
        this.setBackgroundDrawable(new ColorDrawable());
        setTouchable(true);

        setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popwin_anim_style);
    }

    public FolderSelectListener folderSelectListener;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes folders directly, so the adapter's rows must follow that list's order;
        // with no listener set, a tap does nothing and this method never dismisses the popup.
        if (folderSelectListener != null) {
            folderSelectListener.onFolderSelected(folders.get(position));
        }
    }
}
