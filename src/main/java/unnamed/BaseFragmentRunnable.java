/*
 * Wraps BaseFragment's static completeRefresh in a Runnable that holds the fragment captured by
 * create(), so it can be posted or scheduled and run later.
 */
package unnamed;

import com.quatavik.phone.android.fragment.BaseFragment;

public final class BaseFragmentRunnable implements Runnable {
    private final BaseFragment fragment;

    private BaseFragmentRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BaseFragment fragment) {
        return new BaseFragmentRunnable(fragment);
    }

    @Override
    public final void run() {
        BaseFragment.completeRefresh(fragment);
    }
}
