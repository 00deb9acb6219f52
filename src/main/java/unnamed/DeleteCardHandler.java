/*
 * Relays a card removal request. It reads the string "id" extra, parses it as a long and
 * broadcasts it under the removecard action to receivers listening for that action.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

// 删除卡包的一张卡
public final class DeleteCardHandler extends BaseHandler {
    @Override
    public final void handle(Intent intent, int startId) {
        super.handle(intent, startId);

        if (intent != null) {
            String idStr = intent.getStringExtra("id");
            Logger.debug("IdeleteCardService", "idStr:" + idStr);

            // A null or empty id sends no broadcast.
            if (!TextUtils.isEmpty(idStr)) {
                Long id = Long.parseLong(idStr);
                Intent broadcast = new Intent();
                broadcast.setAction("com.107room.receiver.removecard");
                broadcast.putExtra("id", id);
                // The broadcast goes out through the context returned by ViewUtils, not through a
                // service.
                ViewUtils.getContext().sendBroadcast(broadcast);
            }
        }
    }
}
