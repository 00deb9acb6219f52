/*
 * Callback run when a picker photo cell is tapped.
 */
package unnamed;

import android.widget.ImageView;

import com.quatavik.phone.android.widget.IconTextView;

public interface OnPicSelectListener {
    public void onPicSelected(int index, IconTextView deletePic, ImageView iv);
}
