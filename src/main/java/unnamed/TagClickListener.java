/*
 * Opens a house tag's app target URL through the html scheme route, passing the tag's title and
 * URL in a Bundle; HouseListAdapter attaches it for matched tags.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.quatavik.phone.android.bean.HouseTag;

final class TagClickListener implements View.OnClickListener {

    private HouseTag houseTag;

    TagClickListener(HouseListAdapter dao, HouseTag houseTag) {
        this.houseTag = houseTag;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("title", houseTag.getTitle());
        bundle.putString("url", houseTag.getAppTargetUrl());
        SchemeRouter.openScheme("room107://html", bundle);
    }

}
