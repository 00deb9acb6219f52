package unnamed;

import android.view.View;

import com.quatavik.phone.android.card.view.ImageTwoCardView;

/**
 * Click listener that calls onCardClick on the captured ImageTwoCardView with the clicked
 * view.
 */
public final class ImageTwoClickListener implements View.OnClickListener {
    private final ImageTwoCardView view;

    private ImageTwoClickListener(ImageTwoCardView view) {
        this.view = view;
    }

    public static View.OnClickListener create(ImageTwoCardView view) {
        return new ImageTwoClickListener(view);
    }

    @Override
    public final void onClick(View v) {
        this.view.onCardClick(v);
    }
}
