/*
 * Callback run each time a picker photo cell is bound.
 */
package unnamed;

import android.widget.ImageView;

import com.quatavik.phone.android.widget.IconTextView;

public interface OnPicBindListener {
    public void onPicBind(int index, IconTextView deletePic, ImageView iv);
}
