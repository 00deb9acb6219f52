/*
 * Maps HouseListItem beans to and from rows behind a content URI, and runs lookups, updates, full
 * reads and deletes by source type through the app's ContentResolver. A record is keyed by the
 * pair id and roomId. buildWhereClause and buildWhereArgs build a matching selection and argument
 * array from whichever of the two are non-null. Tag ids and the cover picture are stored as Gson
 * JSON strings and parsed back on read.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.Picture;

import java.util.ArrayList;
import java.util.List;

public final class HouseListItemProvider {
    /**
     * Created lazily by getGson and then shared across all instances and calls.
     */
    private static Gson gson;

    private static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Builds a selection for whichever keys are non-null, in the same order buildWhereArgs emits
     * values. Each part starts with " and ", and delete(0, 4) strips those four characters from
     * the front. For example, with only roomId, " and roomId =? " becomes " roomId =? ". When both
     * keys are null the builder is empty, delete clamps its end to the length, and no condition
     * results.
     */
    public static String buildWhereClause(Long id, Long roomId) {
        StringBuilder clause = new StringBuilder();

        if (id != null) {
            clause.append(" and id =? ");
        }

        if (roomId != null) {
            clause.append(" and roomId =? ");
        }
        clause.delete(0, 4);
        return clause.toString();
    }

    /**
     * Returns the placeholder values for buildWhereClause in the same id-then-roomId order. The
     * two methods must change together.
     */
    public static String[] buildWhereArgs(Long id, Long roomId) {
        List<String> data = new ArrayList<String>();

        if (id != null) {
            data.add(String.valueOf(id));
        }

        if (roomId != null) {
            data.add(String.valueOf(roomId));
        }
        return data.toArray(new String[data.size()]);
    }

    public static Uri contentUri = Uri.parse("content://com.107room.provider.private/house_list_item");


    /**
     * Removes every row whose sourceType equals the given value.
     */
    public static void deleteBySourceType(int sourceType) {
        ViewUtils.getContext().getContentResolver().delete(contentUri, "sourceType = ?", new String[]{String.valueOf(sourceType)});
    }

    /**
     * Builds one full row for an update from the item. Both price columns receive the same
     * getPrice value.
     */
    public ContentValues toContentValues(HouseListItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("roomId", item.getRoomId());
        values.put("rentType", item.getRentType());
        values.put("city", item.getCity());
        values.put("position", item.getPosition());
        values.put("faviconUrl", item.getFaviconUrl());
        values.put("name", item.getName());
        values.put("price", item.getPrice());
        values.put("modifiedTime", item.getModifiedTime());
        values.put("description", item.getDescription());

        // fromCursor reads this column back as an int and treats only 1 as true.
        values.put("hasCover", item.isHasCover());

        values.put("distance", item.getDistance());

        values.put("sourceType", item.getSourceType());
        values.put("keyword", item.getKeyword());
        values.put("status", item.getStatus());
        values.put("contractEnableStatus", item.getContractEnableStatus());

        values.put("onlinePrice", item.getPrice());
        values.put("offlinePrice", item.getPrice());

        values.put("requiredGender", item.getRequiredGender());
        values.put("houseType", item.getHouseType());

        values.put("x", item.getX());
        values.put("y", item.getY());
        // Lists and objects are stored as JSON text to fit varchar columns. fromCursor parses them
        // back with matching types.
        values.put("tags", getGson().toJson(item.getTagIds()));
        values.put("cover", getGson().toJson(item.getCover()));

        values.put("isInterest", item.isInterest());
        values.put("houseName", item.getHouseName());
        values.put("roomName", item.getRoomName());
        values.put("viewCount", item.getViewCount());

        // sortId is stamped with the current time in milliseconds on every conversion, so each
        // update2 refreshes it.
        values.put("sortId", System.currentTimeMillis());

        return values;
    }

    private HouseListItem fromCursor(Cursor cursor) {
        HouseListItem item = new HouseListItem();

        item.setId(cursor.getLong(cursor.getColumnIndex("id")));
        // getLong returns 0 for a SQL NULL, so 0 is mapped back to null to keep an absent key
        // distinguishable. A stored id of 0 also reads back as null.
        if (item.getId() == 0) item.setId(null);
        item.setRoomId(cursor.getLong(cursor.getColumnIndex("roomId")));
        if (item.getRoomId() == 0) item.setRoomId(null);
        item.setRentType(cursor.getInt(cursor.getColumnIndex("rentType")));
        item.setCity(cursor.getString(cursor.getColumnIndex("city")));
        item.setPosition(cursor.getString(cursor.getColumnIndex("position")));
        item.setFaviconUrl(cursor.getString(cursor.getColumnIndex("faviconUrl")));
        item.setName(cursor.getString(cursor.getColumnIndex("name")));
        item.setPrice(cursor.getInt(cursor.getColumnIndex("price")));
        item.setModifiedTime(cursor.getLong(cursor.getColumnIndex("modifiedTime")));
        item.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        boolean hasCover = cursor.getInt(cursor.getColumnIndex("hasCover")) == 1;
        item.setHasCover(hasCover);

        item.setDistance(cursor.getLong(cursor.getColumnIndex("distance")));

        item.setSourceType(cursor.getInt(cursor.getColumnIndex("sourceType")));
        item.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
        item.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        item.setContractEnableStatus(cursor.getInt(cursor.getColumnIndex("contractEnableStatus")));

        item.setPrice(cursor.getInt(cursor.getColumnIndex("onlinePrice")));
        item.setPrice(cursor.getInt(cursor.getColumnIndex("offlinePrice")));
        item.setRequiredGender(cursor.getInt(cursor.getColumnIndex("requiredGender")));
        item.setHouseType(cursor.getInt(cursor.getColumnIndex("houseType")));
        item.setX(cursor.getDouble(cursor.getColumnIndex("x")));
        item.setY(cursor.getDouble(cursor.getColumnIndex("y")));
        item.setViewCount(cursor.getInt(cursor.getColumnIndex("viewCount")));



        String tagString = cursor.getString(cursor.getColumnIndex("tags"));
        // The TypeToken keeps the List<Integer> element type that erasure would drop, so Gson
        // builds Integer elements.
        List<Integer> tags = getGson().fromJson(tagString, new TypeToken<List<Integer>>() {
        }.getType());
        item.setTagIds(tags);

        String coverString = cursor.getString(cursor.getColumnIndex("cover"));
        Picture cover = getGson().fromJson(coverString, Picture.class);
        item.setCover(cover);

        boolean isInterest = cursor.getInt(cursor.getColumnIndex("isInterest")) == 1 ? true : false;
        item.setIsInterest(isInterest);
        item.setHouseName(cursor.getString(cursor.getColumnIndex("houseName")));
        item.setRoomName(cursor.getString(cursor.getColumnIndex("roomName")));
        item.setSortId(cursor.getLong(cursor.getColumnIndex("sortId")));

        return item;
    }

    /**
     * Overwrites the rows matching the item's id and roomId with every column from
     * toContentValues, including a fresh sortId.
     */
    public void update2(HouseListItem item) {
        Long id = item.getId();
        Long roomId = item.getRoomId();

        ViewUtils.getContext().getContentResolver().update(
                contentUri,
                toContentValues(item),
                buildWhereClause(id, roomId),
                buildWhereArgs(id, roomId));
    }

    /**
     * Returns the first row matching the given keys. It returns null when none match or when
     * reading throws; the exception is printed, not rethrown.
     */
    public HouseListItem findByIds(Long id, Long roomId) {
    	HouseListItem item = null;

        Cursor cursor = ViewUtils.getContext().getContentResolver().query(contentUri, null, buildWhereClause(id, roomId),
                buildWhereArgs(id, roomId), null);

        try {
            if (cursor != null && cursor.moveToPosition(0)) {
            	item = fromCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return item;
    }

    /**
     * Returns every row in cursor order. An empty list means there are no rows; null means a read
     * failed partway through.
     */
    public List<HouseListItem> getAll() {
        List<HouseListItem> items = null;
        Cursor cursor = ViewUtils.getContext().getContentResolver().query(contentUri, null, null, null, null);
        try {
            items = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
            	do {
                    HouseListItem item = fromCursor(cursor);
                    items.add(item);	
                } while (cursor.moveToNext());			
			}
        } catch (Exception e) {
            e.printStackTrace();
            items = null;
        } finally {
            cursor.close();
        }
        return items;
    }

}
