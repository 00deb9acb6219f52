/*
 * Callback for bitmap work: told when the work starts, then handed the resulting bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback2 {
    void onStart();

    void onResult(Bitmap entry);
}
