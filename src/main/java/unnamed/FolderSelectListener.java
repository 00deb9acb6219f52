/*
 * Callback that FolderPopupWindow hands the tapped ImageFolder.
 */
package unnamed;

import com.quatavik.phone.android.bean.ImageFolder;

public interface FolderSelectListener {
    public void onFolderSelected(ImageFolder imageFolder);
}
