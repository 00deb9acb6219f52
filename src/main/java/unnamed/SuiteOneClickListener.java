package unnamed;

import android.view.View;

import com.quatavik.phone.android.card.adapter.SuiteOneAdapter;

import java.util.List;

/**
 * Click listener passing the captured item list and the clicked view to
 * SuiteOneAdapter.openTargetUrls.
 */
public final class SuiteOneClickListener implements View.OnClickListener {
    private final List items;

    private SuiteOneClickListener(List items) {
        this.items = items;
    }

    public static View.OnClickListener create(List items) {
        return new SuiteOneClickListener(items);
    }

    @Override
    public final void onClick(View v) {
        SuiteOneAdapter.openTargetUrls(this.items, v);
    }
}
