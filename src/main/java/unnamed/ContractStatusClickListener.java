/*
 * Opens ApiPaths.EXPLANATION_CONTRACT_PATH through SchemeRouter.openHtml, titled with a string
 * resource, when a contract badge is clicked.
 */
package unnamed;

import android.view.View;

final class ContractStatusClickListener implements View.OnClickListener {

    ContractStatusClickListener(InterestListAdapter dao) {
    }

    @Override
    public final void onClick(View v) {
        SchemeRouter.openHtml(ApiPaths.EXPLANATION_CONTRACT_PATH,
                ViewUtils.getString4(2131100217));
    }

}
