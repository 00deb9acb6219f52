/*
 * Callback that receives the view clicked on a page.
 */
package unnamed;

import android.view.View;

public interface PageClickListener {
    public void onPageClick(View view);
}
