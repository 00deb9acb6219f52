package unnamed;

import android.animation.ValueAnimator;

import com.quatavik.phone.android.card.view.ImageTwoCardView;

/**
 * Animator update listener that hands each frame of the fade-out to the captured view's
 * onFadeOutUpdate.
 */
public final class ImageTwoFadeOutListener implements ValueAnimator.AnimatorUpdateListener {
    private final ImageTwoCardView view;

    private ImageTwoFadeOutListener(ImageTwoCardView view) {
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create(ImageTwoCardView view) {
        return new ImageTwoFadeOutListener(view);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.view.onFadeOutUpdate(animator);
    }
}
