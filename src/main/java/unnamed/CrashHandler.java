package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;

/**
 * 全局异常处理: appends the crash (time, device, stack trace) to crash.log in the log directory,
 * then hands the exception on to the handler that was installed before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;

    public Context context;
    public Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            StringWriter trace = new StringWriter();
            ex.printStackTrace(new PrintWriter(trace));
            String record = TextHelper.formatDate(System.currentTimeMillis()) + " " + thread.getName() + " "
                    + Build.MANUFACTURER + "-" + Build.MODEL + " " + context.getPackageName() + " " + AppUtils.getAppVersion()
                    + "\n" + trace + "\n";
            Log.e("CrashHandler", record);
            AppUtils.writeBytes(record.getBytes(Charset.forName("UTF-8")), AppUtils.getDir("log") + "crash.log", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
