/*
 * Long-click listener that opens every captured item as a scheme URL through SchemeRouter and
 * returns false, so Android treats the long click as not consumed.
 */
package unnamed;

import android.view.View;

import com.quatavik.phone.android.card.view.BasicCardView;

import java.util.List;

public final class BasicCardLongClickListener implements View.OnLongClickListener {
    private final List items;

    private BasicCardLongClickListener(List items) {
        this.items = items;
    }

    public static View.OnLongClickListener create(List items) {
        return new BasicCardLongClickListener(items);
    }

    @Override
    public final boolean onLongClick(View v) {
        // Items must be Strings; an empty list opens nothing.
        for (Object url : this.items) SchemeRouter.openScheme((String) url); return false;
    }
}
