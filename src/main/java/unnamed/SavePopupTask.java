/*
 * Writes one popup through the content resolver. It updates the row at CONTENT_URI plus the
 * popup's id when the popup has an id and the store already holds it; otherwise it inserts a new
 * row.
 */
package unnamed;

import android.content.ContentUris;

import com.quatavik.phone.android.bean.AppPopup;

final class SavePopupTask implements Runnable {
    private PropertiesSyncHandler handler;
    private AppPopup popup;

    SavePopupTask(PropertiesSyncHandler propertiesSyncService, AppPopup appPopup) {
        this.handler = propertiesSyncService;
        this.popup = appPopup;
    }

    @Override
    public final void run() {
        PopupStore dao = handler.popupDao;
        AppPopup appPopup = popup;
        // A popup without an id always goes to insert. With id 5, the update targets CONTENT_URI
        // followed by "/5".
        if (appPopup.getId() != null && dao.getById(Integer.valueOf(appPopup.getId().intValue())) != null) {
            ViewUtils.getContext().getContentResolver().update(
                    ContentUris.withAppendedId(PopupStore.CONTENT_URI, appPopup.getId().longValue()),
                    dao.toContentValues(appPopup), null, null);
        } else {
            ViewUtils.getContext().getContentResolver().insert(PopupStore.CONTENT_URI, dao.toContentValues(appPopup));
        }
    }
}
