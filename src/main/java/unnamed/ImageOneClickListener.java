/*
 * Instances come only from create, since the constructor is private. Each listener holds one
 * ImageButton for its whole lifetime and leaves all click behaviour to ImageOneAdapter.
 */
package unnamed;

import android.view.View;

import com.quatavik.phone.android.card.adapter.ImageOneAdapter;
import com.quatavik.phone.android.card.bean.button.ImageButton;

/**
 * Click listener that passes the captured button and the clicked view to
 * ImageOneAdapter.openTargetUrls.
 */
public final class ImageOneClickListener implements View.OnClickListener {
    private final ImageButton button;

    private ImageOneClickListener(ImageButton button) {
        this.button = button;
    }

    public static View.OnClickListener create(ImageButton button) {
        return new ImageOneClickListener(button);
    }

    @Override
    public final void onClick(View v) {
        ImageOneAdapter.openTargetUrls(this.button, v);
    }
}
