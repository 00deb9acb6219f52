/*
 * Merges the house items from a subscription response into the HouseListItemProvider store. Items
 * with at least one id and no stored row are bulk inserted, and the rest are updated in place.
 * Then each item that HouseReadDao reports as existing is set to source type 10 and written again,
 * by insert or update.
 */
package com.quatavik.phone.android.activity.subscribe;

import android.content.ContentValues;

import com.quatavik.phone.android.bean.HouseListItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.HouseListItemProvider;
import unnamed.HouseReadDao;
import unnamed.ListUtils;
import unnamed.ViewUtils;

final class SubscribeListActivity$2 implements Runnable {
    /**
     * The caller's list; run removes the newly inserted items from it in place.
     */
    private List items;

    SubscribeListActivity$2(SubscribeListActivity activity, List items) {
        this.items = items;
    }

    @Override
    public final void run() {
        HouseListItemProvider itemProvider = new HouseListItemProvider();
        List<HouseListItem> newInsertItems = new ArrayList<HouseListItem>();
        for (HouseListItem item : (List<HouseListItem>) this.items) {
            Long houseId = item.getId();
            Long roomId = item.getRoomId();
            // Items with both ids null never count as new, so they stay in the list and go to
            // update2 below.
            if ((houseId != null || roomId != null)
                    && itemProvider.findByIds(houseId, roomId) == null) {
                newInsertItems.add(item);
            }
        }
        if (!ListUtils.isEmpty(newInsertItems)) {
            ContentValues[] values = new ContentValues[newInsertItems.size()];
            for (int i = 0; i < newInsertItems.size(); i++) {
                values[i] = itemProvider.toContentValues(newInsertItems.get(i));
            }
            ViewUtils.getContext().getContentResolver()
                    .bulkInsert(HouseListItemProvider.contentUri, values);
        }

        // 已存在的房源直接更新
        List<HouseListItem> allItems = new ArrayList<HouseListItem>((List<HouseListItem>) this.items);
        // allItems is copied before this removeAll, so the read check below still covers the newly
        // inserted items.
        this.items.removeAll(newInsertItems);
        for (HouseListItem item : (List<HouseListItem>) this.items) {
            itemProvider.update2(item);
        }

        HouseReadDao houseReadDao = new HouseReadDao();
        for (HouseListItem item : allItems) {
            if (houseReadDao.exists(item.getId(), item.getRoomId())) {
                // 10 is the same source type the clear dialog deletes by.
                item.setSourceType(10);
                Long houseId = item.getId();
                Long roomId = item.getRoomId();
                if (houseId != null || roomId != null) {
                    // Items inserted above now have a row and take update2; insert covers any that
                    // are still absent.
                    if (itemProvider.findByIds(houseId, roomId) == null) {
                        ViewUtils.getContext().getContentResolver()
                                .insert(HouseListItemProvider.contentUri,
                                        itemProvider.toContentValues(item));
                    } else {
                        itemProvider.update2(item);
                    }
                }
            }
        }
    }
}
