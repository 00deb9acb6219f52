/*
 * Runnable that saves or updates one house tag. It uses the handler's tagDao as it stands when the
 * task runs, not when the task is built.
 */
package unnamed;

import com.quatavik.phone.android.bean.HouseTag;

final class SaveHouseTagTask implements Runnable {
    private PropertiesSyncHandler handler;
    private HouseTag houseTag;

    SaveHouseTagTask(PropertiesSyncHandler propertiesSyncService, HouseTag houseTag) {
        this.handler = propertiesSyncService;
        this.houseTag = houseTag;
    }

    @Override
    public final void run() {
        handler.tagDao.saveOrUpdate(houseTag);
    }
}
