/*
 * Opens the error database under the app's db storage directory, first copying the bundled
 * error.db asset there when the file is missing. Each loop pass opens the file if it exists, or
 * else copies it in and loops again to open it. The result is null if no storage path is
 * available, the app directory cannot be made, or the copy fails.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetsDbManager {

    public final SQLiteDatabase openErrorDatabase(Context context) {
        String path = null;
        File file;
        SQLiteDatabase sqLiteDatabase = null;
        // Each pass rebuilds the path from the current storage path; a pass that copies the asset
        // falls through to the next pass, which finds the file and opens it.
        while (AppUtils.getStoragePath("db") != null) {
            path = AppUtils.getStoragePath("db") + AppUtils.getAppDirName() + File.separator
                    + "error.db";
            String pathStr = AppUtils.getStoragePath("db") + AppUtils.getAppDirName()
                    + File.separator;
            File dirFile = new File(pathStr);
            file = new File(path);
            if (file.exists()) {
                sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(
                        file, null);
                break;
            } else { // 数据库不存在时从assets复制后重新检查
                Log.i("AssetsDBManager", "pathStr=" + dirFile);
                // mkdir makes only the last directory level, so a missing parent directory also
                // ends here, with null returned.
                if (!dirFile.exists()
                        && !dirFile.mkdir()) {
                    Log.i("AssetsDBManager", "create faild");
                    break;
                }
                try {
                    // 得到资源
                    AssetManager am = context.getAssets();
                    // 得到数据库的输入流
                    InputStream is = am.open("error.db");
                    // 用输出流写到文件
                    FileOutputStream fos = new FileOutputStream(file);
                    // 创建byte数组 缓冲
                    byte[] buffer = new byte[1024];
                    int count;
                    // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                    // asset.
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                    // 清空缓存区
                    fos.flush();
                    // 关闭流
                    fos.close();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed copy leaves the loop, so null is returned rather than the copy
                    // being retried.
                    break;
                }
            }
        }
        return sqLiteDatabase;
    }
}
