package unnamed;

import android.animation.ValueAnimator;

import com.quatavik.phone.android.card.view.ImageTwoCardView;

/**
 * Animator update listener that hands each frame of the fade-in to the captured view's
 * onFadeInUpdate.
 */
public final class ImageTwoFadeInListener implements ValueAnimator.AnimatorUpdateListener {
    private final ImageTwoCardView view;

    private ImageTwoFadeInListener(ImageTwoCardView view) {
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create(ImageTwoCardView view) {
        return new ImageTwoFadeInListener(view);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.view.onFadeInUpdate(animator);
    }
}
