/*
 * Writes one AppText through the content resolver. If the text has an id and TextProvider.findById
 * finds it, the row at contentUri plus that id is updated; otherwise, including when the id is
 * null, a new row is inserted.
 */
package unnamed;

import android.content.ContentUris;

import com.quatavik.phone.android.bean.AppText;

final class SaveTextTask implements Runnable {
    private PropertiesSyncHandler handler;
    private AppText text;

    SaveTextTask(PropertiesSyncHandler propertiesSyncService, AppText appText) {
        this.handler = propertiesSyncService;
        this.text = appText;
    }

    @Override
    public final void run() {
        TextProvider dao = handler.textDao;
        AppText appText = text;
        // Both branches build their values with TextProvider.toContentValues, so update and insert
        // carry the same columns.
        if (appText.getId() != null && TextProvider.findById(Integer.valueOf(appText.getId().intValue())) != null) {
            ViewUtils.getContext().getContentResolver().update(
                    ContentUris.withAppendedId(TextProvider.contentUri, appText.getId().longValue()),
                    TextProvider.toContentValues(appText), null, null);
        } else {
            ViewUtils.getContext().getContentResolver().insert(TextProvider.contentUri, TextProvider.toContentValues(appText));
        }
    }
}
