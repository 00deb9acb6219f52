package unnamed;

import android.view.View;

import com.quatavik.phone.android.card.adapter.PortalTwoAdapter;
import com.quatavik.phone.android.widget.RedSpotTextView;

import java.util.List;

/**
 * Click listener that keeps the item list and red-spot view and hands both, with the clicked view,
 * to PortalTwoAdapter.openTargetUrls.
 */
public final class PortalTwoClickListener implements View.OnClickListener {
    private final List items;
    private final RedSpotTextView view;

    private PortalTwoClickListener(List items, RedSpotTextView view) {
        this.items = items;
        this.view = view;
    }

    public static View.OnClickListener create(List items, RedSpotTextView view) {
        return new PortalTwoClickListener(items, view);
    }

    @Override
    public final void onClick(View v) {
        PortalTwoAdapter.openTargetUrls(this.items, this.view, v);
    }
}
