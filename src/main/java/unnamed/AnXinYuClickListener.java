/*
 * Opens ApiPaths.ANXINYU_PATH through SchemeRouter.openHtml, titled with a string resource,
 * whenever a row's feature badge is clicked.
 */
package unnamed;

import android.view.View;

final class AnXinYuClickListener implements View.OnClickListener {

    AnXinYuClickListener(InterestListAdapter dao) {
    }

    @Override
    public final void onClick(View v) {
        SchemeRouter.openHtml(ApiPaths.ANXINYU_PATH,
                ViewUtils.getString4(2131099691));
    }

}
