/*
 * A process-wide singleton that keeps a device id record in three stores with ids 1, 2 and 4.
 * getMid asks them in that order and returns the first record whose message id passes
 * StringUtil.isValidMid, or a default record if none does. saveMid updates that record and hands
 * it to each store's save.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MidManager {
    private Map<Integer, MidStore> providers = null;
    private Context appContext = null;
    private static MidManager instance = null;
    private MidManager(Context paramContext) {
        this.appContext = paramContext.getApplicationContext();
        this.providers = new HashMap<Integer, MidStore>(3);

        this.providers.put(1, new PrimaryMidStore(paramContext));

        this.providers.put(2, new SecondaryMidStore(paramContext));

        this.providers.put(4, new SharedPrefsMidStore(paramContext));
    }

    private DeviceIdRecord loadFromStores(List<Integer> storeIds) {
        int count = storeIds.size();
        DeviceIdRecord localMIDResult;
        if (count >= 0) {
            Iterator localIterator = storeIds.iterator();
            while (localIterator.hasNext()) {
                Integer storeId = (Integer) localIterator.next();

                MidStore store = providers.get(storeId);
                // Unknown ids, null records and invalid message ids are skipped, so the next id in
                // the list is tried.
                if (store != null) {
                    localMIDResult = store.load();
                    if ((localMIDResult == null) || (!StringUtil.isValidMid(localMIDResult.messageId)))
                        continue;
                    return localMIDResult;
                }

            }
        }

        return new DeviceIdRecord();
    }

    /**
     * synchronized, so concurrent first calls build a single instance; later calls ignore their
     * Context argument.
     */
    public static synchronized MidManager getInstance(Context paramContext) {
        if (instance == null) {
            instance = new MidManager(paramContext);
        }
        return instance;
    }

    public final DeviceIdRecord getMid() {
        List<Integer> storeIds = new ArrayList<Integer>(Arrays.asList(new Integer[]{1, 2, 4}));

        DeviceIdRecord record = this.loadFromStores(storeIds);
        return record;
    }

    public final void saveMid(String msgId) {
        // Starting from getMid keeps an already stored user id and machine code. Only the message
        // id and timestamp are replaced, and missing ids are filled from the context.
        DeviceIdRecord localMIDResult = getMid();
        localMIDResult.messageId = msgId;
        if (!StringUtil.isNotEmpty(localMIDResult.userId))
            localMIDResult.userId = StringUtil.getUserId(this.appContext);
        if (!StringUtil.isNotEmpty(localMIDResult.machineCode))
            localMIDResult.machineCode = StringUtil.getMachineCode(this.appContext);
        localMIDResult.timestamp = System.currentTimeMillis();
        for (Map.Entry<Integer, MidStore> storeEntry : providers.entrySet()) {
            MidStore store = storeEntry.getValue();
            store.save(localMIDResult);
        }
    }
}
