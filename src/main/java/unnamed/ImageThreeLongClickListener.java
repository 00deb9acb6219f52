package unnamed;

import android.view.View;

import com.quatavik.phone.android.card.view.ImageThreeCardView;

import java.util.List;

/**
 * Long-click listener. The result of ImageThreeCardView.onContainerLongClick tells Android whether
 * the long click was consumed.
 */
public final class ImageThreeLongClickListener implements View.OnLongClickListener {
    private final List items;

    private ImageThreeLongClickListener(List items) {
        this.items = items;
    }

    public static View.OnLongClickListener create(List items) {
        return new ImageThreeLongClickListener(items);
    }

    @Override
    public final boolean onLongClick(View v) {
        return ImageThreeCardView.onContainerLongClick(this.items, v);
    }
}
