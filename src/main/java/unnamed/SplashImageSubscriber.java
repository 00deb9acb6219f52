/*
 * Fresco data subscriber for the splash image. On a result it copies the decoded bitmap, queues
 * SplashImageSaveTask on the HIGH_IO pool and closes the image reference. On failure it logs and
 * prints the cause. The save task reads imageUrl from this subscriber to name its file.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableBitmap;

final class SplashImageSubscriber extends BaseDataSubscriber<CloseableReference<CloseableBitmap>> {
    private PropertiesSyncHandler handler;
    final String imageUrl;

    SplashImageSubscriber(PropertiesSyncHandler propertiesSyncService, String imageUrl) {
        this.handler = propertiesSyncService;
        this.imageUrl = imageUrl;
    }

    @Override
    protected final void onNewResultImpl(DataSource<CloseableReference<CloseableBitmap>> dataSource) {
        Logger.debug(handler.tag, "onNewResultImpl");

        CloseableReference<CloseableBitmap> imageReference = dataSource.getResult();
        if (imageReference != null) {
            try {
                CloseableBitmap result = imageReference.get();
                // A missing image or a recycled bitmap ends here, with the reference still closed
                // in finally.
                if (result == null) {
                    return;
                }
                Bitmap bitmap = result.getUnderlyingBitmap();
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                // 保存图片到本地
                Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                if (copy == null) {
                    return;
                }
                SplashImageSaveTask task = new SplashImageSaveTask(this, copy);
                ExecutorManager.getInstance().execute2(task, ThreadPoolType.HIGH_IO);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Releases the pipeline's reference in every path: after queuing, after an early
                // return, or after an exception.
                imageReference.close();
            }
        }
    }

    @Override
    protected final void onFailureImpl(DataSource<CloseableReference<CloseableBitmap>> dataSource) {
        Logger.debug(handler.tag, "onFailureImpl");
        dataSource.getFailureCause().printStackTrace();
    }
}
