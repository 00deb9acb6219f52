/*
 * Hooks a screen supplies to TitleBarController: the title bar type and texts, the page state,
 * refresh decisions, the push mode for event registration, and click handling.
 */
package unnamed;

import android.view.View;

public interface TitleBarCallback extends View.OnClickListener {
    TitleBarMode getTitleBarType();

    void onTitleBarClick(View v, TitleBarMode titleBarType);

    String getTitleText();

    String getActionText();

    String getActionUrl();

    int getPageState();

    void onLayoutReady();

    void refresh();

    boolean needsRefresh();

    int getPushMode();
}
