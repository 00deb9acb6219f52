package unnamed;

import android.util.Log;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * the logger
 */
public final class Logger {

    /**
     * Only these tags are also appended to the log file; every tag still goes to logcat.
     */
    private static List<String> allowedTags = new ArrayList<>();

    static {
        allowedTags.add("NetUtil");
        allowedTags.add("dialog");
        allowedTags.add("jpush");
    }

    /**
     * a wrapper of android.util.Log.d(); messages of the allowed tags are also written to the log file
     *
     * @param tag a {@link java.lang.String} object.
     * @param msg a {@link java.lang.String} object.
     * @return a int.
     */
    public static int debug(String tag, String msg) {
        if (allowedTags.contains(tag)) {
            // Each file line holds the date, tag, message and a newline, written as UTF-8 in
            // append mode.
            String date = TextHelper.formatDate(System.currentTimeMillis());

            StringBuilder sb = new StringBuilder();
            sb.append(date + " ");
            sb.append(tag + " ");
            sb.append(msg + "\n");

            String fileName = AppUtils.getDir("log") + "107room.log";
            AppUtils.writeBytes(sb.toString().getBytes(Charset.forName("UTF-8")), fileName, true);
        }

        return Log.d(tag, msg);
    }

    public static void printError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
