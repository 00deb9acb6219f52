package unnamed;

import android.view.View;

import com.quatavik.phone.android.card.adapter.PortalOneAdapter;
import com.quatavik.phone.android.widget.RedSpotTextView;

import java.util.List;

/**
 * Click listener that keeps the item list and red-spot view and hands both, with the clicked view,
 * to PortalOneAdapter.openTargetUrls.
 */
public final class PortalOneClickListener implements View.OnClickListener {
    private final List items;
    private final RedSpotTextView view;

    private PortalOneClickListener(List items, RedSpotTextView view) {
        this.items = items;
        this.view = view;
    }

    public static View.OnClickListener create(List items, RedSpotTextView view) {
        return new PortalOneClickListener(items, view);
    }

    @Override
    public final void onClick(View v) {
        PortalOneAdapter.openTargetUrls(this.items, this.view, v);
    }
}
