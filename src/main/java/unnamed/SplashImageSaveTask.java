/*
 * Writes a bitmap as a PNG into the image cache directory, naming the file after the subscriber's
 * URL-encoded image address. It then stores that file name under "ad_splash_url".
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

final class SplashImageSaveTask implements Runnable {
    private SplashImageSubscriber subscriber;
    private Bitmap bitmap;

    SplashImageSaveTask(SplashImageSubscriber splashImageSubscriber, Bitmap bitmap1) {
        this.subscriber = splashImageSubscriber;
        this.bitmap = bitmap1;
    }

    @Override
    public final void run() {
        try {
            String fileDirPath = AppUtils.getImageCacheDir("image");
            // Encoding turns characters such as slashes and colons into escapes, so the whole
            // address becomes one file name. The one-argument encode uses the platform default
            // charset.
            String fileName = URLEncoder.encode(subscriber.imageUrl);
            // The parts are joined directly, so the cache directory path must already end with a
            // separator.
            String filepath = fileDirPath + fileName;
            File file = new File(filepath);
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // Closing in finally releases the file even if compress or flush throws.
                out.close();
            }

            // Reached only when writing and closing did not throw. Any exception is printed and
            // the stored name is left as it was.
            PrefsStore.putString("ad_splash_url", fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
