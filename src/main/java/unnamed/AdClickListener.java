/*
 * Opens the adapter's current ad card target through SchemeRouter, reading the card at click time.
 */
package unnamed;

import android.view.View;

final class AdClickListener implements View.OnClickListener {

    private InterestListAdapter owner;

    AdClickListener(InterestListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        SchemeRouter.openScheme(owner.adCard.getTargetUri());
    }

}
