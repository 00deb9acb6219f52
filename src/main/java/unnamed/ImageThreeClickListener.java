package unnamed;

import android.view.View;

import com.quatavik.phone.android.card.view.ImageThreeCardView;

import java.util.List;

/**
 * Click listener passing the captured item list and the clicked view to
 * ImageThreeCardView.onContainerClick.
 */
public final class ImageThreeClickListener implements View.OnClickListener {
    private final List items;

    private ImageThreeClickListener(List items) {
        this.items = items;
    }

    public static View.OnClickListener create(List items) {
        return new ImageThreeClickListener(items);
    }

    @Override
    public final void onClick(View v) {
        ImageThreeCardView.onContainerClick(this.items, v);
    }
}
