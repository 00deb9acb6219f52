/*
 * Looks up AppText entries by id and either returns one directly or writes its title or body into
 * a TextView. The asynchronous path reads the entry on the DB thread pool through ExecutorManager,
 * then posts the chosen string back to the main looper, because Android views may only be changed
 * on the UI thread. getText instead falls back to an empty AppText and opens a scheme route when
 * the id has no entry. One lazily created instance is shared by all callers.
 */
package unnamed;

import android.widget.TextView;

import com.quatavik.phone.android.bean.AppText;

public final class AppTextLoader {
    private static AppTextLoader instance;

    /**
     * Built here but never read; the lookups call TextProvider.findById statically.
     */
    private TextProvider textCache;

    private AppTextLoader() {
        this.textCache = new TextProvider();
    }

    public static AppTextLoader getInstance() {
        if (instance == null) {
            instance = new AppTextLoader();
        }
        return instance;
    }

    /**
     * 异步加载AppText中对应的内容
     */
    public final void setText(TextView view, int id) {
        // Type 1 selects the body text, and no callback is passed.
        loadText(view, id, 1, null);
    }

    /**
     * 如果数据不存在则返回空值的appText
     */
    public final AppText getText(int id) {
        AppText app = TextProvider.findById(id);
        if (app == null) {
            app = new AppText("", "");

            // 文字缺失时跳转 room107://properties
            SchemeRouter.openScheme("room107://properties");
        }
        return app;
    }

    /**
     * 异步加载AppText中对应的标题或内容
     *
     * @param type 0为标题，1为内容，其他为空字符串
     */
    public final void loadText(final TextView view, final int id, final int type,
                               final ActionCallback callback) {
        ExecutorManager.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                // When the id has no entry, nothing is posted and the view keeps its current text.
                AppText app = TextProvider.findById(id);
                if (app != null) {
                    String text = "";
                    // Any type other than 0 or 1 leaves text empty, so the view is cleared.
                    if (type == 0) {
                        text = app.getTitle();
                    } else if (type == 1) {
                        text = app.getText();
                    }
                    // Copied into a final local so the inner Runnable can capture it.
                    final String finalText = text;
                    ViewUtils.postToMainLooper(new Runnable() {
                        @Override
                        public void run() {
                            view.setText(finalText);
                        }
                    });
                }
            }
        }, ThreadPoolType.DB);
    }
}
