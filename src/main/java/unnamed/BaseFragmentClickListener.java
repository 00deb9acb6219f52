/*
 * Adapts BaseFragment's static retryRefresh to a View.OnClickListener. The fragment is captured
 * through create(), and each click passes it and the clicked view to retryRefresh.
 */
package unnamed;

import android.view.View;

import com.quatavik.phone.android.fragment.BaseFragment;

public final class BaseFragmentClickListener implements View.OnClickListener {
    private final BaseFragment fragment;

    private BaseFragmentClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseFragment fragment) {
        return new BaseFragmentClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        BaseFragment.retryRefresh(fragment, v);
    }
}
