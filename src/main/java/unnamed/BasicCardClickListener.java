/*
 * Click listener for a BasicCardView: it clears the view's red dot, then opens each captured item
 * as a scheme URL through SchemeRouter, in list order.
 */
package unnamed;

import android.view.View;

import com.quatavik.phone.android.card.view.BasicCardView;

import java.util.List;

public final class BasicCardClickListener implements View.OnClickListener {
    private final List items;
    private final BasicCardView view;

    private BasicCardClickListener(BasicCardView view, List items) {
        this.view = view;
        this.items = items;
    }

    public static View.OnClickListener create(BasicCardView view, List items) {
        return new BasicCardClickListener(view, items);
    }

    @Override
    public final void onClick(View v) {
        // Each item is cast to String, so a list holding any other type throws ClassCastException
        // on click.
        this.view.cleanReddie(); for (Object url : this.items) SchemeRouter.openScheme((String) url);
    }
}
