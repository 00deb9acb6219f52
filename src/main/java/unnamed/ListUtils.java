package unnamed;

import android.text.TextUtils;

import java.util.Collection;
import java.util.List;

public class ListUtils {

    private static String tag = ListUtils.class.toString();

    /**
     * printList
     *
     * @param list a {@link java.util.List} object.
     * @param <T>  a T object.
     */
    public static <T> void printList(List<T> list) {
        printList(list, "");
    }

    /**
     * printList
     *
     * @param list   a {@link java.util.List} object.
     * @param format a {@link java.lang.String} object.
     * @param <T>    a T object.
     */
    public static <T> void printList(List<T> list, String format) {
        // A null or empty list prints nothing, and null elements are skipped.
        if (isEmpty(list)) {
            return;
        }

        Logger.debug(tag, "start to print list:" + list.toString());
        String logTag = tag;
        if (!TextUtils.isEmpty(format)) {
            logTag = format;
        }

        for (T entity : list) {
            if (entity != null) {
                Logger.debug(logTag, entity.toString());
            }
        }
    }

    /**
     * isEmpty
     *
     * @param list a {@link java.util.Collection} object.
     * @param <T>  a T object.
     * @return a boolean.
     */
    public static <T> boolean isEmpty(Collection<T> list) {
        // Null counts as empty, so callers need no separate null check.
        return list == null || list.size() == 0;
    }
}
