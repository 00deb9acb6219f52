/*
 * Reads and clears order-type rows behind a content URI through the app's ContentResolver, turning
 * each row into an OrderType made of a name and an id.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

import com.quatavik.phone.android.bean.pay.OrderType;

import java.util.ArrayList;
import java.util.List;

public final class OrderTypeProvider {
	public static Uri contentUri = Uri.parse("content://com.107room.provider.common/order_type");

	/**
	 * 获取所有记录
	 */
	public static List<OrderType> getAll() {
		// Stays null if the query throws before the list is made. After that, null signals a
		// failed read and an empty list signals no rows.
		List<OrderType> orderTypes = null;
		Cursor cursor = ViewUtils.getContext().getContentResolver().query(contentUri, null, null, null, null);
		try {
			orderTypes = new ArrayList<OrderType>();
			if (cursor != null && cursor.moveToFirst()) {			
				do {
					String orderTypeName = cursor.getString(cursor.getColumnIndex("orderTypeName"));
					Integer orderTypeId = cursor.getInt(cursor.getColumnIndex("orderTypeId"));
					orderTypeId = (orderTypeId == null ? 0 : orderTypeId);
					OrderType record = new OrderType(orderTypeName, orderTypeId);
					orderTypes.add(record);	
				} while (cursor.moveToNext());			
			}
		} catch (Exception e) {
			e.printStackTrace();
			orderTypes = null;
		} finally {
			cursor.close();
		}
		return orderTypes;
	}

	/**
	 * 删除所有记录
	 */
	public static void deleteAll() {
		// A null selection deletes every row the URI addresses.
		ViewUtils.getContext().getContentResolver().delete(contentUri, null, null);
	}

}
