package unnamed;

import android.graphics.Bitmap;

final class SplashImageSubscriber extends iw<id<oa>> {
    private PropertiesSyncHandler handler;
    final String imageUrl;

    SplashImageSubscriber(PropertiesSyncHandler propertiesSyncService, String imageUrl) {
        this.handler = propertiesSyncService;
        this.imageUrl = imageUrl;
    }

    @Override
    protected final void d(ix<id<oa>> dataSource) {
        Logger.debug(handler.tag, "onNewResultImpl");

        id<oa> imageReference = dataSource.a();
        if (imageReference != null) {
            try {
                oa result = imageReference.a();
                if (result == null) {
                    return;
                }
                Bitmap bitmap = result.f();
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                // 保存图片到本地
                SplashImageSaveTask task = new SplashImageSaveTask(this, bitmap);
                ExecutorManager.getInstance().execute2(task, ThreadPoolType.HIGH_IO);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                imageReference.close();
            }
        }
    }

    @Override
    protected final void e(ix<id<oa>> dataSource) {
        Logger.debug(handler.tag, "onFailureImpl");
        dataSource.d().printStackTrace();
    }
}
